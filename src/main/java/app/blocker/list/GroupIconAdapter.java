/*
 * Shows a fixed number of group icons, drawn from drawables named ic_group0, ic_group1 and so on.
 * It marks the icon whose position equals GroupThemeActivity.selectedIconIndex. Tapping an icon
 * sends its position to the ValueListener through GroupIconClickListener; the adapter itself never
 * changes the selection.
 */
package app.blocker.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ValueListener;
import com.example.sitekeywordblocker.Activity.GroupThemeActivity;
import com.stayfocused.apps.sites.blocker.R;

public class GroupIconAdapter extends RecyclerView.Adapter<GroupIconAdapter.GroupIconViewHolder> {
    public ValueListener callback;
    /**
     * Sets the item count. Positions 0 to iconCount - 1 map to drawables ic_group0 up to
     * ic_group(iconCount - 1).
     */
    public int iconCount;
    public Context context;

    public GroupIconAdapter(Context context, int iconCount, ValueListener callback) {
        this.context = context;
        this.iconCount = iconCount;
        this.callback = callback;
    }

    public static class GroupIconViewHolder extends RecyclerView.ViewHolder {
        public ImageView selectedIndicator, iconView;
        public FrameLayout iconFrame;

        public GroupIconViewHolder(View view) {
            super(view);
            this.iconView = view.findViewById(R.id.mIv_GroupIcon);
            this.selectedIndicator = view.findViewById(R.id.mIv_selectedIcon);
            this.iconFrame = view.findViewById(R.id.mFl_GroupIcon);
        }
    }

    public GroupIconAdapter.GroupIconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row layout's root layout parameters are not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_group_icon, null);
        return new GroupIconAdapter.GroupIconViewHolder(view);
    }

    public void onBindViewHolder(@NonNull GroupIconAdapter.GroupIconViewHolder holder, int position) {
        // Position 2 looks up "ic_group2". A missing drawable yields identifier 0.
        int identifier = context.getResources().getIdentifier("ic_group" + position, "drawable", context.getPackageName());
        holder.iconView.setImageResource(identifier);

        // The selection is read from a static field on the activity, so a change shows only after
        // the rows are rebound.
        if (GroupThemeActivity.selectedIconIndex == position) {
            holder.selectedIndicator.setVisibility(View.VISIBLE);
        } else {
            holder.selectedIndicator.setVisibility(View.INVISIBLE);
        }
        holder.iconFrame.setOnClickListener(new GroupIconClickListener(this,position));
    }

    public int getItemCount() {
        return iconCount;
    }
}
