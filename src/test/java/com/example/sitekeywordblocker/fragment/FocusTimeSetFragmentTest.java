/*
 * Robolectric tests drive the Focus tab's timer page through its own views. open() builds a fresh
 * HomeActivity, clicks the Focus tab and finds the FocusTimeSetFragment among the child fragments
 * of the page in the view pager; start() fills in the focus and break minutes and presses start.
 * Time moves only when idle() advances the main looper's clock, so every countdown assertion
 * depends on how many seconds were idled. shown() turns the displayed minutes and seconds into
 * total seconds. The application context, preference store and notification manager are shared by
 * all helpers in a test.
 */
package com.example.sitekeywordblocker.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.example.sitekeywordblocker.Activity.DNDPemissionActivity;
import com.example.sitekeywordblocker.Activity.HomeActivity;
import com.stayfocused.apps.sites.blocker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.billing.SubscriptionPrefs;
import app.dialog.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class FocusTimeSetFragmentTest {

    public final Context app = RuntimeEnvironment.getApplication();
    public final PreferenceStore prefs = new PreferenceStore(app);
    public final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * Reassigned by each open(), so a second open() in one test builds another activity while the
     * earlier one stays alive.
     */
    public ActivityController<HomeActivity> home;

    /** Opens the Focus tab from Home, past the tutorial, and returns its timer page. */
    public FocusTimeSetFragment open() {
        prefs.putBoolean("is_homefirsttime", false);
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity.focusLayout.performClick();
        // Zero seconds runs only the tasks already due, so the tab switch completes without any
        // countdown tick.
        idle(0);
        // The fragment in the view pager's container holds the timer page as a child; null is
        // returned when no child is a FocusTimeSetFragment.
        Fragment focus = home.get().getSupportFragmentManager().findFragmentById(R.id.mHome_ViewPager);
        for (Fragment f : focus.getChildFragmentManager().getFragments()) {
            if (f instanceof FocusTimeSetFragment) return (FocusTimeSetFragment) f;
        }
        return null;
    }

    public FocusTimeSetFragment start(String focus, String breakMin) {
        FocusTimeSetFragment f = open();
        f.mEdt_FocusTime.setText(focus);
        f.mEdt_BreakTime.setText(breakMin);
        f.mBtn_StartTimer.performClick();
        return f;
    }

    /**
     * Every task posted within the interval runs in clock order, which is how the timer's
     * per-second ticks happen here.
     */
    public void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    public int shown(FocusTimeSetFragment f) {
        // Example: "01" and "30" give 1 * 60 + 30 = 90 seconds; parseInt throws if either text is
        // not a number.
        return Integer.parseInt(f.mTxt_Min.getText().toString()) * 60 + Integer.parseInt(f.mTxt_Sec.getText().toString());
    }

    @Test
    public void startNeedsBothMinutes() {
        // The empty focus field is reported first; the break field is only checked once focus has
        // a value, as the second click shows, and the entry form stays visible.
        FocusTimeSetFragment f = start("", "5");
        assertEquals(app.getString(R.string.enter_focus_time_first), ShadowToast.getTextOfLatestToast());
        f.mEdt_FocusTime.setText("2");
        f.mEdt_BreakTime.setText("");
        f.mBtn_StartTimer.performClick();
        assertEquals(app.getString(R.string.enter_break_time_first), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, f.mLl_EnterTime.getVisibility());
    }

    @Test
    public void startStoresMinutesAndTicksReachScreenAndNotification() {
        FocusTimeSetFragment f = start("2", "1");
        assertEquals(2, prefs.getInt("focus_min"));
        assertEquals(1, prefs.getInt("break_min"));
        assertEquals(View.VISIBLE, f.mLl_Timer.getVisibility());

        // Two focus minutes are 120 seconds; after 30 idled seconds the display is between 86 and
        // 90, and progress is 30 / 120 = 25.
        idle(30);
        assertTrue(shown(f) > 85 && shown(f) <= 90);
        assertEquals("Focus for 2 min", f.mTxt_TitleMinutes.getText().toString());
        assertEquals(25, f.progressBar.getProgress());
        // Notification id 7 carries the same "MM : SS" text as the screen.
        assertEquals(f.mTxt_Min.getText() + " : " + f.mTxt_Sec.getText(), shadowOf(shadowOf(nm).getNotification(7)).getContentText().toString());
    }

    @Test
    public void theEndOfAPhaseSwitchesFocusAndBreak() {
        FocusTimeSetFragment f = start("1", "2");
        // The 60-second focus phase has ended by 61 seconds, so the title names the 2-minute break
        // and its minutes already read "01".
        idle(61);
        assertEquals("Break for 2 min", f.mTxt_TitleMinutes.getText().toString());
        assertEquals("01", f.mTxt_Min.getText().toString());
        idle(120);
        assertEquals("Focus for 1 min", f.mTxt_TitleMinutes.getText().toString());
    }

    @Test
    public void pauseKeepsTheRemainingTimeAndResumeGoesOnFromIt() {
        FocusTimeSetFragment f = start("2", "1");
        idle(30);
        f.mBtn_Pause.performClick();
        int left = shown(f);
        assertEquals("Resume", f.mBtn_Pause.getText().toString());
        assertEquals(app.getString(R.string.focus_session_paused), f.mTxt_Session.getText().toString());
        idle(60);
        assertEquals(left, shown(f));
        // A newly opened page shows the same frozen value, so the paused remaining time survives
        // into a fresh activity.
        assertEquals(left, shown(open()));

        f.mBtn_Pause.performClick();
        idle(10);
        // After resuming, 10 idled seconds take 9 or 10 seconds off; at least 40 of 120 seconds
        // have then passed, and 40 / 120 gives 33.
        assertTrue(shown(f) < left - 8 && shown(f) >= left - 10);
        assertTrue(f.progressBar.getProgress() >= 33);
    }

    @Test
    public void resetStopsTheCountdownAndRestoresTheForm() {
        FocusTimeSetFragment f = start("2", "1");
        idle(5);
        f.mBtn_Reset.performClick();
        int shown = shown(f);
        idle(5);
        assertEquals(shown, shown(f));
        assertEquals(View.VISIBLE, f.mLl_EnterTime.getVisibility());
        // Reset brings back "24" and "5", not the 2 and 1 that were entered.
        assertEquals("24", f.mEdt_FocusTime.getText().toString());
        assertEquals("5", f.mEdt_BreakTime.getText().toString());
    }

    @Test
    public void subscriberIsSentToTheDndScreenWhoseLabelFollowsTheAccess() {
        // Subscribing before start is what makes start() launch the do-not-disturb screen read by
        // getNextStartedActivity.
        new SubscriptionPrefs(app).setSubscribed(true);
        FocusTimeSetFragment f = start("2", "1");
        Intent ask = shadowOf(f.activity).getNextStartedActivity();
        DNDPemissionActivity dnd = Robolectric.buildActivity(DNDPemissionActivity.class, ask).setup().get();
        assertEquals("Turn On", dnd.mBtn_TurnOn.getText().toString());
        dnd.mBtn_TurnOn.performClick();
        Intent settings = shadowOf(dnd).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, settings.getAction());
        // Cancelling the settings screen while access is still denied finishes the do-not-disturb
        // screen.
        shadowOf(dnd).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals(true, dnd.isFinishing());

        // Once access is granted, a new do-not-disturb screen reads "Turn Off", and one idled
        // second later the interruption filter is NONE.
        shadowOf(nm).setNotificationPolicyAccessGranted(true);
        assertEquals("Turn Off", Robolectric.buildActivity(DNDPemissionActivity.class).setup().get().mBtn_TurnOn.getText().toString());
        idle(1);
        assertEquals(NotificationManager.INTERRUPTION_FILTER_NONE, nm.getCurrentInterruptionFilter());
        f.mTxt_DNDPermission.performClick();
        assertEquals(settings.getAction(), shadowOf(f.activity).getNextStartedActivity().getAction());
    }
}
