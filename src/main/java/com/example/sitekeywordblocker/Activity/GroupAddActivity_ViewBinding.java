/*
 * Connects GroupAddActivity to its layout. The constructor finds the group RecyclerView, the
 * create-group button, the empty-state LinearLayout and the back ImageView in the source view by
 * id and assigns them to the activity's fields, failing if any one is missing or of another type.
 * unbind() clears the same four fields and throws IllegalStateException if it is called after the
 * target was already released.
 */
package com.example.sitekeywordblocker.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.stayfocused.apps.sites.blocker.R;

public class GroupAddActivity_ViewBinding implements Unbinder {
  public GroupAddActivity target;

  public GroupAddActivity_ViewBinding(GroupAddActivity target, View source) {
    this.target = target;

    target.mRv_GroupList = Utils.findRequiredViewAsType(source, R.id.mRv_GroupList, "field 'mRv_GroupList'", RecyclerView.class);
    target.mBtn_CreateGroup = Utils.findRequiredViewAsType(source, R.id.mBtn_CreateGroup, "field 'mBtn_CreateGroup'", MaterialButton.class);
    target.mLl_Empty = Utils.findRequiredViewAsType(source, R.id.mLl_Empty, "field 'mLl_Empty'", LinearLayout.class);
    target.mIv_Back = Utils.findRequiredViewAsType(source, R.id.mIv_Back, "field 'mIv_Back'", ImageView.class);
  }

  @Override
  public void unbind() {
    GroupAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv_GroupList = null;
    target.mBtn_CreateGroup = null;
    target.mLl_Empty = null;
    target.mIv_Back = null;
  }
}
