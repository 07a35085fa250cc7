/*
 * Lets the user name a group and pick its color and icon, then writes it to the TAB_GROUPDATA
 * table and opens GroupDataEditActivity for it. initViews chooses create or edit mode from the
 * is_newgroup extra. In edit mode it loads the group's first row and preselects its color and
 * icon. In create mode it takes the day string and full-day flag from the intent and the index
 * from preferences. The icon list reports picks through onValueChanged, and the Done button
 * inserts or updates the row from the current fields.
 */
package com.example.sitekeywordblocker.Activity;

import android.content.ContentValues;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.sitekeywordblocker.ModelResponse.GroupItemModel;
import com.google.android.material.button.MaterialButton;
import com.stayfocused.apps.sites.blocker.R;

import app.base.BaseActivity;
import app.billing.SubscriptionPrefs;
import app.blocker.list.ColorPickerAdapter;
import app.blocker.list.GroupIconAdapter;
import app.callback.ActionListener;
import app.callback.ValueListener;
import app.db.DatabaseHelper;
import app.dialog.PreferenceStore;

import g.e.a.s.k.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupThemeActivity extends BaseActivity implements ActionListener,ValueListener{

    @BindView(R.id.mRv_ColorPicker)
    public RecyclerView mRv_ColorPicker;
    @BindView(R.id.mRv_GroupIcon)
    public RecyclerView mRv_GroupIcon;
    @BindView(R.id.mIv_GroupIcon)
    public ImageView mIv_GroupIcon;
    @BindView(R.id.mBtn_Done)
    public MaterialButton mBtn_Done;
    @BindView(R.id.mEdt_GroupName)
    public EditText mEdt_GroupName;
    @BindView(R.id.mIv_Back)
    public ImageView mIv_Back;

    public ColorPickerAdapter colorAdapter;
    public GroupIconAdapter iconAdapter;
    /**
     * Static, so all instances share them; initViews resets both to 0 before loading, so an
     * earlier screen's choice does not carry over.
     */
    public static int selectedIconIndex = 0,selectedColorIndex=0;
    public String dayString;
    public int groupColor;
    public boolean isNewGroup;
    public boolean isFullDay;
    /**
     * In create mode this starts at the stored preference value and is lowered by one after the
     * insert, so the value passed on names the row that was written.
     */
    public int groupIndex;
    public List<GroupItemModel> groupItems = new ArrayList<>();
    public SubscriptionPrefs purchaseChecker;
    public DatabaseHelper database;
    public static String[] circleColors;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_group_theme;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        purchaseChecker = new SubscriptionPrefs(this);
        ActivityUtils.setStatusBarColor(this, R.color.white);
        selectedIconIndex = 0;
        selectedColorIndex = 0;
        groupColor = getResources().getColor(R.color.deafult_color);
        isNewGroup = getIntent().getBooleanExtra("is_newgroup", true);
        database = new DatabaseHelper(this);
        circleColors = getResources().getStringArray(R.array.circleColor);
        if (!isNewGroup){
            groupIndex = getIntent().getIntExtra("group_index", 0);
            // Only the first row returned for this index supplies name, color and icon; an empty
            // list makes get(0) throw.
            groupItems = database.getGroupsByGroupIndex(groupIndex);
            mEdt_GroupName.setText(groupItems.get(0).getGroup_name());
            groupColor = groupItems.get(0).getGroup_color();
            mIv_GroupIcon.setBackgroundTintList(ColorStateList.valueOf(groupColor));

            // Finds the palette entry equal to the stored color. If several match, the last one
            // wins; if none matches, the index stays 0.
            for (int i = 0; i<circleColors.length; i++){
                int colorCode = Color.parseColor(circleColors[i]);
                if (colorCode == groupColor){
                    selectedColorIndex = i;
                }
            }

            String iconNameWithNumber = groupItems.get(0).getGroup_icon();
            // getIdentifier returns 0 when no drawable has the stored name.
            int iconDrawableResource = getResources().getIdentifier(iconNameWithNumber, "drawable", getPackageName());
            mIv_GroupIcon.setImageResource(iconDrawableResource);
            // Recovers the icon index from the digits in the stored name, which onClick writes as
            // "ic_group" plus the index: "ic_group12" gives "12" and so 12. A name without digits
            // makes parseInt fail on the empty string.
            StringBuilder extractedNumbers = new StringBuilder();
            for (int i = 0; i < iconNameWithNumber.length(); i++) {
                char currentChar = iconNameWithNumber.charAt(i);
                if (Character.isDigit(currentChar)) {
                    extractedNumbers.append(currentChar);
                }
            }
            selectedIconIndex = Integer.parseInt(extractedNumbers.toString());
        }
        else {
            dayString = getIntent().getStringExtra("day_String");
            isFullDay = getIntent().getBooleanExtra("is_fullday",true);
            // The new group's index comes from the group_index preference, not from the intent.
            groupIndex = new PreferenceStore(this).getInt("group_index");
        }

        colorAdapter = new ColorPickerAdapter(this,circleColors,this);
        mRv_ColorPicker.setAdapter(colorAdapter);
        // Offers 25 icons and reports a pick back through onValueChanged on this activity.
        iconAdapter = new GroupIconAdapter(this, 25,this);
        mRv_GroupIcon.setAdapter(iconAdapter);


        mBtn_Done.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {

                // Saving requires a non-empty name; otherwise a toast asks for one and nothing is
                // written.
                if (!mEdt_GroupName.getText().toString().equals(null) && !mEdt_GroupName.getText().toString().equals("")){

                    // Rebuilt from the selected index in the same form that initViews parses;
                    // index 7 gives "ic_group7".
                    String groupIcon = "ic_group" + selectedIconIndex;
                    String groupName = mEdt_GroupName.getText().toString();
                    if (isNewGroup){

                        // The new row is stored under groupIndex - 1 and as inactive (0), with the
                        // full-day flag inverted: true is stored as 0 and false as 1.
                        GroupItemModel group = new GroupItemModel(
                                groupIndex - 1,
                                dayString,
                                groupColor,
                                groupIcon,
                                groupName,
                                0,
                                isFullDay ? 0 : 1
                        );
                        SQLiteDatabase db = database.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("group_index",group.getGroup_index());
                        values.put("day_string", group.getDay_string());
                        values.put("group_color", group.getGroup_color());
                        values.put("group_icon", group.getGroup_icon());
                        values.put("group_name", group.getGroup_name());
                        values.put("is_active", group.getIs_active());
                        values.put("is_fullday", group.getIs_fullday());
                        db.insert("TAB_GROUPDATA", null, values);
                        db.close();
                        // Kept in step with the stored row: a preference value of 5 stores index 4
                        // and passes 4 to the next screen.
                        groupIndex = groupIndex - 1;
                    }
                    else {
                        // Rewrites the group's first row, keeping its id, index, day string,
                        // active and full-day values; only color, icon and name come from this
                        // screen.
                        List<GroupItemModel> groups = database.getGroupsByGroupIndex(groupIndex);
                        database.updateGroup(groups.get(0).getId(),groups.get(0).getGroup_index(),groups.get(0).getDay_string(),groupColor,groupIcon,groupName,groups.get(0).getIs_active(),groups.get(0).getIs_fullday());
                    }
                    Intent i = new Intent(GroupThemeActivity.this, GroupDataEditActivity.class);
                    i.putExtra("group_index",groupIndex);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                }
                else {
                    ActivityUtils.showToast(GroupThemeActivity.this,getResources().getString(R.string.enter_group_name),Toast.LENGTH_LONG);
                }
            }
        });

        mIv_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Called by the icon adapter with the picked number. It shows the matching drawable, records
     * the index used on save, and redraws the whole icon list.
     */
    @Override
    public void onValueChanged(int iconNumber) {
        String iconResourceName = "ic_group" + iconNumber;
        int iconResourceId = getResources().getIdentifier(iconResourceName, "drawable", getPackageName());
        mIv_GroupIcon.setImageResource(iconResourceId);
        selectedIconIndex = iconNumber;
        iconAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        purchaseChecker.isSubscribed();
    }
}
