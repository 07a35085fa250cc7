/*
 * Fills a block notice from the "type" and "name" extras and offers one button. Subscribers use it
 * to leave, to Chrome for the "WebSite" type or to the home screen otherwise, while
 * non-subscribers are sent to PurchasePopupActivity. onResume relabels the button to match the
 * current subscription state.
 */
package com.example.sitekeywordblocker.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Browser;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.material.button.MaterialButton;
import com.stayfocused.apps.sites.blocker.R;

import app.base.BaseActivity;
import app.billing.SubscriptionPrefs;

public class BlockedActivity extends BaseActivity {
    @BindView(R.id.mTxt_Title)
    public TextView mTxt_Title;
    @BindView(R.id.mTxt_desc)
    public TextView mTxt_desc;
    @BindView(R.id.go_btn_click)
    public MaterialButton go_btn_click;
    @BindView(R.id.mIv_BlockBg)
    public ImageView mIv_BlockBg;
    public SubscriptionPrefs purchaseManager;
    public String blockType, blockName;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_blocked;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        purchaseManager = new SubscriptionPrefs(this);
        // Both extras are read once here; blockType is formatted into the title and compared with
        // "WebSite" on each click.
        blockType = getIntent().getStringExtra("type");
        blockName = getIntent().getStringExtra("name");


        go_btn_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (purchaseManager.isSubscribed()) {
                    Intent startMain = null;
                    // Only the exact string "WebSite" opens the browser; setPackage pins the
                    // intent to the Chrome package, and NEW_TASK starts it in its own task.
                    if (blockType.equals("WebSite")) {
                        startMain = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com"));
                        startMain.putExtra(Browser.EXTRA_APPLICATION_ID, "com.android.chrome");
                        startMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startMain.setPackage("com.android.chrome");
                    } else {
                        startMain = new Intent(Intent.ACTION_MAIN);
                        startMain.addCategory(Intent.CATEGORY_HOME);
                        startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }

                    startActivity(startMain);
                    // finishAndRemoveTask drops this task from the recents list, and
                    // finishAffinity also finishes the activities below this one that share its
                    // affinity.
                    finishAndRemoveTask();
                    finishAffinity();
                } else {
                    // Non-subscribers stay on this screen behind the popup, and onResume updates
                    // the label when they come back.
                    startActivity(new Intent(BlockedActivity.this, PurchasePopupActivity.class));
                }

            }
        });

        String strTitle = String.format(getResources().getString(R.string.this_app_is_blocked_by), blockType);
        String strDesc = String.format(getResources().getString(R.string.warning_desc), blockName);
        mTxt_Title.setText(strTitle);
        mTxt_desc.setText(strDesc);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (purchaseManager.isSubscribed()) {
            go_btn_click.setText(getResources().getString(R.string.go_back));

        } else {
            go_btn_click.setText(getResources().getString(R.string.upgrade_now));
        }
    }
}
