/*
 * Runs the main screen, where a two-tab bar switches the mHome_ViewPager container between a
 * HomeModeFragment and a FocusModeFragment. A settings icon and an upgrade label open other
 * screens. onCreate must run before any static helper, because it fills the static view and
 * preference fields those helpers use. The static form lets TutorialDialogFragment and the tooltip
 * buttons switch tabs and show tips without an activity reference. AppState.selectedTab records
 * the current tab for back handling, and tutorialStep tracks a two-tip walkthrough that the
 * tutorial dialog starts and a successful return from settings restarts.
 */
package com.example.sitekeywordblocker.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.sitekeywordblocker.fragment.FocusModeFragment;
import com.example.sitekeywordblocker.fragment.HomeModeFragment;
import com.google.android.material.button.MaterialButton;
import com.skydoves.balloon.Balloon;
import com.stayfocused.apps.sites.blocker.R;

import app.billing.SubscriptionPrefs;
import app.dialog.AppState;
import app.dialog.DialogManager;
import app.dialog.PreferenceStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import g.e.a.s.k.DisplayUtils;
import com.skydoves.balloon.ArrowPositionRules;
import com.skydoves.balloon.BalloonAnimation;
import com.skydoves.balloon.BalloonSizeSpec;

/**
 * Home screen with Home and Focus tabs.
 */
public class HomeActivity extends AppCompatActivity {

    /**
     * Holds the activity created last; each onCreate likewise overwrites the static view fields
     * below.
     */
    public static HomeActivity instance;
    public static TextView focusLabel,homeLabel,upgradeLabel,titleView;
    public static LinearLayout focusLayout,focusLayout2, homeLayout,homeLayout2;
    public static ImageView focusIcon,homeIcon,settingIcon;

    public static PreferenceStore prefs;
    public static Balloon tooltipBalloon;
    /**
     * Walkthrough position: 0 shows the tip on the Home tab and 1 the tip on the Focus tab. Next
     * raises it, Back lowers it, and starting the tour resets it to 0.
     */
    public static int tutorialStep = 0;
    public SubscriptionPrefs purchaseChecker;
    /**
     * Chooses the target of openSettingsOrPurchase: true for the settings icon, false for the
     * upgrade label.
     */
    public boolean opensSettings = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        instance = this;
        //initialise variables...
        titleView = findViewById(R.id.mTxt_Title);
        focusLayout = findViewById(R.id.mLl_Focus);
        focusLayout2 = findViewById(R.id.mLl_Focus2);
        focusIcon = findViewById(R.id.mIv_Focus);
        focusLabel = findViewById(R.id.mTxt_Focus);
        homeLayout = findViewById(R.id.mLl_Home);
        homeLayout2 = findViewById(R.id.mLl_Home2);
        homeIcon = findViewById(R.id.mIv_Home);
        settingIcon = findViewById(R.id.mIv_Setting);
        homeLabel = findViewById(R.id.mTxt_Home);
        upgradeLabel = findViewById(R.id.mTxt_Upgrade);

        prefs = new PreferenceStore(this);
        // The flag defaults to true, so the tutorial dialog shows on first launch. The dialog's
        // constructor stores false, so it is not shown again on startup.
        if(prefs.getBoolean("is_homefirsttime", true)) {
            TutorialDialogFragment fragment = new TutorialDialogFragment(this);
            fragment.show(getSupportFragmentManager(), fragment.getTag());
        }

        // Callers that set is_fromfocus land on the Focus tab, with position 1 passed to
        // FocusModeFragment; others land on Home. A tap on the Focus tab passes position 0
        // instead.
        boolean isFromFocus = this.getIntent().getBooleanExtra("is_fromfocus",false);
        if (isFromFocus){
            showFocusMode(1,this);
        }
        else {
            showHomeMode(this);
        }

        homeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showHomeMode(HomeActivity.this);
            }
        });
        focusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFocusMode(0,HomeActivity.this);
            }
        });

        settingIcon.setOnClickListener(view -> {
            opensSettings = true;
            openSettingsOrPurchase(HomeActivity.this);
        });
        upgradeLabel.setOnClickListener(view -> {
            opensSettings = false;
            openSettingsOrPurchase(HomeActivity.this);
        });
    }

    /**
     * Styles one tab as selected and the other as not. The active tab gets a white icon on a
     * Primary background with its label shown; the inactive tab gets a Primary icon on Surface_1
     * with its label gone. The inactive label's text color is left as is because it is hidden.
     */
    public static void updateTabStyle(ImageView activeIcon, TextView activeLabel, LinearLayout activeLayout, ImageView inactiveIcon, TextView inactiveLabel, LinearLayout inactiveLayout, Context context) {
        // Set active tab style
        activeIcon.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.white)));
        activeLayout.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.Primary)));
        activeLabel.setTextColor(context.getResources().getColor(R.color.white));
        activeLabel.setVisibility(View.VISIBLE);

        // Set inactive tab style
        inactiveIcon.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.Primary)));
        inactiveLayout.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.Surface_1)));
        inactiveLabel.setVisibility(View.GONE);
    }

    public static void showFocusMode(int pos,Context context) {
        // selectedTab 1 marks the Focus tab; onBackPressed reads it to go back to Home before
        // offering the exit dialogs.
        AppState.selectedTab = 1;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Margins are swapped between the two modes so the icons shift toward the active tab; the
        // sizes are given in dp and converted through DisplayUtils.dpToPx.
        layoutParams.setMargins(DisplayUtils.dpToPx(context, 13), 0, DisplayUtils.dpToPx(context, 9), 0);
        homeIcon.setLayoutParams(layoutParams);
        layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // In either mode the active tab's icon gets 9 dp left and 5 dp right. The other icon gets
        // 13/9 for Home here and 9/13 for Focus in showHomeMode.
        layoutParams.setMargins(DisplayUtils.dpToPx(context, 9), 0, DisplayUtils.dpToPx(context, 5), 0);
        focusIcon.setLayoutParams(layoutParams);

        updateTabStyle(focusIcon, focusLabel, focusLayout2, homeIcon, homeLabel, homeLayout2,context);
        // A new fragment is created on every call, including repeat taps on the tab already shown.
        showFragment(new FocusModeFragment(pos), context);
        titleView.setText(context.getResources().getString(R.string.focus_mode));
    }

    /**
     * Mirror of showFocusMode: it marks tab 0, styles Home as active, and shows a fresh
     * HomeModeFragment with the Home title.
     */
    public static void showHomeMode(Context context) {
        AppState.selectedTab = 0;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layoutParams.setMargins(DisplayUtils.dpToPx(context, 9), 0, DisplayUtils.dpToPx(context, 13), 0);
        focusIcon.setLayoutParams(layoutParams);
        layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layoutParams.setMargins(DisplayUtils.dpToPx(context, 9), 0, DisplayUtils.dpToPx(context, 5), 0);
        homeIcon.setLayoutParams(layoutParams);

        updateTabStyle(homeIcon, homeLabel, homeLayout2, focusIcon, focusLabel, focusLayout2,context);
        showFragment(new HomeModeFragment(), context);
        titleView.setText(context.getResources().getString(R.string.home));
    }

    /**
     * The context must be a FragmentActivity, otherwise the cast throws ClassCastException. The
     * fragment replaces whatever is in mHome_ViewPager, and its toString() serves as both tag and
     * back-stack name.
     */
    public static void showFragment(Fragment fragment, Context context) {
        FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.mHome_ViewPager, fragment, fragment.toString());
        String backStackName = fragment.toString();
        // Adds the transaction to the back stack under the fragment's name; a transaction that
        // does not allow back-stack entries fails at this point.
        fragmentTransaction.addToBackStack(backStackName);
        fragmentTransaction.commit();
    }

    /**
     * Settings is started with request code 1 so that onActivityResult can recognise its result;
     * the purchase screen is started without a result.
     */
    public static void openSettingsOrPurchase(HomeActivity activity) {
        if(activity.opensSettings) {
            Intent intent = new Intent(activity, SettingsActivity.class);
            activity.startActivityForResult(intent, 1);
        }
        else
            activity.startActivity(new Intent(activity, PurchasePopupActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When settings finishes with RESULT_OK, the walkthrough restarts from step 0 and the
        // tutorial dialog shows again; its constructor also sets the first-run flag to false.
        if(requestCode == 1 && resultCode == Activity.RESULT_OK) {
            tutorialStep = 0;
            TutorialDialogFragment tutorialFragment = new TutorialDialogFragment(this);
            tutorialFragment.show(getSupportFragmentManager(), tutorialFragment.getTag());
        }
    }

    @Override
    public void onBackPressed() {
        // On Focus, Back returns to Home instead of leaving. On Home it shows an exit dialog when
        // is_Rating is set and a rate-us dialog otherwise. DialogManager is initialised with this
        // activity only when an instance already exists.
        if (AppState.selectedTab == 1) {
            showHomeMode(this);
        } else {
            if (DialogManager.getInstance() != null) {
                DialogManager.getInstance().init(this, getSupportFragmentManager(), true);
            }
                DialogFragment dialog = prefs.getBoolean("is_Rating", false) ?
                        new DialogManager.ExitDialog() : new DialogManager.RateUsDialog();
                dialog.show(getSupportFragmentManager(), dialog.getTag());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The subscription state is read again on each resume, so the upgrade label hides once a
        // purchase is recorded and shows while none is.
        purchaseChecker = new SubscriptionPrefs(this);
        boolean isPurchase = purchaseChecker.isSubscribed();
        if (isPurchase)
            upgradeLabel.setVisibility(View.GONE);
        else
            upgradeLabel.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a tooltip balloon from popup_content with the given title, body and button text,
     * anchored on alignView. The balloon goes into the static tooltipBalloon, which each call
     * replaces, so the button handlers dismiss whichever tip is current when clicked.
     */
    public static void showTooltip(int title, int body, int buttonText, View alignView, Context context) {
        Balloon.Builder builder = new Balloon.Builder(context);
        builder.setLayout(R.layout.popup_content);
        builder.setPadding(16);
        builder.setTextSize(12f);
        builder.setWidth(BalloonSizeSpec.WRAP);
        builder.setArrowPosition(0.5f);
        builder.setCornerRadius(12f);
        builder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR);
        builder.setDismissWhenTouchOutside(true);
        builder.setIsVisibleArrow(true);
        builder.setAlpha(0.9f);
        builder.setBackgroundColor(ContextCompat.getColor(context, R.color.black_70));
        builder.setBalloonAnimation(BalloonAnimation.CIRCULAR);
        builder.setFocusable(false);

        tooltipBalloon = builder.build();
        ((TextView) tooltipBalloon.getContentView().findViewById(R.id.tooltip_title)).setText(title);
        ((TextView) tooltipBalloon.getContentView().findViewById(R.id.tooltip_body)).setText(body);

        MaterialButton nextButton = tooltipBalloon.getContentView().findViewById(R.id.btn_next_tooltip);
        nextButton.setText(buttonText);
        TextView backButton = tooltipBalloon.getContentView().findViewById(R.id.btn_back_tooltip);
        ImageView mIv_Close = tooltipBalloon.getContentView().findViewById(R.id.mIv_Close);


        // Step 0 has no earlier tip, so Back is hidden there.
        if (tutorialStep != 0) {
            backButton.setVisibility(View.VISIBLE);
        } else {
            backButton.setVisibility(View.GONE);
        }

        if (!tooltipBalloon.isShowing()) {
            // Posting defers show until the anchor runs the work already queued on it.
            alignView.post(() -> tooltipBalloon.show(alignView));
        }

        // Next moves forward. From step 0 to 1 it shows the Focus tip on the Focus tab and
        // switches to Focus. From step 1 the button reads Done, and the count reaching 2 only
        // dismisses the tip.
        nextButton.setOnClickListener(view -> {
            tutorialStep++;
            tooltipBalloon.dismiss();
            if (tutorialStep == 1) {
                showTooltip(R.string.guide_tooltip_step_focus_title, R.string.guide_tooltip_step_focus_subtitle, R.string.done, focusLayout, context);
                showFocusMode(0,context);
            }
        });

        // Back steps the count down and always re-shows the first tip on the Home tab, since the
        // walkthrough has only two tips.
        backButton.setOnClickListener(view -> {
            tutorialStep--;
            tooltipBalloon.dismiss();
            showTooltip(R.string.guide_tooltip_step_block_list_title, R.string.guide_tooltip_step_block_list_subtitle, R.string.next, homeLayout, context);
            showHomeMode(context);
        });

        mIv_Close.setOnClickListener(view -> {
            tooltipBalloon.dismiss();
        });
    }

    /**
     * First-run prompt that offers to start the tooltip walkthrough or skip it. It relies on
     * HomeActivity's static prefs and homeLayout, so that activity must have been created first.
     */
    public static class TutorialDialogFragment extends DialogFragment {

        public MaterialButton getStartedButton;
        public TextView mayBeLaterText;
        public Context context;

        // Used when the system recreates the dialog; the first-run flag is already cleared then.
        public TutorialDialogFragment() {
        }

        public TutorialDialogFragment(Context context) {
            this.context = context;
            // Creating the dialog alone clears the first-run flag, whether or not the user starts
            // the tour.
            prefs.putBoolean("is_homefirsttime", false);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Back presses and outside touches do not close the dialog; only its two buttons do.
            setCancelable(false);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.dialog_tutorial, container, false);
            // Errors while wiring the buttons are printed and the inflated view is still returned,
            // so the dialog can appear without working buttons.
            try {
                Activity activity = getActivity();
                activity.getLayoutInflater();
                getStartedButton = view.findViewById(R.id.mBtn_GetStarted);
                mayBeLaterText = view.findViewById(R.id.mTxt_MayBeLater);
                mayBeLaterText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });

                getStartedButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tutorialStep = 0;
                        // Starts the tour at step 0 with the Home tip anchored on the Home tab,
                        // using the host activity as context, and then dismisses the dialog.
                        showTooltip(R.string.guide_tooltip_step_block_list_title, R.string.guide_tooltip_step_block_list_subtitle, R.string.next, homeLayout, activity);
                        dismiss();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

            // A transparent window background lets the layout's own shape show, and the screen
            // behind the dialog is dimmed to 80%.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().setDimAmount(.8f);

            return view;
        }

        @Override
        public void onResume() {
            super.onResume();
        }

        @Override
        public void onPause() {
            super.onPause();
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
        }
    }
}
