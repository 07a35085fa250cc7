/*
 * Splash screen that applies the stored language, checks for a network connection, and after a
 * two-second wait takes one of two paths. When online, it creates the billing manager and queries
 * subscriptions and one-time purchases. When offline, it opens the privacy policy screen on first
 * install and the home screen otherwise. The billing listeners are each given this activity, and
 * the activity's state fields are public so code outside the class can read and set them.
 */
package com.example.sitekeywordblocker.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;

import app.base.BaseActivity;
import app.billing.BillingManager;
import app.billing.SubscriptionPrefs;
import app.callbacks.SplashBillingListener;
import app.callbacks.SplashHolder;
import app.callbacks.SplashPurchaseListener;
import app.dialog.PreferenceStore;

import com.stayfocused.apps.sites.blocker.R;

import g.c.a.a.i_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SplashActivity extends BaseActivity {

    /**
     * Set when billing was not yet connected at setup, so the purchase queries can run once the
     * connection is made.
     */
    public boolean shouldQueryPurchases;
    public List<i_2> purchaseItems = new ArrayList<>();
    public int launchCount = 0;
    public boolean isFirstInstall;
    public BillingManager billingManager;

    public PreferenceStore prefs;

    public SubscriptionPrefs appHelper;



    @Override
    public void initViews(Bundle savedInstanceState) {

        appHelper = new SubscriptionPrefs(this);
        prefs = new PreferenceStore(this);

        String language = prefs.getString("My_Lang");

        // Setting both the default locale and the resources' configuration makes text loaded later
        // in the app use the stored language.
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        // Defaults to true when the key was never stored, so a new install goes to the privacy
        // policy screen.
        isFirstInstall = prefs.getBoolean("isInstall_First", true);
        boolean isInternet = false;
        // If the connectivity service or its query throws, isInternet stays false and the offline
        // path is taken.
        try {
            ConnectivityManager cm =
                    (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected()) {
                isInternet = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Billing is only set up when a network connection is available.
        if (isInternet) {
            // Both paths wait 2000 ms, so the splash stays on screen for at least two seconds.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setupBilling(SplashActivity.this);
                }
            }, 2000);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    launchAndFinish(SplashActivity.this, SplashActivity.this.isFirstInstall ? PrivacyPolicyActivity.class : HomeActivity.class);
                }
            }, 2000);
        }
    }

    public static void setupBilling(SplashActivity activity) {
        activity.billingManager = new BillingManager(activity, new SplashPurchaseListener(activity), new SplashHolder(activity), new SplashBillingListener(activity));
        // Subscriptions are queried before one-time purchases. When not connected, only the
        // flag is set, so the purchases are queried once the connection is made.
        if (activity.billingManager.connected) {
            activity.billingManager.queryPurchases("subs");
            activity.billingManager.queryPurchases("inapp");
        } else {
            activity.shouldQueryPurchases = true;
        }
    }

    /**
     * The flags clear the existing task and finish the splash, so back from the next screen does
     * not return here.
     */
    public static void launchAndFinish(SplashActivity activity, Class clz) {
        Intent intent = new Intent(activity,clz);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_splash;
    }
}
