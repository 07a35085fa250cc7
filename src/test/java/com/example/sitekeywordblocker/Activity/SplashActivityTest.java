/*
 * Robolectric tests for the splash screen's routing. Online on first install with the store
 * registered, nothing starts in the first second; after the purchase queries answer, the privacy
 * policy opens while launchCount stays 0 and the app stays unsubscribed. Offline on a later start,
 * home opens after a delay and the splash finishes. Online without a registered store, nothing
 * starts within 3 seconds and shouldQueryPurchases stays true.
 */
package com.example.sitekeywordblocker.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.billing.BillingStore;
import app.dialog.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Runs the main looper until the splash has started its next screen, or gives up. */
    public static Intent waitForNextActivity(SplashActivity activity) throws InterruptedException {
        // Up to 100 rounds of idle, check, and 20 ms sleep, about 2 seconds of real time,
        // returning the first started intent. It returns null on timeout, which makes the caller's
        // getComponent call throw.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    public SplashActivity start() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        return controller.get();
    }

    @Test
    public void firstInstallOnlineRoutesToPrivacyPolicyOnceBothPurchaseQueriesAnswer() throws Exception {
        BillingStore.register(RuntimeEnvironment.getApplication());
        SplashActivity activity = start();
        // idleFor moves the looper clock ahead by one second and runs the tasks due by then.
        // Nothing may have started yet, so routing waits longer than that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After a second more of looper time, the test polls in real time, because the
        // purchase-query answers come from another thread.
        Intent next = waitForNextActivity(activity);

        assertEquals(PrivacyPolicyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, activity.launchCount);
        assertEquals(false, activity.appHelper.isSubscribed());
    }

    @Test
    public void laterStartOfflineRoutesToHomeAfterTheDelay() throws Exception {
        // Writing the flag false makes this a later start.
        new PreferenceStore(RuntimeEnvironment.getApplication()).putBoolean("isInstall_First", false);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as offline, so no store queries are involved.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity activity = start();

        // Looper time alone is enough here, since this path waits on nothing from another thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, activity.isFinishing());
    }

    @Test
    public void onlineWithoutTheStoreStaysWaitingForTheConnection() throws Exception {
        SplashActivity activity = start();
        // No BillingStore was registered, so the connection never answers, and after 3 seconds the
        // splash must still be waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(true, activity.shouldQueryPurchases);
    }
}
