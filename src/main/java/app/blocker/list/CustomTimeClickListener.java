/*
 * Delete-button handler for a custom time row: on click it passes the position captured at bind
 * time to the CustomTimeAdapter's ValueListener.
 */
package app.blocker.list;

import android.view.View;

public class CustomTimeClickListener implements View.OnClickListener {
    public final int position;
    public final CustomTimeAdapter adapter;

    public CustomTimeClickListener(CustomTimeAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        // Handle delete click for the item
        adapter.callback.onValueChanged(this.position);
    }
}
