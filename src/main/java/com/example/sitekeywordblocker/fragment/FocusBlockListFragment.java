/*
 * Lists the focus-block entries stored in the local database, shows their count, and lets the user
 * add or delete entries. initViews loads the list and wires the adapter, the count label and the
 * add button. The adapter calls back through onValueChanged with a row position, which opens a
 * delete confirmation. refreshList reloads from the database after a delete and on every resume,
 * so entries added in the add screen appear on return.
 */
package com.example.sitekeywordblocker.fragment;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.blocker.list.FocusBlockAdapter;
import app.base.BaseFragment;
import app.db.DatabaseHelper;
import app.dialog.AppState;
import app.dialog.DialogManager;
import app.callback.ValueListener;

import com.example.sitekeywordblocker.Activity.AppAndSiteActivity;
import com.example.sitekeywordblocker.ModelResponse.FocusBlockAppModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.stayfocused.apps.sites.blocker.R;

import java.util.ArrayList;
import java.util.List;

public class FocusBlockListFragment extends BaseFragment implements ValueListener {
    @BindView(R.id.mTxt_BlockItem)
    public TextView mTxt_BlockItem;
    @BindView(R.id.mRv_FocusBlockList)
    public RecyclerView mRv_FocusBlockList;
    public FragmentActivity activity;
    public FocusBlockAdapter adapter;
    @BindView(R.id.mFbtn_Add)
    public FloatingActionButton mFbtn_Add;
    /**
     * Holds the rows the adapter shows, and a row's position is looked up here when a delete is
     * confirmed.
     */
    public List<FocusBlockAppModel> focusBlockApps = new ArrayList<>();
    public DatabaseHelper dbHelper;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_focus_blocklist;
    }

    @Override
    public View initViews(View rootView) {
        activity = getActivity();
        dbHelper = new DatabaseHelper(activity);

        focusBlockApps = dbHelper.getRecentFocusBlockApps();
        // The fragment passes itself as the ValueListener, so the adapter's row actions arrive in
        // onValueChanged.
        adapter = new FocusBlockAdapter(activity, focusBlockApps, this);
        mRv_FocusBlockList.setAdapter(adapter);
        // The label shows the row count in brackets, for example three stored entries give the
        // resource text followed by " (3)".
        mTxt_BlockItem.setText(getResources().getString(R.string.blocked_items_list) +
                " (" + focusBlockApps.size() + ")");
        mFbtn_Add.setOnClickListener(v -> {

            // Resets the flag once it has been used.
            if(AppState.isNotificationEnabled){
                startAppAndSiteActivity();
                AppState.isNotificationEnabled = false;
            }else{
                startAppAndSiteActivity();

            }

        });
        return rootView;
    }

    private void startAppAndSiteActivity() {
        Intent intent = new Intent(activity, AppAndSiteActivity.class);
        // This extra tells AppAndSiteActivity that it was opened from the focus list.
        intent.putExtra("is_fromfocus", true);
        startActivity(intent);
    }

    @Override
    public void onValueChanged(int position) {
        // The dialog manager is re-initialised with this activity and fragment manager before a
        // dialog is built, but only when an instance exists.
        if (DialogManager.getInstance() != null) {
            DialogManager.getInstance().init(activity, getFragmentManager(), false);
        }

        DialogManager.DeleteDialog deleteDialog = new DialogManager.DeleteDialog(new DialogManager.ConfirmListener() {
            @Override
            public void onConfirm() {
                // The position is resolved only when the user confirms, so it points at the
                // matching row only if the list has not been reloaded while the dialog was open.
                int id = focusBlockApps.get(position).getId();
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                db.execSQL("delete from TAB_FOCUSBLOCKAPP where id='" + id + "'");
                db.close();
                // After the row is removed, the list and the count label are rebuilt from the
                // database instead of removing the item locally.
                refreshList();
            }
        });
        deleteDialog.show(getFragmentManager(), deleteDialog.getTag());

    }


    @Override
    public void onResume() {
        super.onResume();
        refreshList();
    }

    /**
     * Replaces both the fragment's list and the adapter's list with a fresh query, so the two stay
     * the same object and positions from the adapter match this list.
     */
    public final void refreshList() {
        focusBlockApps = dbHelper.getRecentFocusBlockApps();
        adapter.apps = focusBlockApps;
        adapter.notifyDataSetChanged();
        mTxt_BlockItem.setText(getResources().getString(R.string.blocked_items_list) +
                " (" + focusBlockApps.size() + ")");
    }


}
