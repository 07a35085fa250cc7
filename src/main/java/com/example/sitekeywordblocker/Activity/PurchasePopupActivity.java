/*
 * Runs the plan picker and purchase screen. Three cards set selectedPlan to 1, 2 or 3. The
 * purchase button checks the network, then asks BillingManager for the "1_month" or "12_month"
 * subscription or the "payonce" item by id. BillingManager is built with three callback objects
 * that each hold this activity. Purchases of both types are queried at once if billing is
 * connected; otherwise shouldQueryPurchases is set so they can be queried later.
 */
package com.example.sitekeywordblocker.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.stayfocused.apps.sites.blocker.R;

import g.c.a.a.i_2;
import g.c.a.a.k_2;
import g.e.a.s.k.ActivityUtils;

import app.base.BaseActivity;
import app.billing.BillingManager;
import app.billing.SubscriptionPrefs;
import app.callbacks.PurchasePopupBillingListener;
import app.callbacks.PurchasePopupHolder;
import app.callbacks.PurchasePopupListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PurchasePopupActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.mIv_Cancel)
    public ImageView mIv_Cancel;
    @BindView(R.id.mCv_1Months)
    public MaterialCardView mCv_1Months;
    @BindView(R.id.mCv_12Months)
    public MaterialCardView mCv_12Months;
    @BindView(R.id.mCv_LifeOnce)
    public MaterialCardView mCv_LifeOnce;
    @BindView(R.id.mBtn_Purchase)
    public MaterialButton mBtn_Purchase;
    @BindView(R.id.mTxt1Plan)
    public TextView mTxt1Plan;
    @BindView(R.id.mTxt2Plan)
    public TextView mTxt2Plan;
    @BindView(R.id.mTxt3Plan)
    public TextView mTxt3Plan;
    @BindView(R.id.mTxt1PlanSubTitle)
    public TextView mTxt1PlanSubTitle;
    @BindView(R.id.mTxt2PlanSubTitle)
    public TextView mTxt2PlanSubTitle;
    @BindView(R.id.mTxt_PolicyLink)
    public TextView mTxt_PolicyLink;
    @BindView(R.id.mTxt_TermsOfUse)
    public TextView mTxt_TermsOfUse;
    public BillingManager billingManager;
    // Set when the billing connection was not ready at startup, so purchases are queried once it is
    public boolean shouldQueryPurchases;
    public List<k_2> skuDetailsList;
    public List<i_2> skuList = new ArrayList<>();
    /**
     * Plan codes match the cards: 1 = one month, 2 = twelve months, 3 = pay once. Because it
     * starts at 2, pressing purchase without tapping a card asks for "12_month".
     */
    public int selectedPlan = 2;
    public HashMap<String, Integer> planPrices = new HashMap<>();
    /**
     * Set in initViews so code outside this class can reach the current screen; nothing here
     * clears it.
     */
    public static PurchasePopupActivity instance;
    public SubscriptionPrefs purchaseHelper;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_purchase_popup;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ActivityUtils.setStatusBarColor(this, R.color.white);
        instance = this;
        purchaseHelper = new SubscriptionPrefs(this);
        billingManager = new BillingManager(this, new PurchasePopupListener(this), new PurchasePopupHolder(this), new PurchasePopupBillingListener(this));
        // Both the "subs" and the "inapp" purchase types are queried, so a pay-once purchase is
        // found as well as subscriptions.
        if (billingManager.connected) {
            billingManager.queryPurchases("subs");
            billingManager.queryPurchases("inapp");
        } else {
            shouldQueryPurchases = true;
        }
        mIv_Cancel.setOnClickListener(view -> {
            // The "Selection" extra defaults to false, so HomeActivity opens only when the caller
            // set it to true; in every case the popup then closes.
            if (getIntent().getBooleanExtra("Selection", false)) {
                startActivity(new Intent(PurchasePopupActivity.this, HomeActivity.class));

            }
            finish();
        });

        mBtn_Purchase.setOnClickListener(view -> startPurchase(this));


        mTxt_PolicyLink.setOnClickListener(v -> {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://legal.example/privacy")));

        });
        mTxt_TermsOfUse.setOnClickListener(v -> {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://legal.example/terms")));

        });
        mCv_1Months.setOnClickListener(this);
        mCv_12Months.setOnClickListener(this);
        mCv_LifeOnce.setOnClickListener(this);

    }

    /**
     * Static, and takes the activity whose selectedPlan and billingManager it reads. The network
     * is checked first, and the toast is shown only when that check fails.
     */
    public static void startPurchase(PurchasePopupActivity purchasePopupActivity) {
        boolean networkAvailable;
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) purchasePopupActivity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // Online means a non-null active network that reports itself both available and
            // connected; any exception while asking is counted as offline.
            networkAvailable = activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected();
        } catch (Exception e) {
            e.getMessage();
            networkAvailable = false;
        }
        if (networkAvailable) {
            try {
                // An unknown plan code returns without a purchase or a toast. Billing errors are
                // caught and printed, and they also produce no toast.
                switch (purchasePopupActivity.selectedPlan) {
                    case 1:
                        purchasePopupActivity.billingManager.launchBillingFlow("1_month");
                        return;
                    case 2:
                        purchasePopupActivity.billingManager.launchBillingFlow("12_month");
                        return;
                    case 3:
                        // The pay-once plan uses launchBillingFlowById, unlike the two
                        // subscription plans.
                        purchasePopupActivity.billingManager.launchBillingFlowById("payonce");
                        return;
                    default:
                        return;
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                return;
            }
        }
        ActivityUtils.showToast(purchasePopupActivity, "No Internet..!!", Toast.LENGTH_SHORT);
    }

    @Override
    public void onClick(View view) {
        // All three cards are reset to the plain surface colour with no stroke before the tapped
        // one is highlighted, so at most one card looks selected. A click from another view leaves
        // all cards reset and selectedPlan unchanged.
        mCv_1Months.setCardBackgroundColor(getResources().getColor(R.color.Surface_2));
        mCv_1Months.setStrokeWidth(0);
        mCv_12Months.setCardBackgroundColor(getResources().getColor(R.color.Surface_2));
        mCv_12Months.setStrokeWidth(0);
        mCv_LifeOnce.setCardBackgroundColor(getResources().getColor(R.color.Surface_2));
        mCv_LifeOnce.setStrokeWidth(0);
        switch (view.getId()) {
            case R.id.mCv_1Months:
                highlightCard(mCv_1Months);
                selectedPlan = 1;
                break;
            case R.id.mCv_12Months:
                highlightCard(mCv_12Months);
                selectedPlan = 2;
                break;
            case R.id.mCv_LifeOnce:
                highlightCard(mCv_LifeOnce);
                selectedPlan = 3;
                break;
        }
    }

    public void highlightCard(MaterialCardView card) {
        // One density-independent pixel is converted to pixels and truncated. For example, density
        // 2.75 gives (int) 2.75 = 2 px, and density 1.0 gives 1 px.
        int strokeWidthPx = (int) (1.0F * Resources.getSystem().getDisplayMetrics().density);
        card.setCardBackgroundColor(getResources().getColor(R.color.Background));
        card.setStrokeColor(getResources().getColor(R.color.Primary));
        card.setStrokeWidth(strokeWidthPx);
    }
}
