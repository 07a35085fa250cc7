/*
 * Handles the delete tap on a home group card. It shows a confirmation dialog, and when the user
 * confirms, it removes the group and its blocked entries through the adapter's DatabaseHelper. It
 * then reloads the adapter's group list and redraws it. The group is read from the adapter's list
 * at the captured position.
 */
package app.blocker.list;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.DialogManager;

public class GroupDeleteClickListener implements View.OnClickListener {
    public final int position;
    public final HomeGroupAdapter adapter;

    public GroupDeleteClickListener(HomeGroupAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        // Ask for confirmation, then delete the group and its blocked items
        if (DialogManager.getInstance() != null) {
            // Re-initialises the dialog manager with this screen's context. It assumes the context
            // is an AppCompatActivity.
            DialogManager.getInstance().init(this.adapter.context, ((AppCompatActivity) this.adapter.context).getSupportFragmentManager(), false);
        }

        DialogManager.DeleteDialog   deleteDialog= new DialogManager.DeleteDialog(
                () -> {
                    // Both deletes read from the list before it is replaced below. The group's id
                    // removes the group itself, and its group_index removes its blocked entries.
                    this.adapter.repository.deleteGroup(this.adapter.groups.get(this.position).getId());
                    this.adapter.repository.deleteBlockAppsByGroup(this.adapter.groups.get(this.position).getGroup_index());
                    // Replacing the list with the database's recent groups and calling
                    // notifyDataSetChanged rebinds every card, which also refreshes each item
                    // count.
                    this.adapter.groups = this.adapter.repository.getRecentGroups();
                    this.adapter.notifyDataSetChanged();
                });

        deleteDialog.show(((AppCompatActivity) adapter.context).getSupportFragmentManager(), deleteDialog.getTag());
    }
}
