/*
 * Robolectric tests for the Home list of groups. Group and item rows are inserted straight into
 * the database through DatabaseHelper, then start() builds a fresh HomeActivity and returns the
 * fragment in its view pager, so what is seeded before start() is what the list loads. Assertions
 * read the RecyclerView's view holders, the intents the activity started and the dialog fragments
 * in its fragment manager. idle() runs 100 ms of main-looper work so that list layout and posted
 * dialog transactions have finished before any lookup.
 */
package com.example.sitekeywordblocker.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.example.sitekeywordblocker.Activity.GroupAddActivity;
import com.example.sitekeywordblocker.Activity.GroupDataEditActivity;
import com.example.sitekeywordblocker.Activity.HomeActivity;
import com.example.sitekeywordblocker.Activity.PurchasePopupActivity;
import com.example.sitekeywordblocker.ModelResponse.BlockAppItemModel;
import com.stayfocused.apps.sites.blocker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;

import app.billing.SubscriptionPrefs;
import app.blocker.list.HomeGroupAdapter.HomeGroupViewHolder;
import app.db.DatabaseHelper;
import app.dialog.AppState;
import app.dialog.DialogManager;
import app.dialog.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class HomeModeFragmentTest {

    /**
     * Each call makes a new helper on the application context; the inserts and the later reads
     * below use these helpers.
     */
    static DatabaseHelper db() {
        return new DatabaseHelper(RuntimeEnvironment.getApplication());
    }

    /** Stores a group row as GroupThemeActivity writes it. */
    public static void seedGroup(int index, String name, int isActive) {
        ContentValues v = new ContentValues();
        v.put("group_index", index);
        v.put("day_string", "Mon");
        v.put("group_color", 0xFF5C6BC0);
        v.put("group_icon", "ic_group7");
        v.put("group_name", name);
        v.put("is_active", isActive);
        v.put("is_fullday", 0);
        db().getWritableDatabase().insert(DatabaseHelper.TABLE_GROUPDATA, null, v);
    }

    public static void seedItems(int index, int count) {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Registering an icon for the app's own package lets an icon lookup for the seeded items
        // succeed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setApplicationIcon(pkg, new ColorDrawable());
        // Names are "App" + index + i, e.g. index 1 and i 0 give "App10"; each item uses the
        // test's package and the given group index.
        for (int i = 0; i < count; i++) db().insertBlockApp(new BlockAppItemModel("App" + index + i, pkg, index, "App"));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Returns the first fragment of that type, or null when none is attached.
     */
    public static <T> T shown(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    HomeActivity activity;

    HomeModeFragment start() {
        new PreferenceStore(RuntimeEnvironment.getApplication()).putBoolean("is_homefirsttime", false);
        // Set before the activity is built; the first test sets it false before pressing the
        // create button.
        AppState.isFirstLaunch = true;
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return (HomeModeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mHome_ViewPager);
    }

    static HomeGroupViewHolder row(HomeModeFragment f, int position) {
        // Idling first lets the RecyclerView lay out its rows; findViewHolderForAdapterPosition
        // returns null for a position with no bound view.
        idle();
        return (HomeGroupViewHolder) f.mRv_HomeGroupList.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void listsGroupsWithStateAndItemCountAndACardOpensTheGroup() {
        // With no groups seeded the empty view shows; the seeding below is followed by a second
        // start(), and activity then refers to the new one.
        assertEquals(View.VISIBLE, start().mLl_Empty.getVisibility());

        seedGroup(0, "Social", 1);
        seedGroup(1, "Games", 0);
        seedItems(1, 2);
        HomeModeFragment f = start();
        assertEquals(View.GONE, f.mLl_Empty.getVisibility());
        // Games (index 1) sits at position 0 and Social (index 0) at position 1; Games was stored
        // with is_active 0 and reads "Active", Social with 1 reads "Inactive". Two items leave the
        // third icon hidden.
        HomeGroupViewHolder games = row(f, 0);
        assertEquals("Games", games.nameText.getText().toString());
        assertEquals("Active", games.activeText.getText().toString());
        assertEquals("2 Items", games.itemCountText.getText().toString());
        assertEquals(View.GONE, games.appIcon3.getVisibility());
        assertEquals("Inactive", row(f, 1).activeText.getText().toString());

        // The card at position 1 is Social, so the edit screen receives group_index 0.
        row(f, 1).card.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroupDataEditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("group_index", -1));

        AppState.isFirstLaunch = false;
        f.mFbtn_Create.performClick();
        assertEquals(GroupAddActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void filterKeepsTheActiveGroupsAndAllBringsTheRestBack() {
        seedGroup(0, "Social", 1);
        seedGroup(1, "Games", 0);
        HomeModeFragment f = start();

        f.mLl_All.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly with the Active item; only Games, stored with
        // is_active 0, remains.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menuActive));
        assertEquals("Active", f.mTxt_FilterTitle.getText().toString());
        assertEquals(1, f.groupAdapter.getItemCount());
        assertEquals("Games", row(f, 0).nameText.getText().toString());

        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menuAll));
        assertEquals("Social", row(f, 1).nameText.getText().toString());
    }

    @Test
    public void selectThenConfirmedDeleteRemovesTheGroupAndItsItems() {
        seedGroup(0, "Social", 0);
        seedGroup(1, "Games", 0);
        seedItems(0, 1);
        seedItems(1, 2);
        HomeModeFragment f = start();

        f.mTxt_Select.performClick();
        HomeGroupViewHolder games = row(f, 0);
        assertEquals(View.VISIBLE, games.deleteButton.getVisibility());
        games.deleteButton.performClick();
        idle();
        // Pressing the row's delete button alone leaves both groups in the database; the removal
        // happens only on the dialog's confirm.
        assertEquals(2, db().getRecentGroups().size());
        shown(activity.getSupportFragmentManager(), DialogManager.DeleteDialog.class).deleteButton.performClick();

        // Group 1 and its two items are gone, while the item of group 0 stays.
        assertEquals(1, db().getRecentGroups().size());
        assertEquals(0, db().getBlockAppsByGroup(1).size());
        assertEquals(1, db().getBlockAppsByGroup(0).size());
        assertEquals("Social", row(f, 0).nameText.getText().toString());
        assertEquals(1, f.groupAdapter.getItemCount());
    }

    @Test
    public void freeUserWithFiveItemsGetsTheLimitDialogASubscriberTheAddScreen() {
        // Five items in group 0, with no group row, are enough for a free user to get the limit
        // dialog and no started activity.
        seedItems(0, 5);
        HomeModeFragment f = start();

        f.mFbtn_Create.performClick();
        idle();
        assertNotNull(shown(activity.getSupportFragmentManager(), DialogManager.LimitReachedDialog.class));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // The same click now opens the add screen, so the subscription is checked at click time.
        new SubscriptionPrefs(activity).setSubscribed(true);
        f.mFbtn_Create.performClick();
        assertEquals(GroupAddActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void goUnlimitedInTheLimitDialogOpensThePurchaseScreenInANewProcess() {
        // Resets DialogManager's static instance and the context, fragment manager and preferences
        // it holds, so this test does not begin with values an earlier test left there.
        DialogManager.instance = null;
        DialogManager.appContext = null;
        DialogManager.fragmentManager = null;
        DialogManager.preferences = null;
        seedItems(0, 5);
        HomeModeFragment f = start();

        f.mFbtn_Create.performClick();
        idle();
        shown(activity.getSupportFragmentManager(), DialogManager.LimitReachedDialog.class).unlimitedButton.performClick();
        assertEquals(PurchasePopupActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
