/*
 * Binds FocusTimeSetFragment's annotated view fields to views looked up in an inflated layout, and
 * clears them again on unbind. The constructor assigns each field from source by its id, and
 * unbind nulls the same fields once and refuses a second call.
 */
package com.example.sitekeywordblocker.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.stayfocused.apps.sites.blocker.R;

public class FocusTimeSetFragment_ViewBinding implements Unbinder {
  public FocusTimeSetFragment target;

  /**
   * Each lookup uses findRequiredViewAsType, which fails when the id is absent or the view has
   * another type; the quoted field name goes into that error message.
   */
  public FocusTimeSetFragment_ViewBinding(FocusTimeSetFragment target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.mTxt_Min = Utils.findRequiredViewAsType(source, R.id.mTxt_Min, "field 'mTxt_Min'", TextView.class);
    target.mTxt_MinSub = Utils.findRequiredViewAsType(source, R.id.mTxt_MinSub, "field 'mTxt_MinSub'", TextView.class);
    target.mTxt_Column = Utils.findRequiredViewAsType(source, R.id.mTxt_Column, "field 'mTxt_Column'", TextView.class);
    target.mTxt_Sec = Utils.findRequiredViewAsType(source, R.id.mTxt_Sec, "field 'mTxt_Sec'", TextView.class);
    target.mTxt_SecSub = Utils.findRequiredViewAsType(source, R.id.mTxt_SecSub, "field 'mTxt_SecSub'", TextView.class);
    target.mLl_EnterTime = Utils.findRequiredViewAsType(source, R.id.mLl_EnterTime, "field 'mLl_EnterTime'", LinearLayout.class);
    target.mEdt_FocusTime = Utils.findRequiredViewAsType(source, R.id.mEdt_FocusTime, "field 'mEdt_FocusTime'", EditText.class);
    target.mEdt_BreakTime = Utils.findRequiredViewAsType(source, R.id.mEdt_BreakTime, "field 'mEdt_BreakTime'", EditText.class);
    target.mBtn_StartTimer = Utils.findRequiredViewAsType(source, R.id.mBtn_StartTimer, "field 'mBtn_StartTimer'", MaterialButton.class);
    target.mLl_Timer = Utils.findRequiredViewAsType(source, R.id.mLl_Timer, "field 'mLl_Timer'", LinearLayout.class);
    target.mTxt_TitleMinutes = Utils.findRequiredViewAsType(source, R.id.mTxt_TitleMinutes, "field 'mTxt_TitleMinutes'", TextView.class);
    target.mBtn_Reset = Utils.findRequiredViewAsType(source, R.id.mBtn_Reset, "field 'mBtn_Reset'", MaterialButton.class);
    target.mBtn_Pause = Utils.findRequiredViewAsType(source, R.id.mBtn_Pause, "field 'mBtn_Pause'", MaterialButton.class);
    target.mTxt_Session = Utils.findRequiredViewAsType(source, R.id.mTxt_Session, "field 'mTxt_Session'", TextView.class);
    target.mFl_Progress = Utils.findRequiredViewAsType(source, R.id.mFl_Progress, "field 'mFl_Progress'", FrameLayout.class);
    target.mTxt_DNDPermission = Utils.findRequiredViewAsType(source, R.id.mTxt_DNDPermission, "field 'mTxt_DNDPermission'", TextView.class);
  }

  /**
   * Nulls the same seventeen fields that the constructor assigns, so the fragment stops holding
   * views from a layout that is being torn down.
   */
  @Override
  public void unbind() {
    FocusTimeSetFragment target = this.target;
    // The target reference is cleared before the fields are, so a second unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.mTxt_Min = null;
    target.mTxt_MinSub = null;
    target.mTxt_Column = null;
    target.mTxt_Sec = null;
    target.mTxt_SecSub = null;
    target.mLl_EnterTime = null;
    target.mEdt_FocusTime = null;
    target.mEdt_BreakTime = null;
    target.mBtn_StartTimer = null;
    target.mLl_Timer = null;
    target.mTxt_TitleMinutes = null;
    target.mBtn_Reset = null;
    target.mBtn_Pause = null;
    target.mTxt_Session = null;
    target.mTxt_DNDPermission = null;
    target.mFl_Progress = null;
  }
}
