/*
 * Shows app entries, given as ResolveInfo, in a RecyclerView, each row with the app's icon, its
 * label and a check mark when it is picked. items is the list on screen and allItems the full
 * list; AppFilter swaps items for a filtered list while allItems stays put. A row counts as picked
 * when its index in allItems is held in AppAndSiteActivity.selectedAppPositions. AppClickListener
 * edits that shared list and then calls notifyDataSetChanged, so each bind redraws the check from
 * it.
 */
package app.blocker.list;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.sitekeywordblocker.Activity.AppAndSiteActivity;
import com.stayfocused.apps.sites.blocker.R;

import app.callback.ResultListener;

import java.util.List;

public class AppAdapter extends RecyclerView.Adapter implements Filterable {

    /**
     * Rows on screen; starts as the same list object as allItems and is replaced by
     * AppFilter.publishResults.
     */
    public List<ResolveInfo> items;
    /**
     * Unfiltered list; selection keys on each row's index in it.
     */
    public List<ResolveInfo> allItems;
    public Context context;
    public PackageManager packageManager;
    /**
     * AppClickListener casts this to AppAndSiteActivity.
     */
    public ResultListener activity;

    public AppAdapter(Context context, ResultListener activity, List<ResolveInfo> allApps) {
        this.context = context;
        this.activity = activity;
        this.items = allApps;
        this.allItems = allApps;
        packageManager = context.getPackageManager();
    }

    /**
     * AppClickListener writes and reads this within one tap, so it holds the last tap's outcome,
     * not any row's state.
     */
    public boolean selected;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_applist_item, parent, false);
        return new AppViewHolder(view);
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView checkView, iconView;
        public FrameLayout iconFrame;

        public AppViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.mTxt_app_Name);
            checkView = view.findViewById(R.id.mIv_IsSelected);
            iconView = view.findViewById(R.id.mIv_app_Icon);
            iconFrame = view.findViewById(R.id.mFl_Icon);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder aHolder, int position) {
        AppViewHolder holder = (AppViewHolder) aHolder;
        ResolveInfo info = items.get(position);
        // Icon and label are loaded from the PackageManager on every bind, not cached.
        Drawable icon = info.activityInfo.loadIcon(packageManager);
        String label = (String) info.activityInfo.loadLabel(packageManager);

        holder.iconView.setImageDrawable(icon);
        holder.nameView.setText(label);


        // indexOf gives the first equal entry in allItems, or -1 when the entry is not there.
        int fullListIndex = allItems.indexOf(info);
        // Selection is looked up by the app's place in the full list in the activity's static list,
        // so it is kept across rebinds of recycled holders and across filters.
        if (AppAndSiteActivity.selectedAppPositions.size() != 0) {
            // Example: with positions [3, 7] and fullListIndex 7, i=0 sets the row unselected,
            // then i=1 matches, shows the check and stops.
            for (int i = 0; i < AppAndSiteActivity.selectedAppPositions.size(); i++) {
                if (AppAndSiteActivity.selectedAppPositions.get(i) == fullListIndex) {
                    holder.checkView.setVisibility(View.VISIBLE);
                    holder.iconFrame.setBackground(context.getResources().getDrawable(R.drawable.back_app_icon_selected));
                    break;
                } else {
                    holder.checkView.setVisibility(View.GONE);
                    holder.iconFrame.setBackground(context.getResources().getDrawable(R.drawable.back_app_icon_unselected));
                }

            }
        }else {
            holder.checkView.setVisibility(View.GONE);
            holder.iconFrame.setBackground(context.getResources().getDrawable(R.drawable.back_app_icon_unselected));
        }


        // A new listener per bind keeps this holder, entry and on-screen position; the entry, not
        // the position, decides which full-list index is toggled.
        holder.iconFrame.setOnClickListener(new AppClickListener(this, holder, info, position));


    }

    @Override
    public Filter getFilter() {
        // Each call builds a new AppFilter over this adapter.
        return new AppFilter(this);
    }
}
