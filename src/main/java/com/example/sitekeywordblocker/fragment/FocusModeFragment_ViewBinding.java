/*
 * Binds FocusModeFragment's tab bar and pager fields to views in its layout and clears them on
 * unbind. Any missing or wrongly typed view makes the constructor throw.
 */
package com.example.sitekeywordblocker.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.stayfocused.apps.sites.blocker.R;

public class FocusModeFragment_ViewBinding implements Unbinder {
    public FocusModeFragment target;

    public FocusModeFragment_ViewBinding(FocusModeFragment focusModeFragment, View view) {
        this.target = focusModeFragment;
        focusModeFragment.tabLayout = Utils.findRequiredViewAsType(view, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        focusModeFragment.viewPager = Utils.findRequiredViewAsType(view, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        FocusModeFragment focusModeFragment = this.target;
        // A second unbind finds a null target and throws instead of clearing twice.
        if (focusModeFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Both fields are nulled so the fragment holds no view references after its view is
        // destroyed.
        focusModeFragment.tabLayout = null;
        focusModeFragment.viewPager = null;
    }
}
