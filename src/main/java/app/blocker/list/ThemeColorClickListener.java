package app.blocker.list;

import android.content.res.ColorStateList;
import android.view.View;

import com.example.sitekeywordblocker.Activity.GroupThemeActivity;

/**
 * Color cell listener that pushes the chosen color straight into the theme screen.
 */
public class ThemeColorClickListener implements View.OnClickListener {
    public final int colorIndex,color;
    public final ColorPickerAdapter adapter;

    public ThemeColorClickListener(ColorPickerAdapter adapter, int colorIndex, int color){
        this.adapter = adapter;
        this.colorIndex = colorIndex;
        this.color = color;
    }
    @Override
    public void onClick(View v) {
        // The callback is the theme screen: apply the picked color and refresh the selection
        // The cast assumes the adapter callback is always a GroupThemeActivity. Any other
        // ActionListener throws ClassCastException.
        GroupThemeActivity activity = (GroupThemeActivity) adapter.callback;
        activity.groupColor = this.color;
        activity.mIv_GroupIcon.setBackgroundTintList(ColorStateList.valueOf(this.color));
        // The selected index is static, so it is shared by every instance of the screen.
        GroupThemeActivity.selectedColorIndex = this.colorIndex;
        // Rebinds every cell so only the new index shows its selection frame.
        activity.colorAdapter.notifyDataSetChanged();
    }
}
