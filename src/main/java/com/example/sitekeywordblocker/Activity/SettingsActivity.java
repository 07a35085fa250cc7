/*
 * Settings screen whose cards each start one action when tapped: open the language selection
 * screen, show a feedback or rate-us dialog, open the privacy policy in a browser, share a store
 * link to the app, or open the purchase screen. The tutorial card does not open anything itself.
 * It returns RESULT_OK to the caller and closes, so the caller chooses what to do. The view fields
 * are filled from the activity_settings layout by the generated binding class before initViews
 * wires their listeners.
 */
package com.example.sitekeywordblocker.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.google.android.material.card.MaterialCardView;
import com.stayfocused.apps.sites.blocker.R;

import app.base.BaseActivity;
import app.dialog.DialogManager;

public class SettingsActivity extends BaseActivity {

    @BindView(R.id.mCv_Language)
    public MaterialCardView mCv_Language;

    @BindView(R.id.mCv_Feedback)
    public MaterialCardView mCv_Feedback;

    @BindView(R.id.mCv_RateUs)
    public MaterialCardView mCv_RateUs;

    @BindView(R.id.mCv_ShareApp)
    public MaterialCardView mCv_ShareApp;

    @BindView(R.id.mCv_PrivacyPolicy)
    public MaterialCardView mCv_PrivacyPolicy;

    @BindView(R.id.mCv_Tutorial)
    public MaterialCardView mCv_Tutorial;

    @BindView(R.id.mCv_Premium)
    public MaterialCardView mCv_Premium;

    @BindView(R.id.mIv_Back)
    public ImageView mIv_Back;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_settings;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        // Set up the shared dialog manager for this activity only when an instance exists, so a
        // null instance causes no crash.
        if (DialogManager.getInstance() != null) {
            DialogManager.getInstance().init(this, getSupportFragmentManager(), false);
        }

        // The premium card's background is set in code from bg_premium, which replaces any
        // background set in the layout.
        Drawable vipDrawable = getResources().getDrawable(R.drawable.bg_premium);
        mCv_Premium.setBackgroundDrawable(vipDrawable);

        mCv_Language.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingsActivity.this, SelectionActivity.class));
            }
        });

        mCv_Feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new dialog and shows it through this activity's fragment
                // manager.
                DialogManager.FeedbackDialog feedbackDialog = new DialogManager.FeedbackDialog();
                feedbackDialog.show(getSupportFragmentManager(), feedbackDialog.getTag());
            }
        });

        mCv_PrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://sites.example/privacy-policy")));
            }
        });

        mCv_RateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.RateUsDialog rateUsDialog = new DialogManager.RateUsDialog();
                rateUsDialog.show(getSupportFragmentManager(), rateUsDialog.getTag());
            }
        });

        mCv_ShareApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = SettingsActivity.this;
                // Any exception while building or starting the share intent is caught and ignored,
                // so a failed share leaves the screen as it is with no message.
                try {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    String strAppLink;
                    String strAppName = context.getResources().getString(R.string.app_name);


                    // The link points to the store page for the app's package id.
                    strAppLink = "https://play.google.com/store/apps/details?id=" + "com.stayfocused.apps.sites.blocker";

                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, strAppName);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n"
                            + strAppLink + "\n\n");
                    // The chooser lets the user pick which app sends the plain-text message,
                    // titled "choose one".
                    context.startActivity(Intent.createChooser(sendIntent, "choose one"));

                } catch (Exception e) {
                }
            }
        });

        mIv_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon acts the same as the system back button.
                onBackPressed();
            }
        });

        mCv_Tutorial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty intent carries no data, so the caller can act only on the RESULT_OK
                // code.
                Intent intent=new Intent();
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });
        mCv_Premium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingsActivity.this, PurchasePopupActivity.class));
            }
        });

    }
}
