package app.blocker.list;

import android.view.View;

import com.example.sitekeywordblocker.Activity.AppAndSiteActivity;
import com.example.sitekeywordblocker.ModelResponse.BlockAppItemModel;
import com.example.sitekeywordblocker.ModelResponse.FocusBlockAppModel;
import com.stayfocused.apps.sites.blocker.R;

import app.callback.DialogCallback;

import java.util.ArrayList;

/**
 * Click handler for one row in the site search results; toggles that site in the pending
 * selection.
 */
public class SiteClickListener implements View.OnClickListener {

    public final SiteListAdapter adapter;
    public final SiteListAdapter.SiteViewHolder holder;
    public final int position;

    public SiteClickListener(SiteListAdapter adapter, SiteListAdapter.SiteViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // The tag set in onBindViewHolder is the row's state; a null tag throws
        // NullPointerException here.
        boolean equals = holder.checkView.getTag().toString().equals("unselected");

        if (equals){
            adapter.selected = true;
        }else {
            adapter.selected = false;
        }
        boolean selected = adapter.selected;
        DialogCallback _activity = adapter.activity;
        int item = position;

        // The cast assumes the DialogCallback is an AppAndSiteActivity; other implementations
        // throw ClassCastException.
        AppAndSiteActivity _activity_ = (AppAndSiteActivity)_activity;
        if (_activity_ != null) {

            // Reads the adapter's shown list by position, as a new search empties siteSearchResults
            // before its results arrive.
            _activity_.selectedPackage = adapter.items.get(item).getDomains();
            _activity_.selectedName = adapter.items.get(item).getTitle();

            if (_activity_.focusMode) {
                _activity_.focusAppItem = new FocusBlockAppModel(_activity_.selectedName, _activity_.selectedPackage, "WebSite");
            } else {
                _activity_.blockAppItem = new BlockAppItemModel(_activity_.selectedName, _activity_.selectedPackage, _activity_.groupIndex, "WebSite");
            }
            ArrayList list;
            Object blockAppItemModel;
            if (selected) {
                if (_activity_.canAddItem()) {
                    // Sites are tracked by domain string, not position, so their selection holds
                    // up when the result list changes.
                    AppAndSiteActivity.selectedSiteDomains.add(_activity_.selectedPackage);
                    if (_activity_.focusMode) {
                        list = _activity_.selectedFocusApps;
                        blockAppItemModel = _activity_.focusAppItem;
                    } else {
                        list = _activity_.selectedApps;
                        blockAppItemModel = _activity_.blockAppItem;
                    }
                    list.add(blockAppItemModel);
                }
            } else {
                // Removes the first equal domain only; an earlier duplicate add would leave one
                // copy.
                AppAndSiteActivity.selectedSiteDomains.remove(_activity_.selectedPackage);
                int i2;
                if (_activity_.focusMode) {
                    // Steps back after each removal, so the entry that slides into position i2 is
                    // checked too.
                    for(i2 = 0; i2 < _activity_.selectedFocusApps.size(); ++i2){
                        if (_activity_.selectedFocusApps.get(i2).getPackage_name().equals(_activity_.selectedPackage)) {
                            _activity_.selectedFocusApps.remove(i2--);
                        }
                    }
                    list = _activity_.selectedFocusApps;
                    blockAppItemModel = _activity_.focusAppItem;
                } else {
                    for(i2 = 0; i2 < _activity_.selectedApps.size(); ++i2){
                        if (_activity_.selectedApps.get(i2).getPackage_name().equals(_activity_.selectedPackage)) {
                            _activity_.selectedApps.remove(i2--);
                        }
                    }
                    list = _activity_.selectedApps;
                    blockAppItemModel = _activity_.blockAppItem;
                }
                // Only removes a stored model equal to the freshly built one; entries matched by
                // package name are already gone.
                list.remove(blockAppItemModel);
            }
            if (_activity_.focusMode) {
                _activity_.mTxt_ItemCount.setText(_activity_.selectedFocusApps.size() + " " + _activity_.getResources().getString(R.string.items_selected));
            } else {
                _activity_.mTxt_ItemCount.setText(_activity_.selectedApps.size() + " " + _activity_.getResources().getString(R.string.items_selected));
            }
            // Redraws the search list so check marks follow selectedSiteDomains.
            _activity_.searchAdapter.notifyDataSetChanged();
            return;
        }
        // Reached only when the cast gave null; it throws NullPointerException.
        throw null;
    }
}
