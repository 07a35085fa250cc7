/*
 * Drives the purchase popup's billing flow for PurchasePopupActivity. Once billing responds it
 * queries "subs" and "inapp" purchases a single time, guarded by shouldQueryPurchases, and each
 * purchase result requests SKU details of the same type. Loaded details refill skuList and set the
 * plan price labels on the UI thread, recording each subscription plan's offer position in
 * planPrices. A successful purchase of a known product stores its SKU type, marks the user
 * subscribed, and either returns to HomeActivity or finishes.
 */
package app.callbacks;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.example.sitekeywordblocker.Activity.HomeActivity;
import com.example.sitekeywordblocker.Activity.PurchasePopupActivity;

import app.billing.BillingManager;

import g.c.a.a.g_2;
import g.c.a.a.i_2;
import g.c.a.a.k_2;
import g.e.a.s.k.ActivityUtils;

import java.text.DecimalFormat;
import java.util.List;

public class PurchasePopupListener implements BillingManager.BillingListener {
    public final PurchasePopupActivity activity;

    public PurchasePopupListener(PurchasePopupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingResponse(int responseCode) {
        {
            // The flag is cleared after both queries are issued, so later billing responses do not
            // repeat them; the response code itself is not inspected.
            if (activity.shouldQueryPurchases) {
                activity.billingManager.queryPurchases("subs");
                activity.billingManager.queryPurchases("inapp");
                activity.shouldQueryPurchases = false;
            }
        }
    }

    @Override
    public void onPurchasesQueried(List<k_2> purchasedItems, String type) {
        // Purchased items are stored, then details for the same type are requested when a billing
        // manager exists.
        activity.skuDetailsList = purchasedItems;
        if (activity.billingManager != null)
            activity.billingManager.querySkuDetails(type);
    }

    @Override
    public void onSkuDetailsLoaded(List<i_2> skuDetails) {

        // clear followed by addAll means each call drops the previous batch, so skuList holds only
        // the latest details.
        activity.skuList.clear();
        activity.skuList.addAll(skuDetails);
        // The try wraps the whole loop, so an exception on one entry skips every entry after it
        // and is only printed.
        try {
            if (activity.skuList != null && !activity.skuList.isEmpty()) {
                for (int i = 0; i < activity.skuList.size(); i++) {
                    final String sku = activity.skuList.get(i).c;
                    // Subscription entries carry a list of offers and are skipped when it is null
                    // or empty; all other types go to the one-time branch below.
                    if (activity.skuList.get(i).d.equalsIgnoreCase("subs")) {
                        List<i_2.d_2> subDetailList = activity.skuList.get(i).g_4;
                        if (subDetailList == null || subDetailList.isEmpty()) continue;
                        for (int j = 0; j < subDetailList.size(); j++) {
                            i_2.d_2 skuDetailsSingle = subDetailList.get(j);
                            // Only the first element of each offer's b.a list is read, with its a
                            // field used as the displayed price text.
                            final String priceDetail = skuDetailsSingle.b.a.get(0).b;
                            final String price = skuDetailsSingle.b.a.get(0).a;
                            switch (sku) {
                                case "1_month":
                                    // Label updates are posted with runOnUiThread so the views are
                                    // touched only on the main thread.
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            activity.mTxt1Plan.setText(price + "/" + "1M");
                                            activity.mTxt1PlanSubTitle.setText(price + "/" + "M");
                                        }
                                    });

                                    // planPrices maps the SKU to the offer position j; with
                                    // several offers, the last one seen overwrites earlier ones.
                                    activity.planPrices.put("1_month", j);
                                    break;
                                case "12_month":
                                    activity.runOnUiThread(new Runnable() {
                                        @SuppressLint("SetTextI18n")
                                        @Override
                                        public void run() {
                                            activity.mTxt2Plan.setText(price + "/" + "YR");
                                            // The first character is treated as the currency
                                            // symbol and dropped, then commas are removed:
                                            // "$1,200.00" becomes "1200.00", 1200/12 formats as
                                            // "100", Float.valueOf turns it into 100.0, and the
                                            // subtitle reads "$100.0/M".
                                            String priceSubString = price.substring(1, price.length());
                                            Log.d("priceSubString18", "run: " + priceSubString);
                                            String modifiedPrice = priceSubString.replace(",", "");

                                            DecimalFormat df = new DecimalFormat("#.##");
                                            try {
                                                float floatValue = Float.parseFloat(modifiedPrice);

                                                activity.mTxt2PlanSubTitle.setText(price.charAt(0) + "" + Float.valueOf(df.format(floatValue / 12)) + "/" + "M");
                                            } catch (NumberFormatException e) {
                                                e.printStackTrace();
                                            }

                                        }
                                    });
                                    activity.planPrices.put("12_month", j);
                                    break;
                            }
                        }
                    } else {
                        // One-time products take the price text from a() and cut everything from
                        // the first "." on, so "$4.99" becomes "$4"; with no dot, indexOf gives
                        // -1, substring throws, and the catch keeps the full text.
                        String priceSubString = activity.skuList.get(i).a().a;
                        try {
                            priceSubString = priceSubString.substring(0, priceSubString.indexOf("."));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Only "payonce" updates a label; other one-time SKUs are passed over.
                        switch (sku) {
                            case "payonce":
                                final String finalPriceSubString = priceSubString;
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        activity.mTxt3Plan.setText(finalPriceSubString);
                                    }
                                });
                                break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPurchasesUpdated(g_2 billingResult, List<k_2> purchases) {
        // Only a result with code 0 and a non-null purchase list is acted on.
        if (billingResult != null && billingResult.a == 0 && purchases != null)
            for (int i = 0; i < purchases.size(); i++) {
                k_2 purchasesSingle = purchases.get(i);
                List<String> arrays = purchasesSingle.a();
                for (int k = 0; k < arrays.size(); k++) {
                    // Each product ID in a purchase is matched against the three known IDs;
                    // 1_month and 12_month store SKUTYPE "subs" and payonce stores "inapp".
                    if (arrays.get(k).equals("1_month") || arrays.get(k).equals("12_month") || arrays.get(k).equals("payonce")) {
                        String pro = arrays.get(k);
                        switch (pro) {
                            case "1_month":
                                activity.purchaseHelper.editor.putString("SKUTYPE", "subs");
                                activity.purchaseHelper.editor.commit();
                                break;
                            case "12_month":
                                activity.purchaseHelper.editor.putString("SKUTYPE", "subs");
                                activity.purchaseHelper.editor.commit();
                                break;
                            case "payonce":
                                activity.purchaseHelper.editor.putString("SKUTYPE", "inapp");
                                activity.purchaseHelper.editor.commit();
                                break;
                        }
                        // These steps run for every matching ID, so a purchase listing two known
                        // IDs sets the flag, shows the toast and navigates twice.
                        activity.purchaseHelper.setSubscribed(true);
                        ActivityUtils.showToast(activity, "successfully subscribed", Toast.LENGTH_SHORT);
                        // With the "Selection" extra true, HomeActivity starts as the root of a
                        // new task with the back stack cleared; otherwise the popup finishes and
                        // returns to its caller.
                        if (activity.getIntent().getBooleanExtra("Selection", false)) {
                            Intent intent = new Intent(activity, HomeActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            activity.startActivity(intent);
                        } else
                            activity.finish();
                    }
                }
            }
    }
}
