/*
 * Shows blocked entries as rows with an icon, a name and the entry's type, and passes delete taps
 * back through the ValueListener. onCreateViewHolder inflates each row, and the holder looks up
 * its views once. onBindViewHolder fills those views from the list by position and attaches a
 * BlockAppClickListener that carries that position. Rows of type "App" take their icon from the
 * installed package; any other row loads a logo URL built from its stored package name through
 * Glide. The list is read again on every bind and count, so it is not copied.
 */
package app.blocker.list;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ValueListener;
import com.example.sitekeywordblocker.ModelResponse.BlockAppItemModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.stayfocused.apps.sites.blocker.R;
import g.e.a.s.k.DisplayUtils;

import java.util.List;

public class BlockAppAdapter extends RecyclerView.Adapter<BlockAppAdapter.BlockAppViewHolder> {

    /**
     * Receives the position of a row whose delete button is tapped. When it is null, the delete
     * button is hidden on every row.
     */
    public ValueListener callback;
    public Context context;
    /**
     * Read by position on each bind and by getItemCount. The adapter keeps this reference as
     * given.
     */
    public List<BlockAppItemModel> apps;

    public BlockAppAdapter(Context context, List<BlockAppItemModel> apps, ValueListener callback) {
        this.context = context;
        this.apps = apps;
        this.callback = callback;
    }

    public class BlockAppViewHolder extends RecyclerView.ViewHolder {

        public TextView appName, packageName;
        public ImageView icon,deleteButton;

        public BlockAppViewHolder(@NonNull View view) {
            super(view);
            appName = view.findViewById(R.id.mTxt_app_Name);
            packageName = view.findViewById(R.id.mTxt_PackageName);
            icon = view.findViewById(R.id.mIv_app_Icon);
            deleteButton = view.findViewById(R.id.mIv_delete);
        }
    }

    @Override
    public BlockAppAdapter.BlockAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row layout's size parameters apply,
        // while the RecyclerView itself attaches the view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_blocklist_item, parent, false);
        return new BlockAppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BlockAppViewHolder holder, int position) {
        // Load image in icon
        RequestOptions option = new RequestOptions()
                .placeholder(R.mipmap.ic_launcher_round)
                .error(R.mipmap.ic_launcher_round);
        // This is an exact, case-sensitive match. Only type "App" is looked up as an installed
        // package; every other type goes to the logo URL branch.
        if(apps.get(position).getType().equals("App")) {
            try {
                // If the package is not installed, the exception is logged and the placeholder is
                // loaded, so the recycled view does not keep the previous row's icon.
                Drawable iconDrawable = context.getPackageManager().getApplicationIcon(apps.get(position).getPackage_name());
                Glide.with(context).load(iconDrawable).apply(option).into(holder.icon);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                Glide.with(context).load(R.mipmap.ic_launcher_round).into(holder.icon);
            }
        }
        else{
            // The placeholder shows while the logo loads, and the same image replaces it if the
            // load fails.
            Glide.with(context).load(DisplayUtils.getLogoUrl(apps.get(position).getPackage_name())).apply(option).into(holder.icon);
        }
        holder.appName.setText(apps.get(position).getApp_name());
        // The second text view shows the entry's type, not its package name.
        holder.packageName.setText(apps.get(position).getType());

        // Delete Action
        if(this.callback != null) holder.deleteButton.setVisibility(View.VISIBLE);
        else holder.deleteButton.setVisibility(View.GONE);
        // A new listener is made on each bind, so the captured position matches the row this
        // recycled holder now shows.
        holder.deleteButton.setOnClickListener(new BlockAppClickListener(this,position));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }
}
