/*
 * Binds the settings screen's seven cards and back icon from an inflated layout into
 * SettingsActivity's public fields, and clears them on unbind. Each lookup throws if its id is
 * missing or has another view type. The binding must be released with exactly one unbind call.
 */
package com.example.sitekeywordblocker.Activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.stayfocused.apps.sites.blocker.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  public SettingsActivity target;

  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;

    target.mCv_Language = Utils.findRequiredViewAsType(source, R.id.mCv_Language, "field 'mCv_Language'", MaterialCardView.class);
    target.mCv_Feedback = Utils.findRequiredViewAsType(source, R.id.mCv_Feedback, "field 'mCv_Feedback'", MaterialCardView.class);
    target.mCv_RateUs = Utils.findRequiredViewAsType(source, R.id.mCv_RateUs, "field 'mCv_RateUs'", MaterialCardView.class);
    target.mCv_ShareApp = Utils.findRequiredViewAsType(source, R.id.mCv_ShareApp, "field 'mCv_ShareApp'", MaterialCardView.class);
    target.mCv_PrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.mCv_PrivacyPolicy, "field 'mCv_PrivacyPolicy'", MaterialCardView.class);
    target.mCv_Tutorial = Utils.findRequiredViewAsType(source, R.id.mCv_Tutorial, "field 'mCv_Tutorial'", MaterialCardView.class);
    target.mCv_Premium = Utils.findRequiredViewAsType(source, R.id.mCv_Premium, "field 'mCv_Premium'", MaterialCardView.class);
    target.mIv_Back = Utils.findRequiredViewAsType(source, R.id.mIv_Back, "field 'mIv_Back'", ImageView.class);
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // The target reference is nulled right after this check, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same fields the constructor set, so the activity keeps no view references.
    target.mCv_Language = null;
    target.mCv_Feedback = null;
    target.mCv_RateUs = null;
    target.mCv_ShareApp = null;
    target.mCv_PrivacyPolicy = null;
    target.mCv_Tutorial = null;
    target.mCv_Premium = null;
    target.mIv_Back = null;
  }
}
