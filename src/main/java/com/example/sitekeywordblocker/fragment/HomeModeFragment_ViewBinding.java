/*
 * Binds the fragment's view fields to their views in the inflated layout and clears them again.
 * The constructor looks up each id in source and casts the view to the field's type, failing when
 * a view is absent or of another type. unbind sets every field and the stored target to null, so
 * the fragment no longer holds the views.
 */
package com.example.sitekeywordblocker.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.stayfocused.apps.sites.blocker.R;

public class HomeModeFragment_ViewBinding implements Unbinder {
  public HomeModeFragment target;

  @UiThread
  public HomeModeFragment_ViewBinding(HomeModeFragment target, View source) {
    this.target = target;

    // The quoted field name is used in the error message raised when the lookup fails.
    target.mFbtn_Create = Utils.findRequiredViewAsType(source, R.id.mFbtn_Create, "field 'mFbtn_Create'", FloatingActionButton.class);
    target.mRv_HomeGroupList = Utils.findRequiredViewAsType(source, R.id.mRv_HomeGroupList, "field 'mRv_HomeGroupList'", RecyclerView.class);
    target.mLl_Empty = Utils.findRequiredViewAsType(source, R.id.mLl_Empty, "field 'mLl_Empty'", LinearLayout.class);
    target.mLl_Permission = Utils.findRequiredViewAsType(source, R.id.mLl_Permission, "field 'mLl_Permission'", LinearLayout.class);
    target.mLl_All = Utils.findRequiredViewAsType(source, R.id.mLl_All, "field 'mLl_All'", LinearLayout.class);
    target.mTxt_PemissionTurnOn = Utils.findRequiredViewAsType(source, R.id.mTxt_PemissionTurnOn, "field 'mTxt_PemissionTurnOn'", TextView.class);
    target.mTxt_FilterTitle = Utils.findRequiredViewAsType(source, R.id.mTxt_FilterTitle, "field 'mTxt_FilterTitle'", TextView.class);
    target.mTxt_Select = Utils.findRequiredViewAsType(source, R.id.mTxt_Select, "field 'mTxt_Select'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeModeFragment target = this.target;
    // A second unbind finds target already null and throws, so unbind must be called only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFbtn_Create = null;
    target.mRv_HomeGroupList = null;
    target.mLl_Empty = null;
    target.mLl_Permission = null;
    target.mLl_All = null;
    target.mTxt_PemissionTurnOn = null;
    target.mTxt_FilterTitle = null;
    target.mTxt_Select = null;
  }
}
