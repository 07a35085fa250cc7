/*
 * Robolectric tests for the purchase popup: price display, card selection, purchase launches,
 * offline handling, purchase reports and cancel routing. Tests that need prices go through
 * openWithPrices, which registers BillingStore with the application before building the activity
 * and then polls until three price views start with "$". Purchase results are injected by
 * broadcasting a PURCHASES_UPDATED intent that carries one JSON purchase record. Whether a
 * purchase flow started is read from lines logged under the "BillingClient" tag. The "Selection"
 * extra marks the first-run entry, which sends the user to the home screen instead of just
 * closing.
 */
package com.example.sitekeywordblocker.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import app.billing.BillingStore;
import app.billing.SubscriptionPrefs;

@RunWith(RobolectricTestRunner.class)
public class PurchasePopupActivityTest {

    /**
     * The application used for registering the store, sending broadcasts and reading
     * SubscriptionPrefs.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Idles the main looper while the billing stand-in answers from its thread. */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Runs at most 100 rounds of idle plus a 20 ms sleep, about 2 seconds of real time, and
        // stops early once done is true. It does not fail on timeout; the caller's assertions then
        // fail instead.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle runs anything posted after the last check, including when the loop ran
        // out.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the screen with the store registered and waits until all three prices show. */
    private PurchasePopupActivity openWithPrices(Intent intent) throws InterruptedException {
        // Registration comes before the activity is built. The card-tap and cancel tests build the
        // activity without it because they never read prices.
        BillingStore.register(app);
        PurchasePopupActivity activity = Robolectric.buildActivity(PurchasePopupActivity.class, intent).setup().get();
        // Polls the monthly title, the yearly per-month subtitle and the lifetime title; prices
        // arrive from another thread, so they may show at different times.
        waitUntil(() -> activity.mTxt3Plan.getText().toString().startsWith("$")
                && activity.mTxt2PlanSubTitle.getText().toString().startsWith("$")
                && activity.mTxt1Plan.getText().toString().startsWith("$"));
        return activity;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /**
     * Exact string match on the whole message, so the product id must match completely; for
     * example "12_month" does not match a message ending in "12_month_x".
     */
    private boolean flowLaunchedFor(String productId) {
        return ShadowLog.getLogsForTag("BillingClient").stream()
                .anyMatch(item -> item.msg.equals("Launching the purchase flow for " + productId));
    }

    private void reportPurchase(String productId) {
        ArrayList<String> data = new ArrayList<>();
        // One purchase record with purchaseState 1, acknowledged false and token "tok", built as
        // raw JSON so only productId changes between tests.
        data.add("{\"productId\":\"" + productId + "\",\"purchaseToken\":\"tok\",\"purchaseState\":1,\"acknowledged\":false}");
        // RESPONSE_CODE 0 is the Play Billing success code. The idle that follows delivers the
        // broadcast and runs whatever it posts.
        app.sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED")
                .putExtra("RESPONSE_CODE", 0)
                .putStringArrayListExtra("INAPP_PURCHASE_DATA_LIST", data));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheStorePricesWithTheYearlyOneAlsoPerMonth() throws Exception {
        PurchasePopupActivity activity = openWithPrices(null);

        assertEquals("$2.99/1M", text(activity.mTxt1Plan));
        assertEquals("$2.99/M", text(activity.mTxt1PlanSubTitle));
        assertEquals("$19.99/YR", text(activity.mTxt2Plan));
        // The yearly price per month: 19.99 / 12 = 1.6658..., which shows rounded as $1.67.
        assertEquals("$1.67/M", text(activity.mTxt2PlanSubTitle));
        assertEquals("$29", text(activity.mTxt3Plan));
    }

    @Test
    public void cardTapSelectsThatPlanAndHighlightsOnlyItsCard() {
        PurchasePopupActivity activity = Robolectric.buildActivity(PurchasePopupActivity.class).setup().get();

        activity.mCv_LifeOnce.performClick();
        activity.mCv_1Months.performClick();

        // The lifetime card is tapped first and the monthly card last; the last tap wins, so
        // selectedPlan is 1 and only the monthly card keeps a stroke.
        assertEquals(1, activity.selectedPlan);
        assertTrue(activity.mCv_1Months.getStrokeWidth() > 0);
        assertEquals(0, activity.mCv_12Months.getStrokeWidth());
        assertEquals(0, activity.mCv_LifeOnce.getStrokeWidth());
        // The selected card's background must equal R.color.Background, and an unselected card's
        // must differ from it.
        int background = activity.getResources().getColor(com.stayfocused.apps.sites.blocker.R.color.Background);
        assertEquals(background, activity.mCv_1Months.getCardBackgroundColor().getDefaultColor());
        assertTrue(background != activity.mCv_LifeOnce.getCardBackgroundColor().getDefaultColor());
    }

    @Test
    public void buyingTheChosenPlanIsAnsweredUnpaidAndLeavesTheAppUnsubscribed() throws Exception {
        PurchasePopupActivity activity = openWithPrices(null);

        // The first click buys the default plan, which the log check shows is "12_month". The
        // lifetime card is then selected, and the second click launches "payonce".
        activity.mBtn_Purchase.performClick();
        activity.mCv_LifeOnce.performClick();
        activity.mBtn_Purchase.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(flowLaunchedFor("12_month"));
        assertTrue(flowLaunchedFor("payonce"));
        // No purchase broadcast is sent here, so launching flows alone must neither mark the app
        // subscribed nor close the screen.
        assertEquals(false, new SubscriptionPrefs(app).isSubscribed());
        assertEquals(false, activity.isFinishing());
    }

    @Test
    public void buyingOfflineSaysThereIsNoInternet() throws Exception {
        PurchasePopupActivity activity = openWithPrices(null);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as offline. It is set only after prices have loaded, so only
        // the purchase click sees it.
        shadowOf(cm).setActiveNetworkInfo(null);

        activity.mBtn_Purchase.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("No Internet..!!", ShadowToast.getTextOfLatestToast());
        assertEquals(false, flowLaunchedFor("12_month"));
    }

    @Test
    public void reportedPurchaseMarksTheAppSubscribedAndClosesTheScreen() throws Exception {
        PurchasePopupActivity activity = openWithPrices(null);

        reportPurchase("12_month");

        SubscriptionPrefs prefs = new SubscriptionPrefs(app);
        assertEquals(true, prefs.isSubscribed());
        // A "12_month" purchase must be stored with SKUTYPE "subs", while the lifetime test below
        // expects "inapp" for "payonce".
        assertEquals("subs", prefs.prefs.getString("SKUTYPE", null));
        assertEquals("successfully subscribed", ShadowToast.getTextOfLatestToast());
        assertEquals(true, activity.isFinishing());
    }

    @Test
    public void reportedLifetimePurchaseFromTheFirstRunGoesHome() throws Exception {
        Intent intent = new Intent(app, PurchasePopupActivity.class).putExtra("Selection", true);
        PurchasePopupActivity activity = openWithPrices(intent);

        reportPurchase("payonce");

        assertEquals("inapp", new SubscriptionPrefs(app).prefs.getString("SKUTYPE", null));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // CLEAR_TASK must be set on the home intent, so the first-run screens do not stay below
        // it.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void cancelGoesHomeOnlyFromTheFirstRun() {
        Intent firstRun = new Intent(app, PurchasePopupActivity.class).putExtra("Selection", true);
        PurchasePopupActivity fromFirstRun = Robolectric.buildActivity(PurchasePopupActivity.class, firstRun).setup().get();
        PurchasePopupActivity fromApp = Robolectric.buildActivity(PurchasePopupActivity.class).setup().get();

        fromFirstRun.mIv_Cancel.performClick();
        fromApp.mIv_Cancel.performClick();

        assertEquals(HomeActivity.class.getName(), shadowOf(fromFirstRun).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, shadowOf(fromApp).getNextStartedActivity());
        // Both screens finish on cancel; only the first-run one starts home first.
        assertTrue(fromFirstRun.isFinishing() && fromApp.isFinishing());
    }
}
