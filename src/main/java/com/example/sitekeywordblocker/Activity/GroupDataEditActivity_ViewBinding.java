/*
 * Attaches the eleven views of GroupDataEditActivity, from the group name text to the add-item
 * button, to the matching public fields of the activity, and later detaches them. Those fields
 * hold null until the constructor has run and again after unbind() has run, and unbind() can
 * succeed only once.
 */
package com.example.sitekeywordblocker.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.stayfocused.apps.sites.blocker.R;

public class GroupDataEditActivity_ViewBinding implements Unbinder {
  public GroupDataEditActivity target;

  /**
   * Each lookup searches source for the id and casts the view to the given class, throwing with
   * the quoted field name if the view is absent or of a different type; for instance,
   * mSwitchActive must be a Switch in the layout.
   */
  public GroupDataEditActivity_ViewBinding(GroupDataEditActivity target, View source) {
    this.target = target;

    target.mTxt_GroupName = Utils.findRequiredViewAsType(source, R.id.mTxt_GroupName, "field 'mTxt_GroupName'", TextView.class);
    target.mTxt_BlockItem = Utils.findRequiredViewAsType(source, R.id.mTxt_BlockItem, "field 'mTxt_BlockItem'", TextView.class);
    target.mLl_GroupBack = Utils.findRequiredViewAsType(source, R.id.mLl_GroupBack, "field 'mLl_GroupBack'", LinearLayout.class);
    target.mRv_BlockList = Utils.findRequiredViewAsType(source, R.id.mRv_BlockList, "field 'mRv_BlockList'", RecyclerView.class);
    target.mIv_Back = Utils.findRequiredViewAsType(source, R.id.mIv_Back, "field 'mIv_Back'", ImageView.class);
    target.mIv_GroupIcon = Utils.findRequiredViewAsType(source, R.id.mIv_GroupIcon, "field 'mIv_GroupIcon'", ImageView.class);
    target.mIv_MoreOption = Utils.findRequiredViewAsType(source, R.id.mIv_MoreOption, "field 'mIv_MoreOption'", ImageView.class);
    target.mIv_Edit = Utils.findRequiredViewAsType(source, R.id.mIv_Edit, "field 'mIv_Edit'", ImageView.class);
    target.mSwitchActive = Utils.findRequiredViewAsType(source, R.id.mSwitchActive, "field 'mSwitchActive'", Switch.class);
    target.mBtn_Schedule = Utils.findRequiredViewAsType(source, R.id.mBtn_Schedule, "field 'mBtn_Schedule'", MaterialButton.class);
    target.mBtn_AddItem = Utils.findRequiredViewAsType(source, R.id.mBtn_AddItem, "field 'mBtn_AddItem'", MaterialButton.class);
  }

  @Override
  public void unbind() {
    // A cleared target means unbind() already ran, so a repeat throws IllegalStateException
    // instead of nulling the fields twice.
    GroupDataEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxt_GroupName = null;
    target.mTxt_BlockItem = null;
    target.mLl_GroupBack = null;
    target.mRv_BlockList = null;
    target.mIv_Back = null;
    target.mIv_GroupIcon = null;
    target.mIv_MoreOption = null;
    target.mIv_Edit = null;
    target.mSwitchActive = null;
    target.mBtn_Schedule = null;
    target.mBtn_AddItem = null;
  }
}
