/*
 * Shows selectable colors as circles and marks the one whose index equals
 * GroupThemeActivity.selectedColorIndex. The color strings passed to the constructor are parsed
 * once into colors, and that list drives both the item count and each bind. A tap goes to a
 * ThemeColorClickListener that carries the row's position and color. That listener updates the
 * shared static index, so the marked circle comes from activity state rather than from this
 * adapter.
 */
package app.blocker.list;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ActionListener;
import com.example.sitekeywordblocker.Activity.GroupThemeActivity;
import com.stayfocused.apps.sites.blocker.R;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerAdapter extends RecyclerView.Adapter<ColorPickerAdapter.ColorViewHolder> {
    public ActionListener callback;
    /**
     * Kept alongside colors: entry i here parses to colors.get(i).
     */
    public String[] colorStrings;
    public List<Integer> colors;

    public ColorPickerAdapter(Context context, String[] colorStrings, ActionListener callback) {
        this.colors = new ArrayList<>();
        this.colorStrings = colorStrings;
        for(String colorstr: colorStrings){
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB", so "#FF0000" gives
            // 0xFFFF0000. A malformed string throws IllegalArgumentException here, and
            // construction fails.
            colors.add(Color.parseColor(colorstr));
        }
        this.callback = callback;
    }

    public static class ColorViewHolder extends RecyclerView.ViewHolder {
        public ImageView unselectedColorView, selectedColorView;
        public FrameLayout selectedFrame, colorFrame;

        public ColorViewHolder(View view) {
            super(view);
            this.unselectedColorView = view.findViewById(R.id.mIv_UnselectedColor);
            this.selectedFrame = view.findViewById(R.id.mFl_selected);
            this.selectedColorView = view.findViewById(R.id.mIv_selectedColor);
            this.colorFrame = view.findViewById(R.id.mFl_color);
        }
    }

    public ColorPickerAdapter.ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row layout's root layout parameters are not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_pick_color, null);
        return new ColorPickerAdapter.ColorViewHolder(view);
    }

    public void onBindViewHolder(@NonNull ColorViewHolder holder, int position) {
        int color = colors.get(position);

        // Each bind builds a fresh oval drawable filled with this row's color and sets it on both
        // the unselected and the selected circle.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(color);
        gd.setShape(GradientDrawable.OVAL);

        holder.unselectedColorView.setBackground(gd);
        holder.selectedColorView.setBackground(gd);
        // The selection comes from a static field on the activity, not from adapter state, so a
        // new choice shows only after the rows are rebound.
        if (GroupThemeActivity.selectedColorIndex == position) {
            holder.selectedFrame.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the frame's space, so rows keep their size when the
            // selection moves.
            holder.selectedFrame.setVisibility(View.INVISIBLE);
        }

        holder.colorFrame.setOnClickListener(new ThemeColorClickListener(this,position,color));
    }

    public int getItemCount() {
        return colors.size();
    }

    
}
