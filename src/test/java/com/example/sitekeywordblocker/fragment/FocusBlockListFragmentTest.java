/*
 * One Robolectric test walks through the focus block list inside the home screen. It seeds one
 * website row and opens home with "is_fromfocus", which must show focus mode on its second page.
 * It then checks the item count, checks that the add button starts the app-and-site picker with
 * the same extra, and stands in for a pick by inserting a row directly. Last, it deletes the
 * newest row, which happens only after a DeleteDialog is confirmed.
 */
package com.example.sitekeywordblocker.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.example.sitekeywordblocker.Activity.AppAndSiteActivity;
import com.example.sitekeywordblocker.Activity.HomeActivity;
import com.example.sitekeywordblocker.ModelResponse.FocusBlockAppModel;
import com.stayfocused.apps.sites.blocker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.db.DatabaseHelper;
import app.dialog.DialogManager;
import app.dialog.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class FocusBlockListFragmentTest {

    @Test
    public void listShowsAddsThroughThePickerAndDeletesAfterAsking() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        db.insertFocusBlockApp(new FocusBlockAppModel("video.com", "video.com", "WebSite"));
        new PreferenceStore(RuntimeEnvironment.getApplication()).putBoolean("is_homefirsttime", false);
        // The extra must make home show the focus mode fragment with its pager on page 1, as
        // asserted below.
        Intent fromNotification = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("is_fromfocus", true);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, fromNotification).setup();
        shadowOf(Looper.getMainLooper()).idle();
        FocusModeFragment focus = (FocusModeFragment) home.get().getSupportFragmentManager().findFragmentById(R.id.mHome_ViewPager);
        assertEquals(1, focus.viewPager.getCurrentItem());
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so this
        // finds the page at position 1.
        FocusBlockListFragment f = (FocusBlockListFragment) focus.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":1");
        assertEquals("Blocked items (1)", f.mTxt_BlockItem.getText().toString());

        f.mFbtn_Add.performClick();
        Intent picker = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(AppAndSiteActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(true, picker.getBooleanExtra("is_fromfocus", false));
        // The picker screen never runs; the row it would add is inserted straight into the
        // database.
        db.insertFocusBlockApp(new FocusBlockAppModel("news.com", "news.com", "WebSite"));
        // The updated count below depends on pause and resume making the list reload from the
        // database.
        home.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Blocked items (2)", f.mTxt_BlockItem.getText().toString());

        // The newest row comes first.
        f.mRv_FocusBlockList.getChildAt(0).findViewById(R.id.mIv_delete).performClick();
        // The delete tap only opens a confirmation, so both rows must still be stored.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, db.getRecentFocusBlockApps().size());
        // The dialog is attached to the focus fragment's child fragment manager, not the
        // activity's, so the search looks there.
        for (Fragment d : focus.getChildFragmentManager().getFragments()) {
            if (d instanceof DialogManager.DeleteDialog) ((DialogManager.DeleteDialog) d).deleteButton.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The newest row, "news.com", was deleted, leaving only the seeded "video.com".
        assertEquals("video.com", db.getRecentFocusBlockApps().get(0).getApp_name());
        assertEquals("Blocked items (1)", f.mTxt_BlockItem.getText().toString());
    }
}
