/*
 * Butter Knife binding for PrivacyPolicyActivity: the constructor finds the consent button and the
 * policy link text by id and assigns them to the activity. unbind clears them and may succeed only
 * once.
 */
package com.example.sitekeywordblocker.Activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.stayfocused.apps.sites.blocker.R;

import butterknife.internal.Utils;

public class PrivacyPolicyActivity_ViewBinding implements Unbinder {
  public PrivacyPolicyActivity target;

  public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted field name appears in that error.
    target.mBtn_PrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.mBtn_PrivacyPolicy, "field 'mBtn_PrivacyPolicy'", MaterialButton.class);
    target.mTxt_PolicyLink = Utils.findRequiredViewAsType(source, R.id.mTxt_PolicyLink, "field 'mTxt_PolicyLink'", TextView.class);
  }

  @Override
  public void unbind() {
    PrivacyPolicyActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtn_PrivacyPolicy = null;
    target.mTxt_PolicyLink = null;
  }
}
