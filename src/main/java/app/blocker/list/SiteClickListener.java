/*
 * Handles a tap on the check mark of a site search result, toggling whether that site is picked
 * for blocking. The current state is read from the tag that SiteListAdapter sets at bind time. The
 * site's domain and title are copied into the activity, and a WebSite model for the current mode
 * is built. Picks go into AppAndSiteActivity.selectedSiteDomains by domain and into the mode's
 * model list, gated by canAddItem(), and unpicks remove them from both. The counter is then
 * rewritten and the search adapter rebinds.
 */
package app.blocker.list;

import android.view.View;

import com.example.sitekeywordblocker.Activity.AppAndSiteActivity;
import com.example.sitekeywordblocker.ModelResponse.BlockAppItemModel;
import com.example.sitekeywordblocker.ModelResponse.FocusBlockAppModel;
import com.stayfocused.apps.sites.blocker.R;

import java.util.ArrayList;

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

        // Bind sets the tag before it attaches this listener, so here it reads "selected" or
        // "unselected".
        boolean isUnselected = holder.checkView.getTag().toString().equals("unselected");

        if (isUnselected){
            adapter.selected = true;
        }else {
            adapter.selected = false;
        }
        // The adapter's selected field only carries the result into this local.
        boolean selected = adapter.selected;

        AppAndSiteActivity activity = (AppAndSiteActivity) adapter.activity;
        if (activity != null) {

            // Reads the adapter's shown list by position, as a new search empties siteSearchResults
            // before its results arrive.
            activity.selectedPackage = adapter.items.get(position).getDomains();
            // Here selectedPackage holds a domain, not an app package, and the removal loops below
            // match on it.
            activity.selectedName = adapter.items.get(position).getTitle();

            if (activity.focusMode) {
                activity.focusAppItem = new FocusBlockAppModel(activity.selectedName, activity.selectedPackage, "WebSite");
            } else {
                activity.blockAppItem = new BlockAppItemModel(activity.selectedName, activity.selectedPackage, activity.groupIndex, "WebSite");
            }
            ArrayList list;
            Object blockAppItemModel;
            if (selected) {
                // A refusal from canAddItem() leaves the domain unrecorded, so the check stays off
                // after the rebind.
                if (activity.canAddItem()) {
                    AppAndSiteActivity.selectedSiteDomains.add(activity.selectedPackage);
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
                // List.remove(Object) drops only the first domain string that is equal to this
                // one.
                AppAndSiteActivity.selectedSiteDomains.remove(activity.selectedPackage);
                int i;
                if (activity.focusMode) {
                    // Steps back after each removal, so the entry that slides into position i is
                    // checked too.
                    for(i = 0; i < activity.selectedFocusApps.size(); ++i){
                        if (activity.selectedFocusApps.get(i).getPackage_name().equals(activity.selectedPackage)) {
                            activity.selectedFocusApps.remove(i--);
                        }
                    }
                    list = activity.selectedFocusApps;
                    blockAppItemModel = activity.focusAppItem;
                } else {
                    // Same scan on the normal list: [a.com, b.com, b.com] with b.com picked ends
                    // as [a.com].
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
            // Rebinding redraws each row's check from selectedSiteDomains.
            activity.searchAdapter.notifyDataSetChanged();
            return;
        }
        // Reached only when the adapter has no activity; throw null raises a NullPointerException.
        throw null;
    }
}
