/*
 * Shows site search results in a RecyclerView, each row with the site's title, its domain, a logo
 * loaded by Glide and a check mark. A row counts as picked when its domain equals a string in
 * AppAndSiteActivity.selectedSiteDomains, so a pick follows the domain rather than the row's
 * place. SiteClickListener reads the check mark's tag set here and edits that shared list.
 */
package app.blocker.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.sitekeywordblocker.Activity.AppAndSiteActivity;
import com.example.sitekeywordblocker.ModelResponse.SiteSuggestionModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.stayfocused.apps.sites.blocker.R;

import g.e.a.s.k.DisplayUtils;
import app.callback.DialogCallback;

import java.util.ArrayList;
import java.util.List;

public class SiteListAdapter extends RecyclerView.Adapter {

    /**
     * Rows on screen; the constructor replaces this initial list with the list it is given, which
     * it does not copy.
     */
    public List<SiteSuggestionModel> items = new ArrayList<>();
    public Context context;
    /**
     * SiteClickListener casts this to AppAndSiteActivity.
     */
    public DialogCallback activity;

    public SiteListAdapter(Context context, List<SiteSuggestionModel> sites, DialogCallback activity) {
        this.context = context;
        this.items = sites;
        this.activity = activity;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sitelist_item, parent, false);
        return new SiteViewHolder(view);
    }


    /**
     * SiteClickListener writes and reads this within one tap.
     */
    public boolean selected;

    public class SiteViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView, urlView;
        public ImageView checkView, iconView;

        public SiteViewHolder(View view) {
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

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder aHolder, int position) {
        SiteViewHolder holder = (SiteViewHolder) aHolder;
        String website = items.get(position).getDomains();
        holder.urlView.setText(website);
        holder.nameView.setText(items.get(position).getTitle());

        // The launcher icon is shown while a logo loads and also when the load fails.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.ic_launcher_round).error(R.mipmap.ic_launcher_round);

        // The logo URL comes from DisplayUtils.getLogoUrl for the row's domain.
        Glide.with(context)
                .load(DisplayUtils.getLogoUrl(items.get(position).getDomains()))
                .apply(options)
                .into(holder.iconView);


        if (AppAndSiteActivity.selectedSiteDomains.size() != 0) {
            // Example: with [a.com, b.com] and a row for b.com, i=0 marks it unselected, then i=1
            // matches, marks it selected and stops.
            for (int i = 0; i < AppAndSiteActivity.selectedSiteDomains.size(); i++) {

                if (AppAndSiteActivity.selectedSiteDomains.get(i).equals(items.get(position).getDomains())) {
                    holder.checkView.setImageResource(R.drawable.ic_is_selected);
                    // SiteClickListener reads this tag to decide whether a tap picks or unpicks.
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

        // Only the check mark takes taps, and the listener keeps the bind-time position.
        holder.checkView.setOnClickListener(new SiteClickListener(this,holder,position));
    }

}
