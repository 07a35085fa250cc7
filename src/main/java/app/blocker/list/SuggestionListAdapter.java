/*
 * Shows suggested sites in a filterable RecyclerView, each row with a title, a domain, a logo
 * loaded by Glide and a check mark. items is the list on screen and allItems the full list;
 * SuggestionFilter swaps items for a filtered list. A row counts as picked when its index in
 * allItems is held in AppAndSiteActivity.selectedSuggestionPositions, which
 * SuggestionClickListener edits before it rebinds. The check mark's tag set here tells that
 * listener whether a tap picks or unpicks.
 */
package app.blocker.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.sitekeywordblocker.Activity.AppAndSiteActivity;
import com.example.sitekeywordblocker.ModelResponse.SiteSuggestionModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.stayfocused.apps.sites.blocker.R;

import g.e.a.s.k.DisplayUtils;
import app.callback.EventHandler;

import java.util.ArrayList;
import java.util.List;

public class SuggestionListAdapter extends RecyclerView.Adapter implements Filterable {

    /**
     * Both lists start as the list passed to the constructor; only items is replaced by filtering.
     */
    public List<SiteSuggestionModel> items = new ArrayList<>();
    public List<SiteSuggestionModel> allItems = new ArrayList<>();
    public Context context;
    /**
     * SuggestionClickListener casts this to AppAndSiteActivity.
     */
    public EventHandler activity;

    public SuggestionListAdapter(Context context, List<SiteSuggestionModel> sites, EventHandler activity) {
        this.context = context;
        this.items = sites;
        this.allItems = sites;
        this.activity = activity;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sitelist_item, parent, false);
        return new SuggestionViewHolder(view);
    }

    public class SuggestionViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView, urlView;
        public ImageView checkView, iconView;

        public SuggestionViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.mTxt_site_Name);
            urlView = view.findViewById(R.id.mTxt_siteUrl);
            checkView = view.findViewById(R.id.mIv_Selected);
            iconView = view.findViewById(R.id.mIv_site_Icon);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * SuggestionClickListener writes and reads this within one tap.
     */
    public boolean selected;


    /**
     * Silences the lint check on keeping the bind-time position, which the click listener captures
     * below.
     */
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder aHolder, int position) {
        SuggestionViewHolder holder = (SuggestionViewHolder) aHolder;

        holder.urlView.setText(items.get(position).getDomains());
        holder.nameView.setText(items.get(position).getTitle());

        // The launcher icon is shown while a logo loads and also when the load fails.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.ic_launcher_round).error(R.mipmap.ic_launcher_round);

        Glide.with(context)
                .load(DisplayUtils.getLogoUrl(items.get(position).getDomains()))
                .apply(options)
                .into(holder.iconView);

        // indexOf gives the first equal entry in allItems, or -1 when the row is not found there.
        int fullListIndex = allItems.indexOf(items.get(position));


        if (AppAndSiteActivity.selectedSuggestionPositions.size() != 0) {
            // Example: with positions [0, 4] and a row at full-list index 4, i=0 marks it
            // unselected, then i=1 matches, marks it selected and stops.
            for(int i = 0; i < AppAndSiteActivity.selectedSuggestionPositions.size(); i++) {
                // Unboxes and compares by value against the row's place in the full list, so a
                // filter keeps each check on its site.
                if (AppAndSiteActivity.selectedSuggestionPositions.get(i) == fullListIndex) {
                    holder.checkView.setImageResource(R.drawable.ic_is_selected);
                    holder.checkView.setTag("selected");
                    break;
                } else {
                    holder.checkView.setImageResource(R.drawable.ic_is_unselected);
                    holder.checkView.setTag("unselected");
                }
            }
        }else {
            holder.checkView.setImageResource(R.drawable.ic_is_unselected);
            holder.checkView.setTag("unselected");

        }

        // Only the check mark takes taps, and the listener reads items at this bind-time position.
        holder.checkView.setOnClickListener(new SuggestionClickListener(this,holder,position));
    }

    @Override
    public Filter getFilter() {
        return new SuggestionFilter(this);
    }
}
