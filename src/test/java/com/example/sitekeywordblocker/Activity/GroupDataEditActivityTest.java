package com.example.sitekeywordblocker.Activity;

import static com.example.sitekeywordblocker.fragment.HomeModeFragmentTest.idle;
import static com.example.sitekeywordblocker.fragment.HomeModeFragmentTest.seedGroup;
import static com.example.sitekeywordblocker.fragment.HomeModeFragmentTest.seedItems;
import static com.example.sitekeywordblocker.fragment.HomeModeFragmentTest.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.widget.PopupMenu;

import com.stayfocused.apps.sites.blocker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import app.db.DatabaseHelper;
import app.dialog.DialogManager;

@RunWith(RobolectricTestRunner.class)
public class GroupDataEditActivityTest {

    GroupDataEditActivity start(int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupDataEditActivity.class).putExtra("group_index", index);
        GroupDataEditActivity activity = Robolectric.buildActivity(GroupDataEditActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    String next(GroupDataEditActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    PopupMenu clickMenu(GroupDataEditActivity activity, int itemId) {
        activity.mIv_MoreOption.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        idle();
        return popup;
    }

    @Test
    public void showsTheGroupSwitchWritesIsActiveAndButtonsOpenTheirScreens() {
        seedGroup(1, "Games", 0);
        seedItems(1, 2);
        GroupDataEditActivity activity = start(1);
        assertEquals("Games", activity.mTxt_GroupName.getText().toString());
        assertEquals(activity.getString(R.string.blocked_items_list) + " (2)", activity.mTxt_BlockItem.getText().toString());
        assertEquals(true, activity.mSwitchActive.isChecked());

        activity.mSwitchActive.performClick();
        assertEquals(1, new DatabaseHelper(activity).getGroupsByGroupIndex(1).get(0).getIs_active());
        activity.mSwitchActive.performClick();
        assertEquals(0, new DatabaseHelper(activity).getGroupsByGroupIndex(1).get(0).getIs_active());

        activity.mBtn_AddItem.performClick();
        assertEquals(AppAndSiteActivity.class.getName(), next(activity));
        activity.mBtn_Schedule.performClick();
        assertEquals(DayAndTimeActivity.class.getName(), next(activity));
        activity.mIv_Edit.performClick();
        assertEquals(EditAppAndSiteActivity.class.getName(), next(activity));
        clickMenu(activity, R.id.menuName_Appearance);
        Intent theme = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroupThemeActivity.class.getName(), theme.getComponent().getClassName());
        assertEquals(1, theme.getIntExtra("group_index", -1));
    }

    @Test
    public void deleteFromTheMenuDropsTheGroupAndMovesTheHigherGroupsDown() {
        seedGroup(0, "Social", 0);
        seedGroup(1, "Games", 0);
        seedGroup(2, "News", 0);
        seedItems(1, 1);
        seedItems(2, 2);
        ContentValues time = new ContentValues();
        time.put("group_index", 2);
        time.put("from_TimeTxt", "9:00");
        time.put("to_TimeTxt", "10:00");
        new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().insert(DatabaseHelper.TABLE_CUSTOMTIME, null, time);
        GroupDataEditActivity activity = start(1);

        clickMenu(activity, R.id.menuDelete);
        DialogManager.DeleteDialog dialog = shown(activity.getSupportFragmentManager(), DialogManager.DeleteDialog.class);
        dialog.deleteButton.performClick();

        DatabaseHelper db = new DatabaseHelper(activity);
        assertEquals(2, db.getRecentGroups().size());
        assertEquals("News", db.getGroupsByGroupIndex(1).get(0).getGroup_name());
        assertEquals(1, db.getGroupsByGroupIndex(1).size());
        assertEquals("Social", db.getGroupsByGroupIndex(0).get(0).getGroup_name());
        assertEquals(2, db.getBlockAppsByGroup(1).size());
        assertEquals(0, db.getBlockAppsByGroup(2).size());
        assertEquals(1, db.getCustomTimesByGroup(1).size());
        assertEquals(HomeActivity.class.getName(), next(activity));
    }
}
