package com.example.sitekeywordblocker.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.example.sitekeywordblocker.Activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.dialog.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class FocusTimeSetFragmentTest {

    /** Opens the Focus tab on its timer page, as a tap on the tab does. */
    public static <T extends Fragment> T openFocusPage(Class<T> page, int tab) {
        new PreferenceStore(RuntimeEnvironment.getApplication()).putBoolean("is_homefirsttime", false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeActivity.showFocusMode(tab, home);
        shadowOf(Looper.getMainLooper()).idle();
        FocusModeFragment focus = (FocusModeFragment) home.getSupportFragmentManager().findFragmentById(com.stayfocused.apps.sites.blocker.R.id.mHome_ViewPager);
        for (Fragment f : focus.getChildFragmentManager().getFragments()) {
            if (page.isInstance(f)) return page.cast(f);
        }
        return null;
    }

    @Test
    public void explore() {
        FocusTimeSetFragment f = openFocusPage(FocusTimeSetFragment.class, 0);
        assertNotNull(f);
        f.mEdt_FocusTime.setText("2");
        f.mEdt_BreakTime.setText("1");
        f.mBtn_StartTimer.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("MIN " + f.mTxt_Min.getText() + " SEC " + f.mTxt_Sec.getText() + " title " + f.mTxt_TitleMinutes.getText() + " prog " + f.progressBar.getProgress());
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        System.out.println("N " + shadowOf(nm).getNotification(7));
    }
}
