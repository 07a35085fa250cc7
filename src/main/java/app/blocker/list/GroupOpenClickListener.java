/*
 * Opens a group from its home card. On click it looks up the group at the captured position in the
 * adapter's current list and passes that group's group_index, not the position, to the
 * ProgressListener.
 */
package app.blocker.list;

import android.view.View;

public class GroupOpenClickListener implements View.OnClickListener {
    public final int position;
    public final HomeGroupAdapter adapter;

    public GroupOpenClickListener(HomeGroupAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        // Report the group index of the clicked item
        this.adapter.callback.onProgress(this.adapter.groups.get(this.position).getGroup_index());
    }
}
