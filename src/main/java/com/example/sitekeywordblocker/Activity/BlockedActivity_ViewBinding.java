/*
 * Assigns the four views of BlockedActivity's layout to its annotated fields in the constructor
 * and clears them in unbind, which throws if the bindings were already cleared.
 */
package com.example.sitekeywordblocker.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.stayfocused.apps.sites.blocker.R;

public class BlockedActivity_ViewBinding implements Unbinder {

    public BlockedActivity target;

    public BlockedActivity_ViewBinding(BlockedActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when its id is missing or the view has another
        // type.
        target.mTxt_Title = Utils.findRequiredViewAsType(source, R.id.mTxt_Title, "field 'mTxt_Title'", TextView.class);
        target.mTxt_desc = Utils.findRequiredViewAsType(source, R.id.mTxt_desc, "field 'mTxt_desc'", TextView.class);
        target.go_btn_click = Utils.findRequiredViewAsType(source, R.id.go_btn_click, "field 'go_btn_click'", MaterialButton.class);
        target.mIv_BlockBg = Utils.findRequiredViewAsType(source, R.id.mIv_BlockBg, "field 'mIv_BlockBg'", ImageView.class);
    }

    @Override
    public void unbind() {
        BlockedActivity target = this.target;
        // target is nulled right after this check, so only the first unbind gets past it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxt_Title = null;
        target.mTxt_desc = null;
        target.go_btn_click = null;
        target.mIv_BlockBg = null;
    }
}
