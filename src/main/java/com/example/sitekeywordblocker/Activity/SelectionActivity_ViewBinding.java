/*
 * Binds the selection screen's seven cards, seven text labels and done icon from an inflated
 * layout into the matching public fields of SelectionActivity, and later clears them. The
 * constructor looks up each id inside the given source view, and unbind nulls the same fields and
 * drops the activity reference. Call unbind at most once per binding, since a second call throws.
 */
package com.example.sitekeywordblocker.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stayfocused.apps.sites.blocker.R;

public class SelectionActivity_ViewBinding implements Unbinder {
  public SelectionActivity target;

  /**
   * Each lookup uses ButterKnife's required-view helper, which throws if the id is missing from
   * the source view or has another type. The quoted field name only labels that error, so every
   * binding listed here must exist in the layout.
   */
  public SelectionActivity_ViewBinding(SelectionActivity target, View source) {
    this.target = target;

    target.mCard_Selection1 = Utils.findRequiredViewAsType(source, R.id.mCard_Selection1, "field 'mCard_Selection1'", CardView.class);
    target.mCard_Selection2 = Utils.findRequiredViewAsType(source, R.id.mCard_Selection2, "field 'mCard_Selection2'", CardView.class);
    target.mCard_Selection3 = Utils.findRequiredViewAsType(source, R.id.mCard_Selection3, "field 'mCard_Selection3'", CardView.class);
    target.mCard_Selection4 = Utils.findRequiredViewAsType(source, R.id.mCard_Selection4, "field 'mCard_Selection4'", CardView.class);
    target.mCard_Selection5 = Utils.findRequiredViewAsType(source, R.id.mCard_Selection5, "field 'mCard_Selection5'", CardView.class);
    target.mCard_Selection6 = Utils.findRequiredViewAsType(source, R.id.mCard_Selection6, "field 'mCard_Selection6'", CardView.class);
    target.mCard_Selection7 = Utils.findRequiredViewAsType(source, R.id.mCard_Selection7, "field 'mCard_Selection7'", CardView.class);
    target.mTxt_Selection1 = Utils.findRequiredViewAsType(source, R.id.mTxt_Selection1, "field 'mTxt_Selection1'", TextView.class);
    target.mTxt_Selection2 = Utils.findRequiredViewAsType(source, R.id.mTxt_Selection2, "field 'mTxt_Selection2'", TextView.class);
    target.mTxt_Selection3 = Utils.findRequiredViewAsType(source, R.id.mTxt_Selection3, "field 'mTxt_Selection3'", TextView.class);
    target.mTxt_Selection4 = Utils.findRequiredViewAsType(source, R.id.mTxt_Selection4, "field 'mTxt_Selection4'", TextView.class);
    target.mTxt_Selection5 = Utils.findRequiredViewAsType(source, R.id.mTxt_Selection5, "field 'mTxt_Selection5'", TextView.class);
    target.mTxt_Selection6 = Utils.findRequiredViewAsType(source, R.id.mTxt_Selection6, "field 'mTxt_Selection6'", TextView.class);
    target.mTxt_Selection7 = Utils.findRequiredViewAsType(source, R.id.mTxt_Selection7, "field 'mTxt_Selection7'", TextView.class);
    target.mIv_Done = Utils.findRequiredViewAsType(source, R.id.mIv_Done, "field 'mIv_Done'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectionActivity target = this.target;
    // Because the reference is nulled just below, this check turns a second unbind into an
    // exception rather than a silent repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field set in the constructor. A field added there must also be nulled here.
    target.mCard_Selection1 = null;
    target.mCard_Selection2 = null;
    target.mCard_Selection3 = null;
    target.mCard_Selection4 = null;
    target.mCard_Selection5 = null;
    target.mCard_Selection6 = null;
    target.mCard_Selection7 = null;
    target.mTxt_Selection1 = null;
    target.mTxt_Selection2 = null;
    target.mTxt_Selection3 = null;
    target.mTxt_Selection4 = null;
    target.mTxt_Selection5 = null;
    target.mTxt_Selection6 = null;
    target.mTxt_Selection7 = null;
    target.mIv_Done = null;
  }
}
