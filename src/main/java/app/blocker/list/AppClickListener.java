package app.blocker.list;

import android.content.pm.ResolveInfo;
import android.view.View;

import com.example.sitekeywordblocker.Activity.AppAndSiteActivity;
import com.example.sitekeywordblocker.ModelResponse.BlockAppItemModel;
import com.example.sitekeywordblocker.ModelResponse.FocusBlockAppModel;
import com.stayfocused.apps.sites.blocker.R;

import app.callback.ResultListener;

import java.util.ArrayList;

/**
 * Click handler for one row in the app list; toggles whether that app is in the activity's pending
 * selection.
 */
public class AppClickListener implements View.OnClickListener {

    public final AppAdapter adapter;
    public final AppAdapter.AppViewHolder holder;
    public final ResolveInfo info;
    public final int position;

    public AppClickListener(AppAdapter adapter, AppAdapter.AppViewHolder holder, ResolveInfo info, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.info = info;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // The check mark's visibility is the only record of the row's current state: GONE means
        // unselected, so this click selects it.
        int visibility = holder.checkView.getVisibility();
        if (visibility == View.GONE) {
            adapter.selected = true;
        } else {
            adapter.selected = false;
        }


        boolean selected = adapter.selected;
        ResultListener _activity = adapter.activity;
        ResolveInfo info_item = info;
        // The app's place in the full list, so a pick made in a filtered list stays on that app.
        int item = adapter.allItems.indexOf(info_item);

        // The cast assumes the adapter's listener is an AppAndSiteActivity; any other
        // ResultListener throws ClassCastException here.
        AppAndSiteActivity _activity_ = (AppAndSiteActivity)_activity;
        if (_activity_ != null) {
            ArrayList list;
            Object blockAppItemModel;



            // Both fields are overwritten on every click, so they always describe the last row
            // touched, not the whole selection.
            _activity_.selectedPackage = info_item.activityInfo.packageName;
            _activity_.selectedName = (String) info_item.activityInfo.loadLabel(_activity_.packageManager);


            // Focus mode and normal mode keep separate lists with different model types; exactly
            // one item is built per click.
            if (_activity_.focusMode) {
                _activity_.focusAppItem = new FocusBlockAppModel(_activity_.selectedName, _activity_.selectedPackage, "App");
            } else {
                _activity_.blockAppItem = new BlockAppItemModel(_activity_.selectedName, _activity_.selectedPackage, _activity_.groupIndex, "App");
            }

            if (selected){
                // When canAddItem() refuses, neither the position nor the model is recorded, so
                // the row stays unchecked after the refresh.
                if (_activity_.canAddItem()) {
                    int intValue = item;
                    AppAndSiteActivity.selectedAppPositions.add(intValue);
                    if (_activity_.focusMode) {
                        list = _activity_.selectedFocusApps;
                        blockAppItemModel = _activity_.focusAppItem;
                    } else {
                        list = _activity_.selectedApps;
                        blockAppItemModel = _activity_.blockAppItem;
                    }
                    list.add(blockAppItemModel);
                }
            }else {
                int intValue2 = item;
                // Remove by value, not by index
                AppAndSiteActivity.selectedAppPositions.remove(Integer.valueOf(intValue2));
                int i2;
                if (_activity_.focusMode) {
                    // Steps back after each removal, so every entry with the package goes.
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
                // Removes the freshly built model only if its equals() matches a stored one; the
                // loop above already removed entries by package name.
                list.remove(blockAppItemModel);
            }
            if (_activity_.focusMode) {
                // The counter text shows the size of whichever list the current mode uses.
                _activity_.mTxt_ItemCount.setText(_activity_.selectedFocusApps.size() + " " + _activity_.getResources().getString(R.string.items_selected));
            } else {
                _activity_.mTxt_ItemCount.setText(_activity_.selectedApps.size() + " " + _activity_.getResources().getString(R.string.items_selected));
            }
            // A full refresh lets onBindViewHolder redraw every check mark from
            // selectedAppPositions.
            _activity_.appAdapter.notifyDataSetChanged();
            return;

        }
        // Reached only when the cast gave null; it throws NullPointerException.
        throw null;
    }
}
