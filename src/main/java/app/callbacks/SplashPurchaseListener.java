/*
 * Checks ownership on the splash screen before moving on. After billing responds it queries "subs"
 * and "inapp" purchases once; each result updates the subscribed flag and stored SKUTYPE, requests
 * SKU details and counts towards launchCount, and the second result opens PrivacyPolicyActivity on
 * first install or HomeActivity otherwise. Purchase updates mark the user subscribed on code 0
 * with a known product or on code 7.
 */
package app.callbacks;

import android.widget.Toast;

import com.example.sitekeywordblocker.Activity.HomeActivity;
import com.example.sitekeywordblocker.Activity.PrivacyPolicyActivity;
import com.example.sitekeywordblocker.Activity.SplashActivity;

import app.billing.BillingManager;

import g.c.a.a.g_2;
import g.c.a.a.i_2;
import g.c.a.a.k_2;
import g.e.a.s.k.ActivityUtils;

import java.util.List;

public class SplashPurchaseListener implements BillingManager.BillingListener {
    public final SplashActivity activity;

    public SplashPurchaseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingResponse(int responseCode) {
        {
            if (activity.shouldQueryPurchases) {
                activity.billingManager.queryPurchases("subs");
                activity.billingManager.queryPurchases("inapp");
                activity.shouldQueryPurchases = false;
            }
        }
    }

    @Override
    public void onPurchasesQueried(List<k_2> purchasedItems, String type) {
        // launchCount counts answered queries regardless of type or content, so navigation waits
        // for two results.
        activity.launchCount++;
        int purchaseCount = purchasedItems.size();
        String savedType = activity.appHelper.prefs.getString("SKUTYPE", null);
        if (type.equals("subs")) {//for subs
            // An owned subscription sets subscribed and records "subs" as the SKU type.
            if (!purchasedItems.isEmpty()) {
                activity.appHelper.setSubscribed(true);
                activity.appHelper.editor.putString("SKUTYPE", type);
                activity.appHelper.editor.commit();

            } else {
                // With no subscription, subscribed is cleared unless the stored type is "inapp";
                // for example SKUTYPE "inapp" and an empty subs list leave the flag as it was.
                if (!"inapp".equals(activity.appHelper.prefs.getString("SKUTYPE", null))) {
                    activity.appHelper.setSubscribed(false);
                }

            }
        } else {//for inapp
            // An empty inapp result changes nothing, so it never revokes access granted by the
            // subs branch.
            if (!purchasedItems.isEmpty()) {
                activity.appHelper.setSubscribed(true);
                activity.appHelper.editor.putString("SKUTYPE", type);
                activity.appHelper.editor.commit();

            }
        }
        if (activity.billingManager != null)
            activity.billingManager.querySkuDetails(type);

        // both purchase queries (subs and inapp) have answered
        if (activity.launchCount == 2) {
            // The counter returns to 0 before launching so a later round of queries counts from
            // the start.
            activity.launchCount = 0;
            activity.launchAndFinish(activity, activity.isFirstInstall ? PrivacyPolicyActivity.class : HomeActivity.class);
        }
    }


    @Override
    public void onSkuDetailsLoaded(List<i_2> skuDetails) {

        // purchaseItems is cleared and refilled, so it holds only the latest batch of details.
        activity.purchaseItems.clear();
        activity.purchaseItems.addAll(skuDetails);
        try {
            if (activity.purchaseItems != null && !activity.purchaseItems.isEmpty()) {
                for (int i = 0; i < activity.purchaseItems.size(); i++) {
                    final String sku = activity.purchaseItems.get(i).c;
                    if (activity.purchaseItems.get(i).d.equalsIgnoreCase("subs")) {
                        List<i_2.d_2> subDetailList = activity.purchaseItems.get(i).g_4;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPurchasesUpdated(g_2 billingResult, List<k_2> purchases) {
        // Code 0 with a list marks the user subscribed and shows a toast for each known product ID
        // found; code 7 sets subscribed without a toast.
        if (billingResult.a == 0 && purchases != null) {
            for (int i = 0; i < purchases.size(); i++) {
                k_2 purchasesSingle = purchases.get(i);
                List<String> arrays = purchasesSingle.a();
                for (int k = 0; k < arrays.size(); k++) {
                    if (arrays.get(k).equals("1_month") || arrays.get(k).equals("12_month") || arrays.get(k).equals("payonce")) {
                        activity.appHelper.setSubscribed(true);
                        ActivityUtils.showToast(activity, "successfully subscribed", Toast.LENGTH_SHORT);
                    }
                }
            }
        } else if (billingResult.a == 7) {
            // item already owned
            activity.appHelper.setSubscribed(true);
        }
    }
}
