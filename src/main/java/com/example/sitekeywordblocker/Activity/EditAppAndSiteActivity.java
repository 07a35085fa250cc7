/*
 * Shows the blocked apps and sites of one group in a list and lets the user remove entries.
 * initViews reads the group index from the launching intent, loads that group's rows through
 * DatabaseHelper and hands them to a BlockAppAdapter that has this activity registered as its
 * ValueListener. When onValueChanged reports a position, a confirmation dialog deletes that row
 * from TAB_BLOCKAPP, reloads the group and refreshes the adapter. Back, Done and the system back
 * action all return to GroupDataEditActivity for the same group index.
 */
package com.example.sitekeywordblocker.Activity;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.sitekeywordblocker.ModelResponse.BlockAppItemModel;
import com.google.android.material.button.MaterialButton;
import com.stayfocused.apps.sites.blocker.R;

import app.base.BaseActivity;
import app.blocker.list.BlockAppAdapter;
import app.callback.ValueListener;
import app.db.DatabaseHelper;
import app.dialog.DialogManager;

import java.util.ArrayList;
import java.util.List;

public class EditAppAndSiteActivity extends BaseActivity implements ValueListener {

    @BindView(R.id.mRv_AppSite)
    public RecyclerView mRv_AppSite;
    @BindView(R.id.mIv_Back)
    public ImageView mIv_Back;
    @BindView(R.id.mBtn_Done)
    public MaterialButton mBtn_Done;

    public int groupIndex;
    public DatabaseHelper dbHelper;
    public List<BlockAppItemModel> appSiteList = new ArrayList<>();
    public BlockAppAdapter adapter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_edit_app_and_site;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // A missing extra falls back to group 0.
        groupIndex = getIntent().getIntExtra("group_index",0);

        dbHelper = new DatabaseHelper(EditAppAndSiteActivity.this);
        appSiteList = dbHelper.getBlockAppsByGroup(groupIndex);
        adapter = new BlockAppAdapter(EditAppAndSiteActivity.this,appSiteList,this);
        mRv_AppSite.setAdapter(adapter);

        mIv_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        mBtn_Done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Does not call the superclass. Instead it opens GroupDataEditActivity with the same group
     * index and the clear flags, so the editor screen loads its data again in its own initViews.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(EditAppAndSiteActivity.this, GroupDataEditActivity.class);
        intent.putExtra("group_index",groupIndex);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onValueChanged(int pos) {

        // Prepares the shared DialogManager with this activity and its fragment manager before the
        // dialog is built, but only when an instance exists.
        if (DialogManager.getInstance() != null) {
            DialogManager.getInstance().init(EditAppAndSiteActivity.this, getSupportFragmentManager(), false);
        }

        DialogManager.DeleteDialog deleteDialog = new DialogManager.DeleteDialog(new DialogManager.ConfirmListener() {
            @Override
            public void onConfirm() {

                // pos indexes appSiteList as it stood when the dialog was shown, and the row is
                // removed by its database id rather than by its position.
                int id = appSiteList.get(pos).getId();
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                db.execSQL("delete from TAB_BLOCKAPP where id='" + id + "'");
                db.close();

                // The list is queried again rather than edited in place, and the adapter's apps
                // field is pointed at the new list so that its positions match the database again.
                appSiteList =dbHelper.getBlockAppsByGroup(groupIndex);
                adapter.apps = appSiteList;
                adapter.notifyDataSetChanged();
            }
        });
        deleteDialog.show(getSupportFragmentManager(),deleteDialog.getTag());
    }
}
