package com.example.sitekeywordblocker.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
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

import e.b.k.k_2;
import e.p.d.h0;
import e.p.d.j_2;
import e.p.d.q0;
import e.p.d.v;
import e.p.d.w;
import e.p.d.x;

import g.e.a.s.k.d_2;
import g.j.a.i_2;
import g.j.a.o;
import g.j.a.q;

import kotlin.math.MathKt;

/**
 * Home screen with Home and Focus tabs.
 */
public class HomeActivity extends k_2 {

    /**
     * Static view and state references let the static helpers restyle the tabs from any context;
     * each onCreate overwrites them with the newest instance's views.
     */
    public static HomeActivity instance;
    public static TextView focusLabel,homeLabel,upgradeLabel,titleView;
    public static LinearLayout focusLayout,focusLayout2, homeLayout,homeLayout2;
    public static ImageView focusIcon,homeIcon,settingIcon;

    public static PreferenceStore prefs;
    public static Balloon tooltipBalloon;
    public static int tutorialStep = 0;
    public SubscriptionPrefs purchaseChecker;
    public boolean isPremium = false;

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
        // The first-run flag is cleared inside the tutorial dialog's constructor, so the dialog is
        // shown only once.
        if(prefs.getBoolean("is_homefirsttime", true)) {
            TutorialDialogFragment fragment = new TutorialDialogFragment(this);
            fragment.x0(M(), fragment.T);
        }

        // When the screen is opened from focus mode, it starts on the Focus tab with position 1
        // instead of Home.
        boolean bool = this.getIntent().getBooleanExtra("is_fromfocus",false);
        if (bool == true){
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

        // The settings icon and the upgrade label share one router; the flag chosen here decides
        // whether it opens settings or the purchase screen.
        settingIcon.setOnClickListener(view -> {
            isPremium = true;
            openSettingsOrPurchase(HomeActivity.this);
        });
        upgradeLabel.setOnClickListener(view -> {
            isPremium = false;
            openSettingsOrPurchase(HomeActivity.this);
        });
    }

    /**
     * Active tab: white icon and label on a Primary background. Inactive tab: Primary icon on a
     * Surface_1 background, with its label hidden.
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
        // clickCount 1 marks the Focus tab; onBackPressed reads it to go back to Home before
        // offering the exit dialogs.
        AppState.clickCount = 1;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Margins are swapped between the two modes so the icons shift toward the active tab; the
        // sizes are given in dp and converted through d_2.V.
        layoutParams.setMargins(d_2.V(context, 13), 0, d_2.V(context, 9), 0);
        homeIcon.setLayoutParams(layoutParams);
        layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layoutParams.setMargins(d_2.V(context, 9), 0, d_2.V(context, 5), 0);
        focusIcon.setLayoutParams(layoutParams);

        updateTabStyle(focusIcon, focusLabel, focusLayout2, homeIcon, homeLabel, homeLayout2,context);
        showFragment(new FocusModeFragment(pos), context);
        titleView.setText(context.getResources().getString(R.string.focus_mode));
    }

    public static void showHomeMode(Context context) {
        AppState.clickCount = 0;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layoutParams.setMargins(d_2.V(context, 9), 0, d_2.V(context, 13), 0);
        focusIcon.setLayoutParams(layoutParams);
        layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layoutParams.setMargins(d_2.V(context, 9), 0, d_2.V(context, 5), 0);
        homeIcon.setLayoutParams(layoutParams);

        updateTabStyle(homeIcon, homeLabel, homeLayout2, focusIcon, focusLabel, focusLayout2,context);
        showFragment(new HomeModeFragment(), context);
        titleView.setText(context.getResources().getString(R.string.home));
    }

    public static void showFragment(w fragment, Context context) {
        h0 fragmentManager = ((x) context).M();
        q0 fragmentTransaction = new j_2(fragmentManager);
        // Each switch replaces the container contents and is added to the back stack under the
        // fragment's toString name.
        fragmentTransaction.g(R.id.mHome_ViewPager, fragment, fragment.toString(),2);
        String backStackName = fragment.toString();
        // The transaction has to allow back-stack entries before it is marked to add one;
        // otherwise it fails at this point.
        if (!fragmentTransaction.h) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        // Adds the transaction to the back stack under the fragment's name
        fragmentTransaction.g_4 = true;
        fragmentTransaction.i = backStackName;
        fragmentTransaction.c();
    }

    public static void openSettingsOrPurchase(HomeActivity activity) {
        if(activity.isPremium) {
            Intent intent = new Intent(activity, SettingsActivity.class);
            activity.startActivityForResult(intent, 1);
        }
        else
            activity.startActivity(new Intent(activity, PurchasePopupActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the settings screen; a RESULT_OK return replays the tutorial from the
        // first step.
        if(requestCode == 1 && resultCode == Activity.RESULT_OK) {
            tutorialStep = 0;
            TutorialDialogFragment tutorialFragment = new TutorialDialogFragment(this);
            tutorialFragment.x0(M(), tutorialFragment.T);
        }
    }

    @Override
    public void onBackPressed() {
        // On Focus, back returns to Home; on Home, it shows the exit dialog once rating is
        // recorded, and the rate-us dialog until then.
        if (AppState.clickCount == 1) {
            showHomeMode(this);
        } else {
            if (DialogManager.getInstance() != null) {
                DialogManager.getInstance().init(this, M(), true);
            }
                v dialog = prefs.getBoolean("is_Rating", false) ?
                        new DialogManager.ExitDialog() : new DialogManager.RateUsDialog();
                dialog.x0(M(), dialog.T);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The subscription state is checked again on every resume so the upgrade label hides as
        // soon as a purchase is active.
        purchaseChecker = new SubscriptionPrefs(this);
        boolean isPurchase = purchaseChecker.isSubscribed();
        if (isPurchase)
            upgradeLabel.setVisibility(View.GONE);
        else
            upgradeLabel.setVisibility(View.VISIBLE);
    }

    /**
     * Builds and shows one step of the guided tour; tutorialStep selects which step comes next and
     * whether a back button appears.
     */
    public static void showTooltip(int title, int body, int buttonText, View alignView, Context context) {
        Balloon.a builder = new Balloon.a(context);
        builder.B = R.layout.popup_content;
        builder.h = MathKt.roundToInt(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, Resources.getSystem().getDisplayMetrics()));
        builder.s_2 = 12f;
        builder.b = MathKt.roundToInt(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Integer.MIN_VALUE, Resources.getSystem().getDisplayMetrics()));
        builder.i_4 = 0.5f;
        builder.o = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().getDisplayMetrics());
        builder.j = i_2.ALIGN_ANCHOR;
        builder.r = true;
        builder.f = true;
        builder.d = 0.9f;
        builder.n = ContextCompat.getColor(context, R.color.black_70);
        builder.K = q.CIRCULAR;
        builder.S = false;

        tooltipBalloon = new Balloon(builder.a_5, builder, null);
        ((TextView) tooltipBalloon.m().findViewById(R.id.tooltip_title)).setText(title);
        ((TextView) tooltipBalloon.m().findViewById(R.id.tooltip_body)).setText(body);

        MaterialButton nextButton = tooltipBalloon.m().findViewById(R.id.btn_next_tooltip);
        nextButton.setText(buttonText);
        TextView backButton = tooltipBalloon.m().findViewById(R.id.btn_back_tooltip);
        ImageView mIv_Close = tooltipBalloon.m().findViewById(R.id.mIv_Close);


        // The back button appears only after the first step, because step 0 has nothing to go back
        // to.
        if (tutorialStep != 0) {
            backButton.setVisibility(View.VISIBLE);
        } else {
            backButton.setVisibility(View.GONE);
        }

        // Shows the balloon on the anchor once it can be shown
        View[] anchors = {alignView};
        View anchor = anchors[0];
        // The balloon is posted to the anchor's queue so it is shown only after the anchor has
        // been laid out.
        if (tooltipBalloon.c(anchor)) {
            anchor.post(new o(tooltipBalloon, anchor, anchors, tooltipBalloon, alignView, 0, 0));
        }

        // Next from step 0 moves to the Focus-tab step and switches tabs; from the last step it
        // only closes the balloon.
        nextButton.setOnClickListener(view -> {
            tutorialStep++;
            tooltipBalloon.f();
            if (tutorialStep == 1) {
                showTooltip(R.string.guide_tooltip_step_focus_title, R.string.guide_tooltip_step_focus_subtitle, R.string.done, focusLayout, context);
                showFocusMode(0,context);
            }
        });

        // Back always returns to the first, Home-tab step and switches back to Home.
        backButton.setOnClickListener(view -> {
            tutorialStep--;
            tooltipBalloon.f();
            showTooltip(R.string.guide_tooltip_step_block_list_title, R.string.guide_tooltip_step_block_list_subtitle, R.string.next, homeLayout, context);
            showHomeMode(context);
        });

        mIv_Close.setOnClickListener(view -> {
            tooltipBalloon.f();
        });
    }

    /**
     * The first-run dialog: it cannot be cancelled, and it either starts the tooltip tour or is
     * closed with "maybe later".
     */
    public static class TutorialDialogFragment extends v {

        public MaterialButton getStartedButton;
        public TextView mayBeLaterText;
        public Context context;

        public TutorialDialogFragment(Context context) {
            this.context = context;
            prefs.putBoolean("is_homefirsttime", false);
        }

        @Override
        public void K(Bundle savedInstanceState) {
            super.K(savedInstanceState);
            // Not cancellable, so only the two buttons can close the dialog.
            u0(false);
        }

        @Override
        public View N(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.dialog_tutorial, container, false);
            try {
                Activity activity = (Activity) i();
                activity.getLayoutInflater();
                getStartedButton = view.findViewById(R.id.mBtn_GetStarted);
                mayBeLaterText = view.findViewById(R.id.mTxt_MayBeLater);
                mayBeLaterText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        r0(false, false, false);
                    }
                });

                getStartedButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Starting the tour always resets to step 0 before the first tooltip is
                        // shown.
                        tutorialStep = 0;
                        showTooltip(R.string.guide_tooltip_step_block_list_title, R.string.guide_tooltip_step_block_list_subtitle, R.string.next, homeLayout, context);
                        r0(false, false, false);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The window stays transparent behind the dialog layout, with the background dimmed to
            // 80%.
            C0.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            C0.getWindow().setDimAmount(.8f);

            return view;
        }

        @Override
        public void a0() {
            this.Z = true;
        }

        @Override
        public void W() {
            this.Z = true;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
        }
    }
}
