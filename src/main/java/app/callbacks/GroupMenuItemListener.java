/*
 * Handles the group edit popup menu. The appearance item sets the activity's action type to 3 and
 * opens the action screen; any other item shows a delete confirmation dialog. On confirm it
 * deletes the first group in the activity's groupList, renumbers the stored group indexes from
 * that group's index, and goes back.
 */
package app.callbacks;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.example.sitekeywordblocker.Activity.GroupDataEditActivity;
import com.stayfocused.apps.sites.blocker.R;

import app.dialog.DialogManager;

public class GroupMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final GroupDataEditActivity activity;

    public GroupMenuItemListener(GroupDataEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menuName_Appearance) {
            activity.actionType = 3;
            GroupDataEditActivity.startActionActivity(activity);
        } else {
            // When a dialog manager instance exists it is rebound to this activity and its
            // fragment manager before the dialog is shown.
            if (DialogManager.getInstance() != null)
                DialogManager.getInstance().init(activity, activity.getSupportFragmentManager(), false);
            DialogManager.DeleteDialog deleteDialog = new DialogManager.DeleteDialog(new DialogManager.ConfirmListener() {
                @Override
                public void onConfirm() {
                    // The group index is read before the row is deleted and then passed to
                    // updateGroupIndexes; groupList must hold at least one entry or get(0) throws.
                    int groupIndex = activity.groupList.get(0).getGroup_index();
                    activity.dbHelper.deleteGroup(activity.groupList.get(0).getId());
                    activity.dbHelper.updateGroupIndexes(groupIndex);
                    activity.onBackPressed();
                }
            });
            deleteDialog.show(activity.getSupportFragmentManager(), deleteDialog.getTag());
        }
        // Returns true for every item, marking the click as handled.
        return true;
    }
}
