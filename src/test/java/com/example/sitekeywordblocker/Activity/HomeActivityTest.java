/*
 * Robolectric tests for the home screen: its first-run tutorial and tooltip tour, the Home and
 * Focus tabs, back handling, the settings round trip and the upgrade label. Many views and the
 * tour state are static fields of HomeActivity, so tests read them directly and can set
 * tutorialStep by hand. PreferenceStore flags decide which dialogs appear: "is_homefirsttime"
 * gates the tutorial and "is_Rating" switches the back dialog from rate-us to exit. Fragment
 * lookups drain the main looper first, because tab switches and dialogs are committed through
 * posted work.
 */
package com.example.sitekeywordblocker.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.example.sitekeywordblocker.fragment.FocusModeFragment;
import com.example.sitekeywordblocker.fragment.HomeModeFragment;
import com.stayfocused.apps.sites.blocker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import app.billing.SubscriptionPrefs;
import app.dialog.DialogManager;
import app.dialog.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /** The first fragment of the given class in the activity's fragment manager, or null. */
    public static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        // The looper is drained before the search so that pending fragment transactions are
        // committed; unlike the day-screen helper, this returns the first match.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    static HomeActivity start() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void firstVisitShowsTheTutorialOnceAndItsTourWalksHomeThenFocus() {
        // On a first start the tutorial shows, and "is_homefirsttime" is written as false right
        // away, since the read would return its default of true if it had never been written.
        HomeActivity activity = start();
        HomeActivity.TutorialDialogFragment tutorial = find(activity, HomeActivity.TutorialDialogFragment.class);
        assertEquals(false, new PreferenceStore(activity).getBoolean("is_homefirsttime", true));

        // "Get started" opens the tooltip at step 0, the block-list tip, and step 0 hides the back
        // button.
        tutorial.getStartedButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View content = HomeActivity.tooltipBalloon.getContentView();
        assertTrue(HomeActivity.tooltipBalloon.isShowing());
        assertEquals(activity.getString(R.string.guide_tooltip_step_block_list_title), ((TextView) content.findViewById(R.id.tooltip_title)).getText().toString());
        assertEquals(View.GONE, content.findViewById(R.id.btn_back_tooltip).getVisibility());

        // Next moves the tour to step 1, which switches the screen to the Focus tab while the
        // balloon shows the focus tip.
        content.findViewById(R.id.btn_next_tooltip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        content = HomeActivity.tooltipBalloon.getContentView();
        assertEquals(1, HomeActivity.tutorialStep);
        assertEquals(activity.getString(R.string.guide_tooltip_step_focus_title), ((TextView) content.findViewById(R.id.tooltip_title)).getText().toString());
        assertNotNull(find(activity, FocusModeFragment.class));

        // Back returns to step 0 and puts the Home fragment back.
        content.findViewById(R.id.btn_back_tooltip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, HomeActivity.tutorialStep);
        assertNotNull(find(activity, HomeModeFragment.class));

        // A second start finds the flag false and shows no tutorial.
        assertNull(find(start(), HomeActivity.TutorialDialogFragment.class));
    }

    @Test
    public void tabsSwitchAndBackGoesFocusToHomeThenRateUsUntilRatedThenExit() {
        new PreferenceStore(RuntimeEnvironment.getApplication()).putBoolean("is_homefirsttime", false);
        // With "is_fromfocus" the screen opens on the Focus tab with tab 1 selected; the bottom
        // Focus button instead selects tab 0.
        Intent fromFocus = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("is_fromfocus", true);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, fromFocus).setup().get();
        assertNull(find(activity, HomeActivity.TutorialDialogFragment.class));
        assertEquals(1, find(activity, FocusModeFragment.class).tabLayout.getSelectedTabPosition());
        assertEquals(activity.getString(R.string.focus_mode), HomeActivity.titleView.getText().toString());

        HomeActivity.homeLayout.performClick();
        assertNotNull(find(activity, HomeModeFragment.class));
        assertEquals(activity.getString(R.string.home), HomeActivity.titleView.getText().toString());
        HomeActivity.focusLayout.performClick();
        assertEquals(0, find(activity, FocusModeFragment.class).tabLayout.getSelectedTabPosition());

        // Back from Focus returns to Home and drops the Focus fragment; back on Home shows rate-us
        // until "is_Rating" is true, then the exit dialog.
        activity.onBackPressed();
        assertNotNull(find(activity, HomeModeFragment.class));
        assertNull(find(activity, FocusModeFragment.class));

        activity.onBackPressed();
        DialogManager.RateUsDialog rateUs = find(activity, DialogManager.RateUsDialog.class);
        assertNotNull(rateUs);
        rateUs.dismiss();

        new PreferenceStore(activity).putBoolean("is_Rating", true);
        activity.onBackPressed();
        assertNotNull(find(activity, DialogManager.ExitDialog.class));
    }

    @Test
    public void settingsTutorialCardReplaysTheTutorialAndUpgradeLabelFollowsTheSubscription() {
        new PreferenceStore(RuntimeEnvironment.getApplication()).putBoolean("is_homefirsttime", false);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();

        HomeActivity.upgradeLabel.performClick();
        assertEquals(PurchasePopupActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        HomeActivity.settingIcon.performClick();
        // Settings is started for a result with request code 1; its tutorial card finishes it with
        // a result code that the home screen handles.
        ShadowActivity.IntentForResult toSettings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, toSettings.requestCode);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, toSettings.intent).setup().get();
        settings.mCv_Tutorial.performClick();
        assertTrue(settings.isFinishing());

        // tutorialStep is forced to 1 to show that the returned result resets it to 0 and shows
        // the tutorial again.
        HomeActivity.tutorialStep = 1;
        shadowOf(activity).receiveResult(toSettings.intent, shadowOf(settings).getResultCode(), new Intent());
        assertNotNull(find(activity, HomeActivity.TutorialDialogFragment.class));
        assertEquals(0, HomeActivity.tutorialStep);

        assertEquals(View.VISIBLE, HomeActivity.upgradeLabel.getVisibility());
        new SubscriptionPrefs(activity).setSubscribed(true);
        // The upgrade label is checked again on resume, so a subscription made in the meantime
        // hides it.
        controller.pause().resume();
        assertEquals(View.GONE, HomeActivity.upgradeLabel.getVisibility());
    }

    @Test
    public void turningThePhoneOnTheFocusTabWithTheTutorialShowingBringsTheScreenBack() {
        // No flag is set, so the tutorial is showing when the Focus tab is chosen and the phone
        // turns to landscape.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity.focusLayout.performClick();
        RuntimeEnvironment.setQualifiers("+land");
        HomeActivity activity = controller.configurationChange().get();

        assertNotNull(find(activity, FocusModeFragment.class));
        // After the configuration change both the Focus fragment and the tutorial are present, and
        // "maybe later" closes the tutorial.
        find(activity, HomeActivity.TutorialDialogFragment.class).mayBeLaterText.performClick();
        assertNull(find(activity, HomeActivity.TutorialDialogFragment.class));
    }

    @Test
    public void recreatingTheScreenOnTheFocusTabWithTheTutorialShowingBringsBothBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("is_fromfocus", true);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        // After recreate the pager is still on the Focus page and the tutorial is back, and its
        // "Get started" button still opens the tooltip balloon.
        HomeActivity activity = controller.recreate().get();

        assertEquals(1, find(activity, FocusModeFragment.class).viewPager.getCurrentItem());
        find(activity, HomeActivity.TutorialDialogFragment.class).getStartedButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(HomeActivity.tooltipBalloon.isShowing());
    }
}
