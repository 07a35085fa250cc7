/*
 * Shows one group's details, its blocked items and its active state, and opens the screens that
 * edit them. initViews reads the group index from the intent, loads the group's blocked apps into
 * a BlockAppAdapter with no listener, passes the group row to updateGroupUi and caches the group's
 * day string. The add, schedule and edit controls set the shared actionType field and then call
 * startActionActivity, which picks the target screen and its extras from actionType, groupIndex
 * and daySpec. Toggling the switch writes the active flag to the database and repaints from a
 * fresh query.
 */
package com.example.sitekeywordblocker.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.sitekeywordblocker.ModelResponse.BlockAppItemModel;
import com.example.sitekeywordblocker.ModelResponse.GroupItemModel;
import com.google.android.material.button.MaterialButton;
import com.stayfocused.apps.sites.blocker.R;

import app.base.BaseActivity;
import app.blocker.list.BlockAppAdapter;
import app.callbacks.GroupMenuItemListener;
import app.db.DatabaseHelper;
import g.e.a.s.k.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupDataEditActivity extends BaseActivity {

    @BindView(R.id.mTxt_GroupName)
    public TextView mTxt_GroupName;
    @BindView(R.id.mTxt_BlockItem)
    public TextView mTxt_BlockItem;
    @BindView(R.id.mLl_GroupBack)
    public LinearLayout mLl_GroupBack;
    @BindView(R.id.mRv_BlockList)
    public RecyclerView mRv_BlockList;
    @BindView(R.id.mIv_Back)
    public ImageView mIv_Back;
    @BindView(R.id.mIv_GroupIcon)
    public ImageView mIv_GroupIcon;
    @BindView(R.id.mIv_MoreOption)
    public ImageView mIv_MoreOption;
    @BindView(R.id.mIv_Edit)
    public ImageView mIv_Edit;
    @BindView(R.id.mSwitchActive)
    public Switch mSwitchActive;
    @BindView(R.id.mBtn_Schedule)
    public MaterialButton mBtn_Schedule;
    @BindView(R.id.mBtn_AddItem)
    public MaterialButton mBtn_AddItem;
    
    /**
     * Index of the group shown; a missing group_index extra means 0.
     */
    public int groupIndex;
    public DatabaseHelper dbHelper;
    public BlockAppAdapter adapter;
    public List<BlockAppItemModel> blockList = new ArrayList<>();
    public List<GroupItemModel> groupList = new ArrayList<>();
    /**
     * Day string of the group, read once at start and passed to the schedule screen as day_String.
     */
    public String daySpec;
    /**
     * Selects the screen startActionActivity opens: 0 adds items, 1 schedules, 2 edits the list, 3
     * sets the theme; any other value opens nothing.
     */
    public int actionType;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_group_data_edit;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        groupIndex = getIntent().getIntExtra("group_index",0);

        dbHelper = new DatabaseHelper(GroupDataEditActivity.this);

        blockList = dbHelper.getBlockAppsByGroup(groupIndex);
        adapter = new BlockAppAdapter(GroupDataEditActivity.this,blockList,null);
        mRv_BlockList.setAdapter(adapter);

        // The screen reads only the first row of this query, here and below, so a group index with
        // no rows throws IndexOutOfBoundsException.
        groupList = dbHelper.getGroupsByGroupIndex(groupIndex);
        // updateGroupUi runs before the switch listener is attached below, so its setChecked call
        // here does not write the active flag back to the database.
        updateGroupUi(groupList);

        daySpec = groupList.get(0).getDay_string();

        String blockItemList = getResources().getString(R.string.blocked_items_list);
        int itemSize = blockList.size();

        // For example, five blocked rows give the label text followed by " (5)".
        mTxt_BlockItem.setText(blockItemList + " ("+itemSize+")");

        mIv_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The stored flag is the inverse of the switch: checked writes 0 and unchecked writes 1,
        // matching updateGroupUi, where 0 means enabled. The UI is redrawn from a new query, while
        // groupList keeps the rows loaded at start.
        mSwitchActive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                if (!isChecked){
                    dbHelper.updateGroupActive(groupList.get(0).getId(),1);
                }else {
                    dbHelper.updateGroupActive(groupList.get(0).getId(),0);
                }

                updateGroupUi(dbHelper.getGroupsByGroupIndex(groupIndex));
            }
        });

        mBtn_AddItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionType =0;
                startActionActivity(GroupDataEditActivity.this);
            }
        });

        mBtn_Schedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionType =1;
                startActionActivity(GroupDataEditActivity.this);
            }
        });

        mIv_MoreOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMoreMenu(GroupDataEditActivity.this,view);
            }
        });

        mIv_Edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionType = 2;
                startActionActivity(GroupDataEditActivity.this);
            }
        });

    }

    /**
     * Static and driven by the activity's fields rather than by parameters, so any caller must set
     * actionType first. Cases 0, 1 and 3 send is_newgroup false, and only case 1 passes the cached
     * daySpec.
     */
    public static void startActionActivity(GroupDataEditActivity activity) {

        Intent intent;
        switch (activity.actionType){
            case 0:
                intent = new Intent(activity, AppAndSiteActivity.class);
                intent.putExtra("is_newgroup",false);
                intent.putExtra("group_index",activity.groupIndex);
                intent.putExtra("is_fromfocus",false);
                activity.startActivity(intent);
                break;
            case 1:
                intent = new Intent(activity, DayAndTimeActivity.class);
                intent.putExtra("is_newgroup",false);
                intent.putExtra("day_String",activity.daySpec);
                intent.putExtra("group_index",activity.groupIndex);
                activity.startActivity(intent);
                break;

            case 2:
                intent = new Intent(activity,EditAppAndSiteActivity.class);
                intent.putExtra("group_index",activity.groupIndex);
                activity.startActivity(intent);
                break;

            case 3:
                intent = new Intent(activity, GroupThemeActivity.class);
                intent.putExtra("group_index",activity.groupIndex);
                intent.putExtra("is_newgroup",false);
                activity.startActivity(intent);
                break;
        }
    }


    /**
     * Shows the first row's name, then applies either the group colors or the neutral On_Surface_1
     * color. In the active branch the status bar takes the group color, and the icon is found by
     * treating group_icon as a drawable resource name in this package. The inactive branch leaves
     * the icon as it was.
     */
    public void updateGroupUi(List<GroupItemModel> list) {

        int color = list.get(0).getGroup_color();
        int defaultColor = getResources().getColor(R.color.On_Surface_1);

        mTxt_GroupName.setText(list.get(0).getGroup_name());

        // is_active 0 marks the group as enabled
        if (list.get(0).getIs_active() == 0){
            ActivityUtils.setWindowFlag(GroupDataEditActivity.this,WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,false);
            getWindow().setStatusBarColor(color);
            int drawable = getResources().getIdentifier(list.get(0).getGroup_icon(),"drawable",getPackageName());
            mIv_GroupIcon.setImageResource(drawable);
            mLl_GroupBack.setBackgroundColor(color);
            mSwitchActive.setChecked(true);

        }else {
            mSwitchActive.setChecked(false);
            getWindow().setStatusBarColor(defaultColor);
            mLl_GroupBack.setBackgroundColor(defaultColor);

        }

    }

    /**
     * Inflates groupedit_menu into a popup anchored to the tapped view; item clicks are handled by
     * a GroupMenuItemListener built with this activity.
     */
    public static void showMoreMenu(GroupDataEditActivity activity, View view) {

        PopupMenu menu = new PopupMenu(activity, view);
        MenuInflater inflater = menu.getMenuInflater();
        inflater.inflate(R.menu.groupedit_menu, menu.getMenu());

        menu.setOnMenuItemClickListener(new GroupMenuItemListener(activity));

        menu.show();

    }

    /**
     * Replaces the default back action: it does not call the superclass and instead starts
     * HomeActivity with the clear flags.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(GroupDataEditActivity.this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

}
