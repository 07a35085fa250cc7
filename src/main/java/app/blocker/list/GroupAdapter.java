/*
 * Lists groups as cards with a name and an icon whose background tint reflects the group's
 * is_active value. A tap reports the tapped group's group_index through the ProgressListener. Each
 * bind resolves the icon by the drawable name stored in the group, then chooses the tint from the
 * group's own color or a fixed surface color. Taps are handled by GroupSelectClickListener, which
 * reads the group from this adapter's list when the click happens.
 */
package app.blocker.list;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ProgressListener;
import com.example.sitekeywordblocker.ModelResponse.GroupItemModel;
import com.google.android.material.card.MaterialCardView;
import com.stayfocused.apps.sites.blocker.R;

import java.util.ArrayList;
import java.util.List;

public class GroupAdapter  extends RecyclerView.Adapter<GroupAdapter.GroupViewHolder>{

    public ProgressListener callback;
    public Context context;
    /**
     * The empty initial list is replaced by the constructor's argument.
     */
    public List<GroupItemModel> groups = new ArrayList<>();

    public GroupAdapter(Context context, List<GroupItemModel> groups, ProgressListener callback) {
        this.context = context;
        this.groups = groups;
        this.callback = callback;
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {

        public MaterialCardView card;
        public TextView nameText;
        public ImageView iconView;

        public GroupViewHolder(@NonNull View view) {
            super(view);
            card = view.findViewById(R.id.mCv_GroupList);
            nameText = view.findViewById(R.id.mTxt_GroupName);
            iconView = view.findViewById(R.id.mIv_GroupIcon);
        }
    }

    @Override
    public GroupAdapter.GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_group_item, parent, false);
        return new GroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
        holder.nameText.setText(groups.get(position).getGroup_name());

        // getIdentifier finds a drawable by the name the group stores, for example "ic_group3". It
        // returns 0 when no drawable has that name.
        int identifier = context.getResources().getIdentifier(groups.get(position).getGroup_icon(), "drawable", context.getPackageName());
        holder.iconView.setImageResource(identifier);

        int colorTint;
        // An is_active of 0 selects the group's own color, and any other value selects
        // On_Surface_1. HomeGroupAdapter applies the same rule to its card color and label.
        if(groups.get(position).getIs_active()==0) {
            colorTint = groups.get(position).getGroup_color();
        }else{
            colorTint = context.getResources().getColor(R.color.On_Surface_1);
        }
        holder.iconView.setBackgroundTintList(ColorStateList.valueOf(colorTint));

        holder.card.setOnClickListener(new GroupSelectClickListener(this,position));
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

}
