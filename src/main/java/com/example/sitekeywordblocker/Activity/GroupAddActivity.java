/*
 * Lists existing groups and starts AppAndSiteActivity either to create a new group or to edit a
 * tapped one. initViews loads groups through DatabaseHelper.getRecentGroups and shows either the
 * list or an empty-state layout. The create button and the adapter's onProgress callback both
 * write the shared mode field (and, for editing, groupIndex) and then call startTargetActivity,
 * which reads those fields to build the intent, so they must be set before each call.
 */
package com.example.sitekeywordblocker.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.sitekeywordblocker.ModelResponse.GroupItemModel;
import com.google.android.material.button.MaterialButton;
import com.stayfocused.apps.sites.blocker.R;

import app.base.BaseActivity;
import app.callback.ProgressListener;
import app.blocker.list.GroupAdapter;
import app.db.DatabaseHelper;
import g.e.a.s.k.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupAddActivity extends BaseActivity implements ProgressListener {

    @BindView(R.id.mRv_GroupList)
    public RecyclerView mRv_GroupList;
    @BindView(R.id.mBtn_CreateGroup)
    public MaterialButton mBtn_CreateGroup;
    @BindView(R.id.mIv_Back)
    public ImageView mIv_Back;
    @BindView(R.id.mLl_Empty)
    public LinearLayout mLl_Empty;


    public List<GroupItemModel> groupList = new ArrayList<>();
    public DatabaseHelper dbHelper;
    public GroupAdapter adapter;
    public int mode, groupIndex;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_group_add;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        ActivityUtils.setStatusBarColor(GroupAddActivity.this,R.color.white);

        dbHelper = new DatabaseHelper(GroupAddActivity.this);

        groupList = dbHelper.getRecentGroups();

        // With no groups the adapter is never created, so the RecyclerView stays without one and
        // only the empty layout is visible.
        if (groupList.size()!= 0){
            mLl_Empty.setVisibility(View.GONE);
            adapter = new GroupAdapter(GroupAddActivity.this,groupList, this);
            mRv_GroupList.setAdapter(adapter);

        }else {
            mLl_Empty.setVisibility(View.VISIBLE);
        }

        mBtn_CreateGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mode = 0;
                startTargetActivity();

            }
        });

        mIv_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


    }

    // mode 0 creates a new group, mode 1 opens the group at groupIndex
    public final void startTargetActivity() {
        // Any mode other than 0 or 1 starts nothing. Editing passes is_newgroup false and
        // is_fromfocus false together with the group index.
        switch (mode){
            case 0:
                Intent intent = new Intent(GroupAddActivity.this, AppAndSiteActivity.class);
                intent.putExtra("is_newgroup",true);
                startActivity(intent);
                break;
            case 1:
                Intent intent1 = new Intent(GroupAddActivity.this, AppAndSiteActivity.class);
                intent1.putExtra("is_newgroup",false);
                intent1.putExtra("is_fromfocus",false);
                intent1.putExtra("group_index",groupIndex);
                startActivity(intent1);

                break;
        }
    }

    @Override
    public void onProgress(int position) {
        // The list position is stored as groupIndex and sent as the group_index extra, so position
        // 3 opens AppAndSiteActivity with group_index 3.
        mode=1;
        groupIndex = position;
        startTargetActivity();
    }
}
