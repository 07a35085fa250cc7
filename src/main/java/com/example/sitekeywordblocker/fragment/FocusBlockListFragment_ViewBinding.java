/*
 * Binds FocusBlockListFragment's three annotated view fields to views in its inflated layout, and
 * releases them again. The constructor looks up each id and assigns the cast view. unbind nulls
 * the fields and the stored target.
 */
package com.example.sitekeywordblocker.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.stayfocused.apps.sites.blocker.R;

public class FocusBlockListFragment_ViewBinding implements Unbinder {
    public FocusBlockListFragment target;

    public FocusBlockListFragment_ViewBinding(FocusBlockListFragment focusBlockListFragment, View view) {
        this.target = focusBlockListFragment;
        // Each lookup throws if the id is missing from the layout or the view is not of the stated
        // class. The quoted field name goes into that error message.
        focusBlockListFragment.mTxt_BlockItem = Utils.findRequiredViewAsType(view, R.id.mTxt_BlockItem, "field 'mTxt_BlockItem'", TextView.class);
        focusBlockListFragment.mRv_FocusBlockList = Utils.findRequiredViewAsType(view, R.id.mRv_FocusBlockList, "field 'mRv_FocusBlockList'", RecyclerView.class);
        focusBlockListFragment.mFbtn_Add = Utils.findRequiredViewAsType(view, R.id.mFbtn_Add, "field 'mFbtn_Add'", FloatingActionButton.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        FocusBlockListFragment focusBlockListFragment = this.target;
        // A null target means unbind already ran, so a second call fails instead of silently doing
        // nothing.
        if (focusBlockListFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so any later unbind call hits the check above.
        this.target = null;
        focusBlockListFragment.mTxt_BlockItem = null;
        focusBlockListFragment.mRv_FocusBlockList = null;
        focusBlockListFragment.mFbtn_Add = null;
    }
}
