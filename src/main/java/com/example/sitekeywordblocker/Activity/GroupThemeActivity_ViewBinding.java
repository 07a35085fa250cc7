/*
 * Assigns the six view fields of GroupThemeActivity from the given root view by id, and clears
 * them again on unbind. Utils.findRequiredViewAsType throws if a view with that id is absent or
 * has another type, so construction fails rather than leaving a field null.
 */
package com.example.sitekeywordblocker.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.stayfocused.apps.sites.blocker.R;

public class GroupThemeActivity_ViewBinding implements Unbinder {
  public GroupThemeActivity target;

  public GroupThemeActivity_ViewBinding(GroupThemeActivity target, View source) {
    this.target = target;

    target.mRv_ColorPicker = Utils.findRequiredViewAsType(source, R.id.mRv_ColorPicker, "field 'mRv_ColorPicker'", RecyclerView.class);
    target.mRv_GroupIcon = Utils.findRequiredViewAsType(source, R.id.mRv_GroupIcon, "field 'mRv_GroupIcon'", RecyclerView.class);
    target.mIv_GroupIcon = Utils.findRequiredViewAsType(source, R.id.mIv_GroupIcon, "field 'mIv_GroupIcon'", ImageView.class);
    target.mBtn_Done = Utils.findRequiredViewAsType(source, R.id.mBtn_Done, "field 'mBtn_Done'", MaterialButton.class);
    target.mEdt_GroupName = Utils.findRequiredViewAsType(source, R.id.mEdt_GroupName, "field 'mEdt_GroupName'", EditText.class);
    target.mIv_Back = Utils.findRequiredViewAsType(source, R.id.mIv_Back, "field 'mIv_Back'", ImageView.class);
  }

  @Override
  public void unbind() {
    GroupThemeActivity target = this.target;
    // unbind may run only once: the target reference is cleared first, so a second call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv_ColorPicker = null;
    target.mRv_GroupIcon = null;
    target.mIv_GroupIcon = null;
    target.mBtn_Done = null;
    target.mEdt_GroupName = null;
    target.mIv_Back = null;
  }
}
