/*
 * Handles a tap on an app row's icon by toggling whether that app is picked for blocking. The
 * current state is read from the check mark's visibility. Then the activity's selectedPackage,
 * selectedName and the model for the current mode are set, and those shared fields drive the add
 * or remove that follows. Adds are gated by canAddItem(), and removes drop every model with the
 * app's package. Afterwards the counter text is rewritten and the app adapter rebinds, so check
 * marks match selectedAppPositions.
 */
package app.blocker.list;

import android.content.pm.ResolveInfo;
import android.view.View;

import com.example.sitekeywordblocker.Activity.AppAndSiteActivity;
import com.example.sitekeywordblocker.ModelResponse.BlockAppItemModel;
import com.example.sitekeywordblocker.ModelResponse.FocusBlockAppModel;
import com.stayfocused.apps.sites.blocker.R;

import java.util.ArrayList;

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

        int visibility = holder.checkView.getVisibility();
        // A hidden check means the app is not picked yet, so this tap picks it; a visible check
        // means this tap unpicks it.
        if (visibility == View.GONE) {
            adapter.selected = true;
        } else {
            adapter.selected = false;
        }


        boolean selected = adapter.selected;
        // The app's place in the full list, so a pick made in a filtered list stays on that app.
        int fullListIndex = adapter.allItems.indexOf(info);

        // The adapter's callback must be an AppAndSiteActivity for this cast to succeed.
        AppAndSiteActivity activity = (AppAndSiteActivity) adapter.activity;
        if (activity != null) {
            ArrayList list;
            Object blockAppItemModel;



            // Set before the branch below, since both the new model and the removal loops read
            // selectedPackage.
            activity.selectedPackage = info.activityInfo.packageName;
            activity.selectedName = (String) info.activityInfo.loadLabel(activity.packageManager);


            // Only the model for the current mode is rebuilt; the other keeps its earlier value.
            if (activity.focusMode) {
                activity.focusAppItem = new FocusBlockAppModel(activity.selectedName, activity.selectedPackage, "App");
            } else {
                activity.blockAppItem = new BlockAppItemModel(activity.selectedName, activity.selectedPackage, activity.groupIndex, "App");
            }

            if (selected){
                // When canAddItem() refuses, nothing is recorded, but the counter and rebind below
                // still run and the row stays unchecked.
                if (activity.canAddItem()) {
                    AppAndSiteActivity.selectedAppPositions.add(fullListIndex);
                    if (activity.focusMode) {
                        list = activity.selectedFocusApps;
                        blockAppItemModel = activity.focusAppItem;
                    } else {
                        list = activity.selectedApps;
                        blockAppItemModel = activity.blockAppItem;
                    }
                    list.add(blockAppItemModel);
                }
            }else {
                // Remove by value, not by index
                AppAndSiteActivity.selectedAppPositions.remove(Integer.valueOf(fullListIndex));
                int i;
                if (activity.focusMode) {
                    // Steps back after each removal, so every entry with the package goes.
                    for(i = 0; i < activity.selectedFocusApps.size(); ++i){
                        if (activity.selectedFocusApps.get(i).getPackage_name().equals(activity.selectedPackage)) {
                            activity.selectedFocusApps.remove(i--);
                        }
                    }
                    list = activity.selectedFocusApps;
                    blockAppItemModel = activity.focusAppItem;
                } else {
                    // Example: packages [A, B, B, C] with B picked: i=1 removes B, i steps back to
                    // 0 and up to 1, the next B goes too, leaving [A, C].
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
                // The counter shows the size of the current mode's list, e.g. 3 models gives 3
                // followed by the items_selected string.
                activity.mTxt_ItemCount.setText(activity.selectedFocusApps.size() + " " + activity.getResources().getString(R.string.items_selected));
            } else {
                activity.mTxt_ItemCount.setText(activity.selectedApps.size() + " " + activity.getResources().getString(R.string.items_selected));
            }
            // Rebinds every row, so each check mark is redrawn from selectedAppPositions.
            activity.appAdapter.notifyDataSetChanged();
            return;

        }
        // Reached only when the adapter has no activity; throw null raises a NullPointerException.
        throw null;
    }
}
