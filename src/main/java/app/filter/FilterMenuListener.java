/*
 * Handles the group list's filter popup by writing into HomeModeFragment's public fields: it shows
 * the chosen title, puts a list of groups into the adapter, and asks the adapter to redraw.
 */
package app.filter;

import android.database.Cursor;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.example.sitekeywordblocker.ModelResponse.GroupItemModel;
import com.example.sitekeywordblocker.fragment.HomeModeFragment;
import com.stayfocused.apps.sites.blocker.R;

import java.util.ArrayList;

public class FilterMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final HomeModeFragment fragment;

    public FilterMenuListener(HomeModeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The title is set before branching, so it always shows the item that was tapped.
        fragment.mTxt_FilterTitle.setText(item.getTitle());
        // The "all" choice reuses getRecentGroups, so it shows at most the 50 newest groups and
        // also replaces fragment.groups.
        if (item.getItemId() == R.id.menuAll) {
            fragment.groups = fragment.dbHelper.getRecentGroups();
            fragment.groupAdapter.groups = fragment.groups;
        } else {
            // groups with is_active = 0
            ArrayList<GroupItemModel> myDataList = new ArrayList<>();
            // Any other item selects the groups whose is_active is 0, with no limit. Only the
            // adapter's list changes here, so fragment.groups keeps its earlier value.
            Cursor cursor = fragment.dbHelper.getReadableDatabase()
                    .rawQuery("SELECT * FROM TAB_GROUPDATA where is_active = " + 0, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                GroupItemModel mitem = new GroupItemModel();
                mitem.setId(cursor.getInt(0));
                mitem.setGroup_index(cursor.getInt(1));
                mitem.setDay_string(cursor.getString(2));
                mitem.setGroup_color(cursor.getInt(3));
                mitem.setGroup_icon(cursor.getString(4));
                mitem.setGroup_name(cursor.getString(5));
                mitem.setIs_active(cursor.getInt(6));
                mitem.setIs_fullday(cursor.getInt(7));
                myDataList.add(mitem);
                cursor.moveToNext();
            }
            cursor.close();
            fragment.groupAdapter.groups = myDataList;
        }
        fragment.groupAdapter.notifyDataSetChanged();
        // Returning true marks the click as handled.
        return true;
    }
}
