/*
 * Hosts a tabbed pager of focus-mode pages and opens it on a tab chosen by the caller. The index
 * is stored in the fragment's arguments. initViews attaches a ContextPagerAdapter to the pager,
 * links the tab bar to it and then selects the stored tab.
 */
package com.example.sitekeywordblocker.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import app.blocker.list.ContextPagerAdapter;
import app.base.BaseFragment;

import com.google.android.material.tabs.TabLayout;
import com.stayfocused.apps.sites.blocker.R;

public class FocusModeFragment extends BaseFragment {


    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    public int tabPosition;
    public FragmentActivity activity;
    public View rootView;

    /**
     * The framework uses this constructor when it re-creates the fragment, and then the index
     * comes back from the saved arguments.
     */
    public FocusModeFragment() {
        // Required empty public constructor
    }

    /**
     * The tab index is chosen by the caller, kept in the arguments and selected once the pager is
     * attached.
     */
    public FocusModeFragment(int tabPosition) {
        this.tabPosition = tabPosition;
        Bundle arguments = new Bundle();
        arguments.putInt("tab_position", tabPosition);
        setArguments(arguments);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_focus_mode;
    }

    @Override
    public View initViews(View rootView) {
        this.rootView = rootView;
        activity = getActivity();
        viewPager.setAdapter(new ContextPagerAdapter(getChildFragmentManager(), activity));
        // Tabs exist only after the pager is linked, so the tab must be selected after this call.
        tabLayout.setupWithViewPager(viewPager);
        // The index is read from the arguments instead of the field, because only the arguments
        // survive re-creation of the fragment.
        tabPosition = getArguments().getInt("tab_position");
        tabLayout.getTabAt(tabPosition).select();
        return this.rootView;
    }


}
