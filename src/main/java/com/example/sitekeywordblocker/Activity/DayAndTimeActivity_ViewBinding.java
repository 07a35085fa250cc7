/*
 * Connects a DayAndTimeActivity to the views of its inflated layout and later releases them. The
 * constructor looks up twenty views in the given source view by resource id and stores each one,
 * cast to its declared type, in the matching public field of the activity, so those fields can be
 * used as soon as construction returns. unbind() reverses this by setting every one of those
 * fields back to null. Each call is meant to happen once, in that order: a second unbind() fails
 * because the stored target has already been cleared.
 */
package com.example.sitekeywordblocker.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.stayfocused.apps.sites.blocker.R;

public class DayAndTimeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind() sets it to null so that a repeated unbind can be
   * detected.
   */
  public DayAndTimeActivity target;

  /**
   * Each lookup goes through Utils.findRequiredViewAsType, which throws if the id is absent from
   * source or the view is not of the requested class, and puts the quoted field name in that error
   * message. The order of the lookups has no effect, because each one assigns an independent
   * field.
   */
  public DayAndTimeActivity_ViewBinding(DayAndTimeActivity target, View source) {
    this.target = target;

    target.btn_day_2 = Utils.findRequiredViewAsType(source, R.id.btn_day_2, "field 'btn_day_2'", Button.class);
    target.btn_day_3 = Utils.findRequiredViewAsType(source, R.id.btn_day_3, "field 'btn_day_3'", Button.class);
    target.btn_day_4 = Utils.findRequiredViewAsType(source, R.id.btn_day_4, "field 'btn_day_4'", Button.class);
    target.btn_day_5 = Utils.findRequiredViewAsType(source, R.id.btn_day_5, "field 'btn_day_5'", Button.class);
    target.btn_day_6 = Utils.findRequiredViewAsType(source, R.id.btn_day_6, "field 'btn_day_6'", Button.class);
    target.btn_day_7 = Utils.findRequiredViewAsType(source, R.id.btn_day_7, "field 'btn_day_7'", Button.class);
    target.btn_day_1 = Utils.findRequiredViewAsType(source, R.id.btn_day_1, "field 'btn_day_1'", Button.class);
    target.mTxt_DaysList = Utils.findRequiredViewAsType(source, R.id.mTxt_DaysList, "field 'mTxt_DaysList'", TextView.class);
    target.mBtn_Next = Utils.findRequiredViewAsType(source, R.id.mBtn_Next, "field 'mBtn_Next'", MaterialButton.class);
    target.mIv_Back = Utils.findRequiredViewAsType(source, R.id.mIv_Back, "field 'mIv_Back'", ImageView.class);
    target.mCb_DayLongSelected = Utils.findRequiredViewAsType(source, R.id.mCb_DayLongSelected, "field 'mCb_DayLongSelected'", CheckBox.class);
    target.mLl_TimerPicker_Layout = Utils.findRequiredViewAsType(source, R.id.mLl_TimerPicker_Layout, "field 'mLl_TimerPicker_Layout'", LinearLayout.class);
    target.mLl_CustomTimeList = Utils.findRequiredViewAsType(source, R.id.mLl_CustomTimeList, "field 'mLl_CustomTimeList'", LinearLayout.class);
    target.mRv_CustomTimeList = Utils.findRequiredViewAsType(source, R.id.mRv_CustomTimeList, "field 'mRv_CustomTimeList'", RecyclerView.class);
    target.mBtn_SetTime = Utils.findRequiredViewAsType(source, R.id.mBtn_SetTime, "field 'mBtn_SetTime'", MaterialButton.class);
    target.mBtn_Done = Utils.findRequiredViewAsType(source, R.id.mBtn_Done, "field 'mBtn_Done'", MaterialButton.class);
    target.mTxt_From = Utils.findRequiredViewAsType(source, R.id.mTxt_From, "field 'mTxt_From'", TextView.class);
    target.mTxt_To = Utils.findRequiredViewAsType(source, R.id.mTxt_To, "field 'mTxt_To'", TextView.class);
    target.mTxt_CustomItem = Utils.findRequiredViewAsType(source, R.id.mTxt_CustomItem, "field 'mTxt_CustomItem'", TextView.class);
    target.mTxt_Upgrade = Utils.findRequiredViewAsType(source, R.id.mTxt_Upgrade, "field 'mTxt_Upgrade'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing the field, so the nulling below still has an
    // activity to work on.
    DayAndTimeActivity target = this.target;
    // A null target means unbind() already ran once, so repeating it throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference means the activity no longer holds its views after unbinding,
    // and any later access to these fields sees null.
    target.btn_day_2 = null;
    target.btn_day_3 = null;
    target.btn_day_4 = null;
    target.btn_day_5 = null;
    target.btn_day_6 = null;
    target.btn_day_7 = null;
    target.btn_day_1 = null;
    target.mTxt_DaysList = null;
    target.mBtn_Next = null;
    target.mIv_Back = null;
    target.mCb_DayLongSelected = null;
    target.mLl_TimerPicker_Layout = null;
    target.mLl_CustomTimeList = null;
    target.mRv_CustomTimeList = null;
    target.mBtn_SetTime = null;
    target.mBtn_Done = null;
    target.mTxt_From = null;
    target.mTxt_To = null;
    target.mTxt_CustomItem = null;
    target.mTxt_Upgrade = null;
  }
}
