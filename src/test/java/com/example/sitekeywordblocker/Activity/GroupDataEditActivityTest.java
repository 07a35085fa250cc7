/*
 * Robolectric tests for the group detail screen and the screens around it: the group list, the
 * theme editor and the item editor. The seed helpers from HomeModeFragmentTest write groups and
 * blocked items straight into the database. Each test drives the UI and then checks the rows
 * through DatabaseHelper. next() reads the started activities in order, and two flows rely on the
 * group index: deleting a group renumbers the ones above it, and a new group's index comes from
 * the stored counter.
 */
package com.example.sitekeywordblocker.Activity;

import static com.example.sitekeywordblocker.fragment.HomeModeFragmentTest.idle;
import static com.example.sitekeywordblocker.fragment.HomeModeFragmentTest.seedGroup;
import static com.example.sitekeywordblocker.fragment.HomeModeFragmentTest.seedItems;
import static com.example.sitekeywordblocker.fragment.HomeModeFragmentTest.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.PopupMenu;

import com.example.sitekeywordblocker.ModelResponse.GroupItemModel;
import com.stayfocused.apps.sites.blocker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import app.blocker.list.BlockAppAdapter.BlockAppViewHolder;
import app.blocker.list.ColorPickerAdapter.ColorViewHolder;
import app.blocker.list.GroupAdapter.GroupViewHolder;
import app.blocker.list.GroupIconAdapter.GroupIconViewHolder;
import app.db.DatabaseHelper;
import app.dialog.DialogManager;
import app.dialog.PreferenceStore;

/** The group screens reached from home: add, theme, detail and edit items. */
@RunWith(RobolectricTestRunner.class)
public class GroupDataEditActivityTest {

    /**
     * Set by start() and read by the other helpers, so start() must run before next(), menu() or
     * isActive().
     */
    GroupDataEditActivity activity;

    /**
     * The "group_index" extra picks which group the detail screen loads.
     */
    void start(int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupDataEditActivity.class).putExtra("group_index", index);
        activity = Robolectric.buildActivity(GroupDataEditActivity.class, intent).setup().get();
        idle();
    }

    /**
     * Reuses the caller's intent and its extras and only points it at the theme screen, so a test
     * can choose new-group or edit mode through those extras.
     */
    GroupThemeActivity theme(Intent intent) {
        GroupThemeActivity t = Robolectric.buildActivity(GroupThemeActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), GroupThemeActivity.class)).setup().get();
        idle();
        return t;
    }

    /**
     * Each call takes the next started intent from the shadow's queue, so a run of clicks, each
     * checked right after, has to start one activity per click for the checks to line up.
     */
    String next() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * The popup is opened by the real click, but its item is chosen by calling the listener with
     * the menu item found by id, then the looper is drained so any dialog it posts is added.
     */
    void menu(int itemId) {
        activity.mIv_MoreOption.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        idle();
    }

    /**
     * Reads group 1 fresh from the database each time, so it shows what the switch actually wrote.
     */
    int isActive() {
        return new DatabaseHelper(activity).getGroupsByGroupIndex(1).get(0).getIs_active();
    }

    @Test
    public void showsTheGroupTheSwitchWritesIsActiveAndEachActionOpensItsScreen() {
        seedGroup(1, "Games", 0);
        seedItems(1, 2);
        start(1);
        assertEquals("Games", activity.mTxt_GroupName.getText().toString());
        assertEquals(activity.getString(R.string.blocked_items_list) + " (2)", activity.mTxt_BlockItem.getText().toString());

        // Each tap on the switch writes the new state at once: first 1, then back to 0.
        activity.mSwitchActive.performClick();
        assertEquals(1, isActive());
        activity.mSwitchActive.performClick();
        assertEquals(0, isActive());

        // Each action starts one screen, and the next one is read before the next click, so the
        // queue and the clicks stay paired.
        activity.mBtn_AddItem.performClick();
        assertEquals(AppAndSiteActivity.class.getName(), next());
        activity.mBtn_Schedule.performClick();
        assertEquals(DayAndTimeActivity.class.getName(), next());
        activity.mIv_Edit.performClick();
        assertEquals(EditAppAndSiteActivity.class.getName(), next());
        menu(R.id.menuName_Appearance);
        assertEquals(GroupThemeActivity.class.getName(), next());
    }

    @Test
    public void deleteFromTheMenuDropsTheGroupAndMovesTheHigherGroupsDown() {
        // Three groups are seeded, with items and a range only in groups 1 and 2, to show that
        // deleting group 1 moves group 2's rows down to index 1 with it.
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
        start(1);

        menu(R.id.menuDelete);
        shown(activity.getSupportFragmentManager(), DialogManager.DeleteDialog.class).deleteButton.performClick();

        DatabaseHelper db = new DatabaseHelper(activity);
        // Two groups remain; "News" now sits at index 1 with its two items and one range, and
        // group 0 is untouched.
        assertEquals(2, db.getRecentGroups().size());
        assertEquals(1, db.getGroupsByGroupIndex(1).size());
        assertEquals("News", db.getGroupsByGroupIndex(1).get(0).getGroup_name());
        assertEquals("Social", db.getGroupsByGroupIndex(0).get(0).getGroup_name());
        assertEquals(2, db.getBlockAppsByGroup(1).size());
        assertEquals(1, db.getCustomTimesByGroup(1).size());
        assertEquals(HomeActivity.class.getName(), next());
    }

    @Test
    public void groupAddCreatesANewGroupAndARowOpensThatGroup() {
        // With no groups the empty layout shows, and its create button starts the item picker in
        // new-group mode.
        GroupAddActivity empty = Robolectric.buildActivity(GroupAddActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.mLl_Empty.getVisibility());
        empty.mBtn_CreateGroup.performClick();
        Intent next = shadowOf(empty).getNextStartedActivity();
        assertEquals(AppAndSiteActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, next.getBooleanExtra("is_newgroup", false));

        seedGroup(2, "Work", 0);
        seedGroup(3, "Games", 0);
        GroupAddActivity list = Robolectric.buildActivity(GroupAddActivity.class).setup().get();
        idle();
        assertEquals(View.GONE, list.mLl_Empty.getVisibility());
        // Position 1 holds "Work"; tapping its card opens that existing group by its stored index
        // 2, not by its list position.
        GroupViewHolder row = (GroupViewHolder) list.mRv_GroupList.findViewHolderForAdapterPosition(1);
        assertEquals("Work", row.nameText.getText().toString());
        row.card.performClick();
        next = shadowOf(list).getNextStartedActivity();
        assertEquals(false, next.getBooleanExtra("is_newgroup", true));
        assertEquals(2, next.getIntExtra("group_index", -1));
    }

    @Test
    public void themeNeedsANameAndInsertsANewGroupUnderTheCounterLessOne() {
        // The counter is 3, so the new group is inserted under index 2. Done with an empty name
        // shows a toast and starts nothing.
        new PreferenceStore(RuntimeEnvironment.getApplication()).putInt("group_index", 3);
        GroupThemeActivity t = theme(new Intent().putExtra("day_String", "Mon,Tue").putExtra("is_fullday", false));
        t.mBtn_Done.performClick();
        assertEquals("Enter a group name", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(t).getNextStartedActivity());

        ((ColorViewHolder) t.mRv_ColorPicker.findViewHolderForAdapterPosition(2)).colorFrame.performClick();
        idle();
        ((GroupIconViewHolder) t.mRv_GroupIcon.findViewHolderForAdapterPosition(3)).iconFrame.performClick();
        t.mEdt_GroupName.setText("Study");
        t.mBtn_Done.performClick();

        GroupItemModel g = new DatabaseHelper(t).getGroupsByGroupIndex(2).get(0);
        assertEquals("Study", g.getGroup_name());
        assertEquals("Mon,Tue", g.getDay_string());
        assertEquals(Color.parseColor(GroupThemeActivity.circleColors[2]), g.getGroup_color());
        assertEquals("ic_group3", g.getGroup_icon());
        // A new group starts inactive; is_fullday is stored as 1 here, even though the extra was
        // false.
        assertEquals(0, g.getIs_active());
        assertEquals(1, g.getIs_fullday());
        Intent next = shadowOf(t).getNextStartedActivity();
        assertEquals(GroupDataEditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("group_index", -1));
    }

    @Test
    public void themeUpdatesAnExistingGroupInPlace() {
        // In edit mode the theme screen fills the name from the stored group and saves changes
        // into that row; no second group is added.
        seedGroup(1, "Games", 1);
        GroupThemeActivity t = theme(new Intent().putExtra("is_newgroup", false).putExtra("group_index", 1));
        assertEquals("Games", t.mEdt_GroupName.getText().toString());

        t.mEdt_GroupName.setText("Play");
        t.mBtn_Done.performClick();

        DatabaseHelper db = new DatabaseHelper(t);
        assertEquals(1, db.getRecentGroups().size());
        GroupItemModel g = db.getGroupsByGroupIndex(1).get(0);
        assertEquals("Play", g.getGroup_name());
        assertEquals("ic_group7", g.getGroup_icon());
        assertEquals(0xFF5C6BC0, g.getGroup_color());
        // Renaming keeps the stored is_active of 1, and the detail screen is opened again for the
        // same index.
        assertEquals(1, g.getIs_active());
        assertEquals(1, shadowOf(t).getNextStartedActivity().getIntExtra("group_index", -1));
    }

    @Test
    public void editItemsDeletesAnItemOnlyAfterConfirmation() {
        // Items are seeded in groups 4 and 5 to show that a delete affects only the open group.
        seedItems(4, 2);
        seedItems(5, 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditAppAndSiteActivity.class).putExtra("group_index", 4);
        EditAppAndSiteActivity edit = Robolectric.buildActivity(EditAppAndSiteActivity.class, intent).setup().get();
        idle();
        BlockAppViewHolder row = (BlockAppViewHolder) edit.mRv_AppSite.findViewHolderForAdapterPosition(1);
        assertEquals("App41", row.appName.getText().toString());

        // The delete icon only opens the confirmation dialog; both items stay stored until it is
        // confirmed.
        row.deleteButton.performClick();
        idle();
        DatabaseHelper db = new DatabaseHelper(edit);
        assertEquals(2, db.getBlockAppsByGroup(4).size());
        shown(edit.getSupportFragmentManager(), DialogManager.DeleteDialog.class).deleteButton.performClick();

        assertEquals(1, db.getBlockAppsByGroup(4).size());
        // The first seeded item is what remains; group 5 is unchanged, and the adapter count drops
        // with the database.
        assertEquals("App40", db.getBlockAppsByGroup(4).get(0).getApp_name());
        assertEquals(1, db.getBlockAppsByGroup(5).size());
        assertEquals(1, edit.adapter.getItemCount());
    }
}
