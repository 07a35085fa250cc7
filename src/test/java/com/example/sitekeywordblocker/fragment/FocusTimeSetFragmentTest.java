package com.example.sitekeywordblocker.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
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

    /** Opens HomeActivity past its tutorial, shows the Focus tab on the given page and returns that page. */
    public static <T extends Fragment> T openFocusPage(ActivityController<HomeActivity> home, Class<T> page, int tab) {
        HomeActivity.showFocusMode(tab, home.get());
        shadowOf(Looper.getMainLooper()).idle();
        Fragment focus = home.get().getSupportFragmentManager().findFragmentById(R.id.mHome_ViewPager);
        for (Fragment f : focus.getChildFragmentManager().getFragments()) {
            if (page.isInstance(f)) return page.cast(f);
        }
        return null;
    }

    public FocusTimeSetFragment open() {
        prefs.putBoolean("is_homefirsttime", false);
        return openFocusPage(Robolectric.buildActivity(HomeActivity.class).setup(), FocusTimeSetFragment.class, 0);
    }

    public FocusTimeSetFragment startTimer(String focus, String breakMin) {
        FocusTimeSetFragment f = open();
        f.mEdt_FocusTime.setText(focus);
        f.mEdt_BreakTime.setText(breakMin);
        f.mBtn_StartTimer.performClick();
        return f;
    }

    public void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    public int shownSeconds(FocusTimeSetFragment f) {
        return Integer.parseInt(f.mTxt_Min.getText().toString()) * 60 + Integer.parseInt(f.mTxt_Sec.getText().toString());
    }

    @Test
    public void startNeedsBothMinutesAndKeepsTheForm() {
        FocusTimeSetFragment f = startTimer("", "5");
        assertEquals(app.getString(R.string.enter_focus_time_first), ShadowToast.getTextOfLatestToast());

        f.mEdt_FocusTime.setText("2");
        f.mEdt_BreakTime.setText("");
        f.mBtn_StartTimer.performClick();
        assertEquals(app.getString(R.string.enter_break_time_first), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, f.mLl_EnterTime.getVisibility());
        assertEquals(true, prefs.getBoolean("is_reset", true));
    }

    @Test
    public void startStoresMinutesAndEachTickReachesScreenAndNotification() {
        FocusTimeSetFragment f = startTimer("2", "1");
        assertEquals(2, prefs.getInt("focus_min"));
        assertEquals(1, prefs.getInt("break_min"));
        assertEquals(View.GONE, f.mLl_EnterTime.getVisibility());
        assertEquals(View.VISIBLE, f.mLl_Timer.getVisibility());

        idle(30);
        assertTrue(shownSeconds(f) > 85 && shownSeconds(f) <= 90);
        assertEquals("Focus for 2 min", f.mTxt_TitleMinutes.getText().toString());
        assertEquals(25, f.progressBar.getProgress());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(7);
        assertEquals(f.mTxt_Min.getText() + " : " + f.mTxt_Sec.getText(), shadowOf(n).getContentText().toString());
    }

    @Test
    public void theEndOfAPhaseSwitchesFocusAndBreak() {
        FocusTimeSetFragment f = startTimer("1", "2");
        idle(61);
        assertEquals(true, prefs.getBoolean("is_breaktime", false));
        assertEquals("Break for 2 min", f.mTxt_TitleMinutes.getText().toString());
        assertEquals("01", f.mTxt_Min.getText().toString());

        idle(120);
        assertEquals(false, prefs.getBoolean("is_breaktime", true));
        assertEquals("Focus for 1 min", f.mTxt_TitleMinutes.getText().toString());
    }

    @Test
    public void pauseKeepsTheRemainingTimeAndResumeGoesOnFromIt() {
        FocusTimeSetFragment f = startTimer("2", "1");
        idle(30);
        f.mBtn_Pause.performClick();
        int left = shownSeconds(f);
        assertEquals(app.getString(R.string.resume), f.mBtn_Pause.getText().toString());
        assertEquals(app.getString(R.string.focus_session_paused), f.mTxt_Session.getText().toString());
        assertEquals(left, prefs.getLong("millisecondsLeft") / 1000);

        idle(60);
        assertEquals(left, shownSeconds(f));
        FocusTimeSetFragment reopened = open();
        assertEquals(left, shownSeconds(reopened));
        assertEquals(View.VISIBLE, reopened.mLl_Timer.getVisibility());

        f.mBtn_Pause.performClick();
        idle(10);
        assertEquals(app.getString(R.string.pause), f.mBtn_Pause.getText().toString());
        assertTrue(shownSeconds(f) < left - 8 && shownSeconds(f) >= left - 10);
        assertTrue(f.progressBar.getProgress() >= 33);
    }

    @Test
    public void resetStopsTheCountdownAndRestoresTheForm() {
        FocusTimeSetFragment f = startTimer("2", "1");
        idle(5);
        f.mBtn_Reset.performClick();
        int shown = shownSeconds(f);
        idle(5);

        assertEquals(shown, shownSeconds(f));
        assertEquals(View.VISIBLE, f.mLl_EnterTime.getVisibility());
        assertEquals("24", f.mEdt_FocusTime.getText().toString());
        assertEquals("5", f.mEdt_BreakTime.getText().toString());
        assertEquals(true, prefs.getBoolean("is_reset", false));
    }

    @Test
    public void subscriberWithoutDndAccessIsAskedForItAndATickSilencesOnceGranted() {
        new SubscriptionPrefs(app).setSubscribed(true);
        FocusTimeSetFragment f = startTimer("2", "1");
        assertEquals(DNDPemissionActivity.class.getName(), shadowOf(f.activity).getNextStartedActivity().getComponent().getClassName());
        f.mTxt_DNDPermission.performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, shadowOf(f.activity).getNextStartedActivity().getAction());

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(nm).setNotificationPolicyAccessGranted(true);
        idle(1);
        assertEquals(NotificationManager.INTERRUPTION_FILTER_NONE, nm.getCurrentInterruptionFilter());
    }
}
