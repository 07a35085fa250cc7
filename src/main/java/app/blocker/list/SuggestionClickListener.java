/*
 * Handles a tap on a suggested site's check mark, toggling whether that site is picked for
 * blocking. The current state comes from the tag that SuggestionListAdapter sets at bind time. The
 * row's domain and title are copied into the activity, and a WebSite model for the current mode is
 * built. A pick, if canAddItem() allows it, stores the row's index in allItems in
 * AppAndSiteActivity.selectedSuggestionPositions and appends the model. An unpick removes that
 * index and every model with the domain, then the counter is rewritten and the suggestion adapter
 * rebinds.
 */
package app.blocker.list;

import android.view.View;

import com.example.sitekeywordblocker.Activity.AppAndSiteActivity;
import com.example.sitekeywordblocker.ModelResponse.BlockAppItemModel;
import com.example.sitekeywordblocker.ModelResponse.FocusBlockAppModel;
import com.stayfocused.apps.sites.blocker.R;

import java.util.ArrayList;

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

        // The tag is set on every bind, so it reads "selected" or "unselected" here.
        boolean isUnselected = holder.checkView.getTag().toString().equals("unselected");

        if (isUnselected){
            adapter.selected = true;
        }else {
            adapter.selected = false;
        }

        boolean selected = adapter.selected;

        AppAndSiteActivity activity = (AppAndSiteActivity) adapter.activity;
        if (activity != null) {
            // Reads the adapter's shown (possibly filtered) list by position, so the tapped row is
            // the one picked.
            activity.selectedPackage = adapter.items.get(position).getDomains();
            activity.selectedName = adapter.items.get(position).getTitle();
            ArrayList list;
            Object blockAppItemModel;
            int fullListIndex;
            // Only the model for the current mode is rebuilt; the other keeps its earlier value.
            if (activity.focusMode) {
                activity.focusAppItem = new FocusBlockAppModel(activity.selectedName, activity.selectedPackage, "WebSite");
            } else {
                activity.blockAppItem = new BlockAppItemModel(activity.selectedName, activity.selectedPackage, activity.groupIndex, "WebSite");
            }
            if (selected) {
                if (activity.canAddItem()) {
                    // Suggestions are tracked by their place in the full list, unlike search
                    // results which are tracked by domain.
                    fullListIndex = adapter.allItems.indexOf(adapter.items.get(position));
                    // Example: allItems [a, b, c] filtered to [c]; a tap on position 0 stores 2,
                    // the index of c in allItems.
                    AppAndSiteActivity.selectedSuggestionPositions.add(fullListIndex);
                    if (activity.focusMode) {
                        list = activity.selectedFocusApps;
                        blockAppItemModel = activity.focusAppItem;
                    } else {
                        list = activity.selectedApps;
                        blockAppItemModel = activity.blockAppItem;
                    }
                    list.add(blockAppItemModel);
                }
            } else {
                // The unpick computes the full-list index the same way, so it finds the value
                // stored by the pick.
                fullListIndex = adapter.allItems.indexOf(adapter.items.get(position));
                // Remove by value, not by index
                AppAndSiteActivity.selectedSuggestionPositions.remove(Integer.valueOf(fullListIndex));
                int i;
                if (activity.focusMode) {
                    // Steps back after each removal, so adjacent duplicates go too.
                    for(i = 0; i < activity.selectedFocusApps.size(); ++i){
                        if (activity.selectedFocusApps.get(i).getPackage_name().equals(activity.selectedPackage)) {
                            activity.selectedFocusApps.remove(i--);
                        }
                    }
                    list = activity.selectedFocusApps;
                    blockAppItemModel = activity.focusAppItem;
                } else {
                    // Example: domains [x, y, y, z] with y picked: i=1 removes y, i steps back so
                    // the next y is checked and removed, leaving [x, z].
                    for(i = 0; i < activity.selectedApps.size(); ++i){
                        if (activity.selectedApps.get(i).getPackage_name().equals(activity.selectedPackage)) {
                            activity.selectedApps.remove(i--);
                        }
                    }
                    list = activity.selectedApps;
                    blockAppItemModel = activity.blockAppItem;
                }
                // Then removes one entry equal to the newly built model, by the list's equals
                // test.
                list.remove(blockAppItemModel);
            }
            if (activity.focusMode) {
                // The counter shows the size of the list for the current mode.
                activity.mTxt_ItemCount.setText(activity.selectedFocusApps.size() + " " + activity.getResources().getString(R.string.items_selected));
            } else {
                activity.mTxt_ItemCount.setText(activity.selectedApps.size() + " " + activity.getResources().getString(R.string.items_selected));
            }
            // Rebinds every suggestion row, so its check is redrawn from
            // selectedSuggestionPositions.
            activity.suggestionAdapter.notifyDataSetChanged();
            return;
        }
        // Reached only when the adapter has no activity; throw null raises a NullPointerException.
        throw null;
    }
}
