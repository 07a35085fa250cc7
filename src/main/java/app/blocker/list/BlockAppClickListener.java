/*
 * Click handler for a blocked entry's delete button: it sends the row position it was built with
 * to the owning adapter's callback.
 */
package app.blocker.list;

import android.view.View;

public class BlockAppClickListener implements View.OnClickListener {
    public final int position;
    public final BlockAppAdapter adapter;

    public BlockAppClickListener(BlockAppAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        // Handle delete click for the item
        adapter.callback.onValueChanged(this.position);
    }
}
