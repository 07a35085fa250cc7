/*
 * Shows each group on the home screen as a colored card with its name, its icon, an active or
 * inactive label, a count of its blocked entries and up to four of their icons. The adapter owns a
 * DatabaseHelper, which each bind queries for the group's blocked entries.
 * GroupDeleteClickListener uses the same helper to delete a group and then replaces the shared
 * groups list. When selection mode is set on the shared AppState, each card shows a delete button
 * in place of the group icon. Card taps go through GroupOpenClickListener, which reports the
 * group's group_index to the ProgressListener.
 */
package app.blocker.list;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ProgressListener;
import app.db.DatabaseHelper;
import app.dialog.AppState;
import com.example.sitekeywordblocker.ModelResponse.BlockAppItemModel;
import com.example.sitekeywordblocker.ModelResponse.GroupItemModel;
import com.google.android.material.card.MaterialCardView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.stayfocused.apps.sites.blocker.R;
import g.e.a.s.k.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeGroupAdapter  extends RecyclerView.Adapter<HomeGroupAdapter.HomeGroupViewHolder>{

    /**
     * Read by position on each bind. GroupDeleteClickListener replaces it entirely after a delete.
     */
    public List<GroupItemModel> groups = new ArrayList<>();
    public ProgressListener callback;
    public Context context;
    /**
     * Created in the constructor from the given context. Both onBindViewHolder and
     * GroupDeleteClickListener use it.
     */
    public DatabaseHelper repository;
    /**
     * Overwritten on every bind with the entries of the group being bound, so afterwards it holds
     * whichever group was bound last.
     */
    public List<BlockAppItemModel> blockApps = new ArrayList<>();

    public HomeGroupAdapter(Context context, List<GroupItemModel> groups, ProgressListener callback) {
        this.context = context;
        this.groups = groups;
        this.callback = callback;
        repository=new DatabaseHelper(context);
    }

    public class HomeGroupViewHolder extends RecyclerView.ViewHolder {

        public MaterialCardView card;
        public TextView itemCountText, nameText, activeText;
        public ImageView deleteButton,iconView, appIcon1, appIcon2, appIcon3, appIcon4;

        public HomeGroupViewHolder(@NonNull View view) {
            super(view);
            card = view.findViewById(R.id.mCv_GroupList);
            itemCountText = view.findViewById(R.id.mTxt_GroupItem);
            nameText = view.findViewById(R.id.mTxt_GroupName);
            iconView = view.findViewById(R.id.mIv_GroupIcon);
            deleteButton = view.findViewById(R.id.mIv_Delete);
            activeText = view.findViewById(R.id.mTxt_IsActive);
            appIcon1 = view.findViewById(R.id.mIv_appIcon1);
            appIcon2 = view.findViewById(R.id.mIv_appIcon2);
            appIcon3 = view.findViewById(R.id.mIv_appIcon3);
            appIcon4 = view.findViewById(R.id.mIv_appIcon4);
        }
    }

    @Override
    public HomeGroupAdapter.HomeGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_homelist_item, parent, false);
        return new HomeGroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeGroupViewHolder holder, int position) {
        // An is_active of 0 gives the group's own card color and the active label; any other value
        // gives the On_Surface_1 color and the deactive label.
        if(groups.get(position).getIs_active()==0){
            holder.card.setCardBackgroundColor(groups.get(position).getGroup_color());
            holder.activeText.setText(context.getResources().getString(R.string.active));
        }else{
            holder.card.setCardBackgroundColor(context.getResources().getColor(R.color.On_Surface_1));
            holder.activeText.setText(context.getResources().getString(R.string.deactive));
        }
        holder.nameText.setText(groups.get(position).getGroup_name());

        // Looks up a drawable by the name stored in the group, for example "ic_group3".
        // getIdentifier returns 0 when no drawable has that name.
        int identifier = context.getResources().getIdentifier(groups.get(position).getGroup_icon(), "drawable", context.getPackageName());
        holder.iconView.setImageResource(identifier);

        int groupIndex = groups.get(position).getGroup_index();

        // Runs a database query on every bind, so scrolling and notifyDataSetChanged both re-read
        // the entries of each group they bind.
        blockApps = repository.getBlockAppsByGroup(groupIndex);
        // A group with 3 entries shows "3 Items". The word is fixed text here, not a string
        // resource.
        holder.itemCountText.setText(blockApps.size() + " Items");

        holder.activeText.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.white_opacity)));
        // All four icon slots are hidden first, so a recycled card does not keep icons from the
        // group it showed before. The loop below makes visible only the slots it fills.
        holder.appIcon1.setVisibility(View.GONE);
        holder.appIcon2.setVisibility(View.GONE);
        holder.appIcon3.setVisibility(View.GONE);
        holder.appIcon4.setVisibility(View.GONE);

        // Every entry is visited, but only indexes 0 to 3 match a case. A group with 6 entries
        // therefore shows 4 icons while its count reads "6 Items".
        for(int i=0; i< blockApps.size(); i++){
            // Load image in appIcons
            RequestOptions option = new RequestOptions()
                    .placeholder(R.mipmap.ic_launcher_round)
                    .error(R.mipmap.ic_launcher_round);
            Drawable iconDrawable = null;
            try {
                // The installed icon is fetched for every entry, whatever its type. If the package
                // is not found, iconDrawable stays null, and an "App" entry then gets no image in
                // its slot.
                iconDrawable = context.getPackageManager().getApplicationIcon(blockApps.get(i).getPackage_name());
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            switch(i){
                case 0:
                    // "App" entries use the drawable fetched above directly. Other types load a
                    // logo URL through Glide, with the launcher image as both placeholder and
                    // error image.
                    if(blockApps.get(i).getType().equals("App")) {
                        holder.appIcon1.setImageDrawable(iconDrawable);
                    }else{
                        Glide.with(context).load(DisplayUtils.getLogoUrl(blockApps.get(i).getPackage_name())).apply(option).into(holder.appIcon1);
                    }
                    holder.appIcon1.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    if(blockApps.get(i).getType().equals("App")) {
                        holder.appIcon2.setImageDrawable(iconDrawable);
                    }else{
                        Glide.with(context).load(DisplayUtils.getLogoUrl(blockApps.get(i).getPackage_name())).apply(option).into(holder.appIcon2);
                    }
                    holder.appIcon2.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    if(blockApps.get(i).getType().equals("App")) {
                        holder.appIcon3.setImageDrawable(iconDrawable);
                    }else{
                        Glide.with(context).load(DisplayUtils.getLogoUrl(blockApps.get(i).getPackage_name())).apply(option).into(holder.appIcon3);
                    }
                    holder.appIcon3.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    if(blockApps.get(i).getType().equals("App")) {
                        holder.appIcon4.setImageDrawable(iconDrawable);
                    }else{
                        Glide.with(context).load(DisplayUtils.getLogoUrl(blockApps.get(i).getPackage_name())).apply(option).into(holder.appIcon4);
                    }
                    holder.appIcon4.setVisibility(View.VISIBLE);
                    break;
            }
        }

        // In selection mode, the delete button replaces the group icon, so deletion is offered only
        // in that mode.
        if(AppState.isSelectionMode){
            holder.iconView.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.VISIBLE);
        }else{
            holder.iconView.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.GONE);
        }
        // Both listeners are rebuilt on each bind with the current position. The delete listener
        // is set even while the button is hidden.
        holder.deleteButton.setOnClickListener(new GroupDeleteClickListener(this,position));
        holder.card.setOnClickListener(new GroupOpenClickListener(this,position));
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

}
