/*
 * Binds the activity's annotated view fields for ButterKnife: the constructor looks up each id in
 * the given source view and assigns the result to the matching field of target. unbind later nulls
 * those fields so the activity stops holding its views. The two calls form a pair, and unbind may
 * run only once.
 */
package com.example.sitekeywordblocker.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.stayfocused.apps.sites.blocker.R;

import butterknife.internal.Utils;

public class AppAndSiteActivity_ViewBinding implements Unbinder {

    public AppAndSiteActivity target;

    public AppAndSiteActivity_ViewBinding(AppAndSiteActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when an id is absent or the view is not
        // of the requested class, so a layout mismatch surfaces here at bind time.
        target.mRv_AppsInStalled = Utils.findRequiredViewAsType(source, R.id.mRv_AppsInStalled, "field 'mRv_AppsInStalled'", RecyclerView.class);
        target.mRv_SiteSuggestion = Utils.findRequiredViewAsType(source, R.id.mRv_SiteSuggestion, "field 'mRv_SiteSuggestion'", RecyclerView.class);
        target.mRv_SiteSearch = Utils.findRequiredViewAsType(source, R.id.mRv_SiteSearch, "field 'mRv_SiteSearch'", RecyclerView.class);
        target.mTxt_ItemCount = Utils.findRequiredViewAsType(source, R.id.mTxt_ItemCount, "field 'mTxt_ItemCount'", TextView.class);
        target.mTxt_SearchTitle = Utils.findRequiredViewAsType(source, R.id.mTxt_SearchTitle, "field 'mTxt_SearchTitle'", TextView.class);
        target.mBtn_Next = Utils.findRequiredViewAsType(source, R.id.mBtn_Next, "field 'mBtn_Next'", MaterialButton.class);
        target.mEdt_Search = Utils.findRequiredViewAsType(source, R.id.mEdt_Search, "field 'mEdt_Search'", EditText.class);
        target.mIv_Back = Utils.findRequiredViewAsType(source, R.id.mIv_Back, "field 'mIv_Back'", ImageView.class);
        target.mLl_SearchSiteList = Utils.findRequiredViewAsType(source, R.id.mLl_SearchSiteList, "field 'mLl_SearchSiteList'", LinearLayout.class);
        target.mLl_SiteList = Utils.findRequiredViewAsType(source, R.id.mLl_SiteList, "field 'mLl_SiteList'", LinearLayout.class);
        target.mLl_AppList = Utils.findRequiredViewAsType(source, R.id.mLl_AppList, "field 'mLl_AppList'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AppAndSiteActivity target = this.target;
        // Clearing target right after this check makes any later unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These are the same fields the constructor sets; a field added there must be nulled here
        // too.
        target.mRv_AppsInStalled = null;
        target.mRv_SiteSuggestion = null;
        target.mRv_SiteSearch = null;
        target.mTxt_ItemCount = null;
        target.mTxt_SearchTitle = null;
        target.mBtn_Next = null;
        target.mEdt_Search = null;
        target.mIv_Back = null;
        target.mLl_SearchSiteList = null;
        target.mLl_SiteList = null;
        target.mLl_AppList = null;
    }
}
