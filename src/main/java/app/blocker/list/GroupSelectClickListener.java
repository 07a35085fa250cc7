/*
 * Selects a group from its card. On click it reads the group at the captured position from the
 * GroupAdapter's current list and passes its group_index, not the row position, to the
 * ProgressListener.
 */
package app.blocker.list;

import android.view.View;

public class GroupSelectClickListener implements View.OnClickListener {
    public final int position;
    public final GroupAdapter adapter;

    public GroupSelectClickListener(GroupAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        // Report the group index of the clicked item
        this.adapter.callback.onProgress(this.adapter.groups.get(this.position).getGroup_index());
    }
}
