/*
 * Binds the three views EditAppAndSiteActivity uses (a RecyclerView, a back ImageView and a Done
 * MaterialButton) by looking each one up by id in the source view and storing it in the activity's
 * field. unbind() nulls those fields once, and a second call throws IllegalStateException because
 * the target has already been cleared.
 */
package com.example.sitekeywordblocker.Activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.stayfocused.apps.sites.blocker.R;

public class EditAppAndSiteActivity_ViewBinding implements Unbinder {
  public EditAppAndSiteActivity target;

  public EditAppAndSiteActivity_ViewBinding(EditAppAndSiteActivity target, View source) {
    this.target = target;

    target.mRv_AppSite = Utils.findRequiredViewAsType(source, R.id.mRv_AppSite, "field 'mRv_AppSite'", RecyclerView.class);
    target.mIv_Back = Utils.findRequiredViewAsType(source, R.id.mIv_Back, "field 'mIv_Back'", ImageView.class);
    target.mBtn_Done = Utils.findRequiredViewAsType(source, R.id.mBtn_Done, "field 'mBtn_Done'", MaterialButton.class);
  }

  @Override
  public void unbind() {
    EditAppAndSiteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv_AppSite = null;
    target.mIv_Back = null;
    target.mBtn_Done = null;
  }
}
