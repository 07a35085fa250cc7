/*
 * Click handler for a group icon: it reports the position captured at bind time to the
 * GroupIconAdapter's ValueListener.
 */
package app.blocker.list;

import android.view.View;

public class GroupIconClickListener implements View.OnClickListener {
    public final int position;
    public final GroupIconAdapter adapter;

    public GroupIconClickListener(GroupIconAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        // Report the selected icon position
        adapter.callback.onValueChanged(this.position);
    }
}
