/*
 * Shows seven selectable cards, each with a text label, where exactly one looks chosen at a time.
 * Card 1 starts selected. A tap calls resetSelection to paint every card unselected, then paints
 * the tapped card with the selected background and white text. The choice lives only in the views;
 * nothing here stores which card was picked. The Done icon reads the "isInstall_First" flag from
 * PreferenceStore: on first run it clears the flag, finishes PemissionActivity if it has an
 * instance, and opens HomeActivity in a fresh task; on later runs it only closes this screen.
 */
package com.example.sitekeywordblocker.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.stayfocused.apps.sites.blocker.R;

import app.base.BaseActivity;
import app.dialog.PreferenceStore;

public class SelectionActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.mCard_Selection1)
    public CardView mCard_Selection1;

    @BindView(R.id.mCard_Selection2)
    public CardView mCard_Selection2;

    @BindView(R.id.mCard_Selection3)
    public CardView mCard_Selection3;

    @BindView(R.id.mCard_Selection4)
    public CardView mCard_Selection4;

    @BindView(R.id.mCard_Selection5)
    public CardView mCard_Selection5;


    @BindView(R.id.mCard_Selection6)
    public CardView mCard_Selection6;

    @BindView(R.id.mCard_Selection7)
    public CardView mCard_Selection7;

    @BindView(R.id.mTxt_Selection1)
    public TextView mTxt_Selection1;

    @BindView(R.id.mTxt_Selection2)
    public TextView mTxt_Selection2;

    @BindView(R.id.mTxt_Selection3)
    public TextView mTxt_Selection3;

    @BindView(R.id.mTxt_Selection4)
    public TextView mTxt_Selection4;

    @BindView(R.id.mTxt_Selection5)
    public TextView mTxt_Selection5;


    @BindView(R.id.mTxt_Selection6)
    public TextView mTxt_Selection6;

    @BindView(R.id.mTxt_Selection7)
    public TextView mTxt_Selection7;
    @BindView(R.id.mIv_Done)
    public ImageView mIv_Done;
    /**
     * Created in initViews and read only by the Done handler for the first-install flag.
     */
    public PreferenceStore prefs;

    @Override
    public void initViews(Bundle savedInstanceState) {
        prefs = new PreferenceStore(SelectionActivity.this);
        // Every card is reset first, then card 1 is marked, so the screen always opens with card 1
        // as the single selection.
        resetSelection();
        mTxt_Selection1.setTextColor(getResources().getColor(R.color.white));
        mCard_Selection1.setBackgroundResource(R.drawable.bg_lang_selected);
        mCard_Selection1.setOnClickListener(this);
        mCard_Selection2.setOnClickListener(this);
        mCard_Selection3.setOnClickListener(this);
        mCard_Selection4.setOnClickListener(this);
        mCard_Selection5.setOnClickListener(this);
        mCard_Selection6.setOnClickListener(this);
        mCard_Selection7.setOnClickListener(this);
        mIv_Done.setOnClickListener(v -> {

            // Opens Home only on first install, and the default of true makes a missing key count as
            // first run; once the flag is false, Done closes the screen.
            if (prefs.getBoolean("isInstall_First", true)) {
                // The flag is cleared before navigating, so any later visit to this screen takes
                // the plain finish branch.
                prefs.putBoolean("isInstall_First", false);
                // PemissionActivity is reached through its static field, and it is finished only
                // when that field has been set.
                if (PemissionActivity.instance != null) {
                    PemissionActivity.instance.finish();
                }
                Intent i = new Intent(SelectionActivity.this, HomeActivity.class);
                // NEW_TASK, CLEAR_TOP and CLEAR_TASK make HomeActivity the only activity in a new
                // task, so the back button leaves the app instead of returning to setup.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                finish();
            } else {
                // After the first install, Done only closes this screen and returns to whatever
                // screen opened it.
                finish();
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_selection;
    }

    /**
     * Paints all seven cards with the unselected background and On_Background text. Every
     * highlight calls it first, so an earlier highlight never remains.
     */
    public void resetSelection() {
        mCard_Selection1.setBackgroundResource(R.drawable.bg_lang_unselected);
        mCard_Selection2.setBackgroundResource(R.drawable.bg_lang_unselected);
        mCard_Selection3.setBackgroundResource(R.drawable.bg_lang_unselected);
        mCard_Selection4.setBackgroundResource(R.drawable.bg_lang_unselected);
        mCard_Selection5.setBackgroundResource(R.drawable.bg_lang_unselected);
        mCard_Selection6.setBackgroundResource(R.drawable.bg_lang_unselected);
        mCard_Selection7.setBackgroundResource(R.drawable.bg_lang_unselected);
        mTxt_Selection1.setTextColor(getResources().getColor(R.color.On_Background));
        mTxt_Selection2.setTextColor(getResources().getColor(R.color.On_Background));
        mTxt_Selection3.setTextColor(getResources().getColor(R.color.On_Background));
        mTxt_Selection4.setTextColor(getResources().getColor(R.color.On_Background));
        mTxt_Selection5.setTextColor(getResources().getColor(R.color.On_Background));
        mTxt_Selection6.setTextColor(getResources().getColor(R.color.On_Background));
        mTxt_Selection7.setTextColor(getResources().getColor(R.color.On_Background));
    }

    @Override
    public void onClick(View v) {
        // Each case does the same two steps: reset every card, then mark the tapped one. For
        // example, tapping card 4 while card 1 is marked first restores card 1, then turns card
        // 4's text white and sets its selected background. An id not listed here changes nothing.
        switch (v.getId()) {
            case R.id.mCard_Selection1:
                resetSelection();
                mTxt_Selection1.setTextColor(getResources().getColor(R.color.white));
                mCard_Selection1.setBackgroundResource(R.drawable.bg_lang_selected);
                break;
            case R.id.mCard_Selection2:
                resetSelection();
                mTxt_Selection2.setTextColor(getResources().getColor(R.color.white));
                mCard_Selection2.setBackgroundResource(R.drawable.bg_lang_selected);
                break;
            case R.id.mCard_Selection3:
                resetSelection();
                mTxt_Selection3.setTextColor(getResources().getColor(R.color.white));
                mCard_Selection3.setBackgroundResource(R.drawable.bg_lang_selected);
                break;
            case R.id.mCard_Selection4:
                resetSelection();
                mTxt_Selection4.setTextColor(getResources().getColor(R.color.white));
                mCard_Selection4.setBackgroundResource(R.drawable.bg_lang_selected);
                break;
            case R.id.mCard_Selection5:
                resetSelection();
                mTxt_Selection5.setTextColor(getResources().getColor(R.color.white));
                mCard_Selection5.setBackgroundResource(R.drawable.bg_lang_selected);
                break;
            case R.id.mCard_Selection6:
                resetSelection();
                mTxt_Selection6.setTextColor(getResources().getColor(R.color.white));
                mCard_Selection6.setBackgroundResource(R.drawable.bg_lang_selected);
                break;
            case R.id.mCard_Selection7:
                resetSelection();
                mTxt_Selection7.setTextColor(getResources().getColor(R.color.white));
                mCard_Selection7.setBackgroundResource(R.drawable.bg_lang_selected);

                break;

        }
    }
}
