/*
 * Lists custom time ranges. Each row shows a from text and a to text, plus a delete button that
 * reports the row position to the ValueListener. onBindViewHolder reads both texts from the model
 * at the given position and attaches a CustomTimeClickListener. The item count is the list's size.
 */
package app.blocker.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ValueListener;
import com.example.sitekeywordblocker.ModelResponse.CustomTimeModel;
import com.stayfocused.apps.sites.blocker.R;

import java.util.List;

public class CustomTimeAdapter extends RecyclerView.Adapter<CustomTimeAdapter.CustomTimeViewHolder> {

    public ValueListener callback;
    public List<CustomTimeModel> customTimeList;

    /**
     * The context argument is not stored; only the list reference and the callback are kept.
     */
    public CustomTimeAdapter(Context context, List<CustomTimeModel> times, ValueListener callback) {
        this.customTimeList = times;
        this.callback = callback;
    }

    public class CustomTimeViewHolder extends RecyclerView.ViewHolder {

        public TextView fromTimeText, toTimeText;
        public ImageView deleteButton;

        public CustomTimeViewHolder(@NonNull View view) {
            super(view);
            fromTimeText = view.findViewById(R.id.mTxt_FromTime);
            toTimeText = view.findViewById(R.id.mTxt_ToTime);
            deleteButton = view.findViewById(R.id.mIv_delete);
        }
    }

    @Override
    public CustomTimeAdapter.CustomTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_customtime, parent, false);
        return new CustomTimeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomTimeViewHolder holder, int position) {
        // The texts are shown exactly as the model stores them; the adapter does no time
        // formatting.
        holder.fromTimeText.setText(customTimeList.get(position).getFrom_TimeTxt());
        holder.toTimeText.setText(customTimeList.get(position).getTo_TimeTxt());

        // Delete Action
        holder.deleteButton.setOnClickListener(new CustomTimeClickListener(this,position));
    }

    @Override
    public int getItemCount() {
        return customTimeList.size();
    }

}
