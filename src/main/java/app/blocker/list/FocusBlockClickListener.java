/*
 * Delete-button handler for a focus block row: on click it passes the position captured at bind
 * time to the FocusBlockAdapter's ValueListener.
 */
package app.blocker.list;

import android.view.View;

public class FocusBlockClickListener implements View.OnClickListener {
    public final int position;
    public final FocusBlockAdapter adapter;

    public FocusBlockClickListener(FocusBlockAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        // Handle delete click for the item
        adapter.callback.onValueChanged(this.position);
    }
}
