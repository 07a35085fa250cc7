/*
 * Shows the focus block list as rows with an icon, a name and the entry's type, and reports delete
 * taps by position through the ValueListener. Rows are inflated once per holder and filled on each
 * bind from the list at that position. Entries of type "App" use the installed package's icon; any
 * other entry loads a logo URL built from its package name through Glide. Each bind attaches a
 * FocusBlockClickListener carrying the current position.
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.sitekeywordblocker.ModelResponse.FocusBlockAppModel;
import com.stayfocused.apps.sites.blocker.R;
import g.e.a.s.k.DisplayUtils;

import java.util.List;

public class FocusBlockAdapter  extends RecyclerView.Adapter<FocusBlockAdapter.FocusBlockViewHolder>{

    /**
     * Called with the row position when a delete button is tapped. The listener is set on every
     * bind, and this adapter never changes the button's visibility.
     */
    public ValueListener callback;
    public Context context;
    /**
     * Read by position on each bind and by getItemCount. The reference is kept as given.
     */
    public List<FocusBlockAppModel> apps;

    public FocusBlockAdapter(Context context, List<FocusBlockAppModel> apps, ValueListener callback) {
        this.context = context;
        this.apps = apps;
        this.callback = callback;
    }

    public class FocusBlockViewHolder extends RecyclerView.ViewHolder {

        public TextView appName, packageName;
        public ImageView icon,deleteButton;

        public FocusBlockViewHolder(@NonNull View view) {
            super(view);
            appName = view.findViewById(R.id.mTxt_app_Name);
            packageName = view.findViewById(R.id.mTxt_PackageName);
            icon = view.findViewById(R.id.mIv_app_Icon);
            deleteButton = view.findViewById(R.id.mIv_delete);
        }
    }

    @Override
    public FocusBlockAdapter.FocusBlockViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_focus_blocklist, parent, false);
        return new FocusBlockViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FocusBlockViewHolder holder, int position) {
        // Load image in icon
        RequestOptions option = new RequestOptions()
                .placeholder(R.mipmap.ic_launcher_round)
                .error(R.mipmap.ic_launcher_round);
        // Exact, case-sensitive match: only "App" entries are looked up in the package manager;
        // all others take the logo URL branch.
        if(apps.get(position).getType().equals("App")) {
            try {
                // A missing package is logged and gets the placeholder, so the icon view does not
                // keep a recycled image.
                Drawable iconDrawable = context.getPackageManager().getApplicationIcon(apps.get(position).getPackage_name());
                Glide.with(context).load(iconDrawable).apply(option).into(holder.icon);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                Glide.with(context).load(R.mipmap.ic_launcher_round).into(holder.icon);
            }
        }
        else{
            // The launcher image shows while the logo loads and also when the load fails.
            Glide.with(context).load(DisplayUtils.getLogoUrl(apps.get(position).getPackage_name())).apply(option).into(holder.icon);
        }
        holder.appName.setText(apps.get(position).getApp_name());
        // The second text view shows the entry's type, not its package name.
        holder.packageName.setText(apps.get(position).getType());
        // A new listener is made per bind so the position it carries matches the row now shown in
        // this recycled holder.
        holder.deleteButton.setOnClickListener(new FocusBlockClickListener(this,position));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }
}
