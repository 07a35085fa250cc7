/*
 * Shows the privacy policy consent screen. Accepting stores the "privacy_policy" flag as true,
 * then replaces the whole task with PemissionActivity, so the back button cannot return here.
 * Tapping the link text opens the policy page in any app that handles a VIEW intent for a web
 * address.
 */
package com.example.sitekeywordblocker.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.material.button.MaterialButton;
import com.stayfocused.apps.sites.blocker.R;

import app.base.BaseActivity;
import app.dialog.PreferenceStore;
import g.e.a.s.k.ActivityUtils;

public class PrivacyPolicyActivity extends BaseActivity {
    @BindView(R.id.mBtn_PrivacyPolicy)
    public MaterialButton mBtn_PrivacyPolicy;
    @BindView(R.id.mTxt_PolicyLink)
    public TextView mTxt_PolicyLink;
    public PreferenceStore prefs;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ActivityUtils.setStatusBarColor(this, R.color.white);
        prefs = new PreferenceStore(this);
        mBtn_PrivacyPolicy.setOnClickListener(view -> {
            // The flag is written before navigating, so the consent is saved even if the next
            // screen fails to open.
            prefs.putBoolean("privacy_policy", true);
            Intent intent = new Intent(this, PemissionActivity.class);
            // With NEW_TASK, CLEAR_TOP and CLEAR_TASK, PemissionActivity starts as the only
            // activity in a fresh task; the finish call also closes this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        });
        // If no installed app can handle the VIEW intent, startActivity throws
        // ActivityNotFoundException, which is not caught here.
        mTxt_PolicyLink.setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://legal.example/privacy"))));
    }
}
