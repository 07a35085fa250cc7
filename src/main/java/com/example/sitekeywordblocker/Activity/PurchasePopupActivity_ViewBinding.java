/*
 * Butter Knife binding for PurchasePopupActivity. The constructor looks up the cancel icon, the
 * three plan cards, the purchase button, the plan texts and the two legal links by id and writes
 * them into the activity's public fields. unbind takes the reference back and nulls every field,
 * so the activity no longer holds the views.
 */
package com.example.sitekeywordblocker.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.stayfocused.apps.sites.blocker.R;

import butterknife.internal.Utils;

public class PurchasePopupActivity_ViewBinding implements Unbinder {
  public PurchasePopupActivity target;

  /**
   * Binding happens inside the constructor, so the activity's fields are filled as soon as this
   * object exists; the activity's click listeners rely on that.
   */
  public PurchasePopupActivity_ViewBinding(PurchasePopupActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view is not the requested
    // type, and the quoted field name goes into that error message. One such failure stops the
    // whole binding.
    target.mIv_Cancel = Utils.findRequiredViewAsType(source, R.id.mIv_Cancel, "field 'mIv_Cancel'", ImageView.class);
    target.mCv_1Months = Utils.findRequiredViewAsType(source, R.id.mCv_1Months, "field 'mCv_1Months'", MaterialCardView.class);
    target.mCv_12Months = Utils.findRequiredViewAsType(source, R.id.mCv_12Months, "field 'mCv_12Months'", MaterialCardView.class);
    target.mCv_LifeOnce = Utils.findRequiredViewAsType(source, R.id.mCv_LifeOnce, "field 'mCv_LifeOnce'", MaterialCardView.class);
    target.mBtn_Purchase = Utils.findRequiredViewAsType(source, R.id.mBtn_Purchase, "field 'mBtn_Purchase'", MaterialButton.class);
    target.mTxt1Plan = Utils.findRequiredViewAsType(source, R.id.mTxt1Plan, "field 'mTxt1Plan'", TextView.class);
    target.mTxt2Plan = Utils.findRequiredViewAsType(source, R.id.mTxt2Plan, "field 'mTxt2Plan'", TextView.class);
    target.mTxt3Plan = Utils.findRequiredViewAsType(source, R.id.mTxt3Plan, "field 'mTxt3Plan'", TextView.class);
    target.mTxt1PlanSubTitle = Utils.findRequiredViewAsType(source, R.id.mTxt1PlanSubTitle, "field 'mTxt1PlanSubTitle'", TextView.class);
    target.mTxt2PlanSubTitle = Utils.findRequiredViewAsType(source, R.id.mTxt2PlanSubTitle, "field 'mTxt2PlanSubTitle'", TextView.class);
    target.mTxt_PolicyLink = Utils.findRequiredViewAsType(source, R.id.mTxt_PolicyLink, "field 'mTxt_PolicyLink'", TextView.class);
    target.mTxt_TermsOfUse = Utils.findRequiredViewAsType(source, R.id.mTxt_TermsOfUse, "field 'mTxt_TermsOfUse'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before the field is cleared, so the views can still be
    // nulled after the binding forgets the activity.
    PurchasePopupActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor is set back to null here; a view added to the
    // constructor needs a matching line in this list.
    target.mIv_Cancel = null;
    target.mCv_1Months = null;
    target.mCv_12Months = null;
    target.mCv_LifeOnce = null;
    target.mBtn_Purchase = null;
    target.mTxt1Plan = null;
    target.mTxt2Plan = null;
    target.mTxt3Plan = null;
    target.mTxt1PlanSubTitle = null;
    target.mTxt2PlanSubTitle = null;
    target.mTxt_PolicyLink = null;
    target.mTxt_TermsOfUse = null;
  }
}
