package app.blocker.list;

import android.view.View;

import com.example.sitekeywordblocker.Activity.AppAndSiteActivity;
import com.example.sitekeywordblocker.ModelResponse.BlockAppItemModel;
import com.example.sitekeywordblocker.ModelResponse.FocusBlockAppModel;
import com.stayfocused.apps.sites.blocker.R;

import app.callback.EventHandler;

import java.util.ArrayList;

/**
 * Click handler for one row in the suggested sites list; toggles that site in the pending
 * selection.
 */
public class SuggestionClickListener implements View.OnClickListener {

    public final SuggestionListAdapter adapter;
    public final SuggestionListAdapter.SuggestionViewHolder holder;
    public final int position;

    public SuggestionClickListener(SuggestionListAdapter adapter, SuggestionListAdapter.SuggestionViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // The bound tag is the row's state; the click depends on onBindViewHolder always setting
        // it.
        boolean equals = holder.checkView.getTag().toString().equals("unselected");

        if (equals){
            adapter.selected = true;
        }else {
            adapter.selected = false;
        }

        boolean selected = adapter.selected;
        EventHandler _activity = adapter.activity;
        int item = position;

        // The cast assumes the EventHandler is an AppAndSiteActivity; other implementations throw
        // ClassCastException.
        AppAndSiteActivity _activity_ = (AppAndSiteActivity)_activity;
        if (_activity_ != null) {
            // Reads the adapter's shown (possibly filtered) list by position, so the tapped row is
            // the one picked.
            _activity_.selectedPackage = adapter.items.get(item).getDomains();
            _activity_.selectedName = adapter.items.get(item).getTitle();
            ArrayList list;
            Object blockAppItemModel;
            int intValue;
            if (_activity_.focusMode) {
                _activity_.focusAppItem = new FocusBlockAppModel(_activity_.selectedName, _activity_.selectedPackage, "WebSite");
            } else {
                _activity_.blockAppItem = new BlockAppItemModel(_activity_.selectedName, _activity_.selectedPackage, _activity_.groupIndex, "WebSite");
            }
            if (selected) {
                // When canAddItem() refuses, nothing is recorded and the refresh shows the row
                // unchecked again.
                if (_activity_.canAddItem()) {
                    // Suggestions are tracked by their place in the full list, unlike search
                    // results which are tracked by domain.
                    intValue = adapter.allItems.indexOf(adapter.items.get(item));
                    AppAndSiteActivity.selectedSuggestionPositions.add(intValue);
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
                intValue = adapter.allItems.indexOf(adapter.items.get(item));
                // Remove by value, not by index
                AppAndSiteActivity.selectedSuggestionPositions.remove(Integer.valueOf(intValue));
                int i2;
                if (_activity_.focusMode) {
                    // Steps back after each removal, so adjacent duplicates go too.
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
                // Removes a stored model only if equal to the freshly built one; matches by
                // package name were already removed.
                list.remove(blockAppItemModel);
            }
            if (_activity_.focusMode) {
                _activity_.mTxt_ItemCount.setText(_activity_.selectedFocusApps.size() + " " + _activity_.getResources().getString(R.string.items_selected));
            } else {
                _activity_.mTxt_ItemCount.setText(_activity_.selectedApps.size() + " " + _activity_.getResources().getString(R.string.items_selected));
            }
            // Redraws suggestions so check marks follow selectedSuggestionPositions.
            _activity_.suggestionAdapter.notifyDataSetChanged();
            return;
        }
        // Reached only when the cast gave null; it throws NullPointerException.
        throw null;
    }
}
