/*
 * Butter Knife binding for PemissionActivity: the constructor looks up both buttons in the
 * inflated view and stores them in the activity's fields, and unbind later clears them.
 */
package com.example.sitekeywordblocker.Activity;

import android.view.View;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.stayfocused.apps.sites.blocker.R;

import butterknife.internal.Utils;

public class PemissionActivity_ViewBinding implements Unbinder {
  public PemissionActivity target;

  public PemissionActivity_ViewBinding(PemissionActivity target, View source) {
    this.target = target;

    target.mBtn_Skip = Utils.findRequiredViewAsType(source, R.id.mBtn_Skip, "field 'mBtn_Skip'", MaterialButton.class);
    target.mBtn_TurnOn = Utils.findRequiredViewAsType(source, R.id.mBtn_TurnOn, "field 'mBtn_TurnOn'", MaterialButton.class);
  }

  @Override
  public void unbind() {
    PemissionActivity target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind call throws instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtn_Skip = null;
    target.mBtn_TurnOn = null;
  }
}
