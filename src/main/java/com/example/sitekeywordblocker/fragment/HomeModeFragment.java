/*
 * Shows the list of blocking groups and sends the user to the add or edit screens. initViews loads
 * groups and block apps from DatabaseHelper once, fills the RecyclerView through setData, and
 * wires the create button, the filter popup and the selection toggle. onResume shows a prompt to
 * open accessibility settings whenever BlockedAccessbilityService is not enabled. The mode and
 * groupIndex fields are shared state: the create button sets mode 0, onProgress sets mode 1 with
 * an index, and openGroupEditor reads both to pick the activity. Selection mode is kept in the
 * static AppState, so it is shared beyond this fragment.
 */
package com.example.sitekeywordblocker.fragment;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MenuInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.sitekeywordblocker.Activity.GroupAddActivity;
import com.example.sitekeywordblocker.Activity.GroupDataEditActivity;
import com.example.sitekeywordblocker.ModelResponse.BlockAppItemModel;
import com.example.sitekeywordblocker.ModelResponse.GroupItemModel;
import com.example.sitekeywordblocker.Services.BlockedAccessbilityService;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.stayfocused.apps.sites.blocker.R;

import app.callback.ProgressListener;
import app.base.BaseFragment;
import app.blocker.list.HomeGroupAdapter;
import app.billing.SubscriptionPrefs;
import app.db.DatabaseHelper;
import app.dialog.AppState;
import app.dialog.DialogManager;
import app.filter.FilterMenuListener;

import java.util.ArrayList;
import java.util.List;

public class HomeModeFragment extends BaseFragment implements ProgressListener {

    @BindView(R.id.mFbtn_Create)
    public FloatingActionButton mFbtn_Create;

    @BindView(R.id.mRv_HomeGroupList)
    public RecyclerView mRv_HomeGroupList;

    @BindView(R.id.mLl_Empty)
    public LinearLayout mLl_Empty;
    @BindView(R.id.mLl_Permission)
    public LinearLayout mLl_Permission;
    @BindView(R.id.mLl_All)
    public LinearLayout mLl_All;

    @BindView(R.id.mTxt_PemissionTurnOn)
    public TextView mTxt_PemissionTurnOn;
    @BindView(R.id.mTxt_FilterTitle)
    public TextView mTxt_FilterTitle;
    @BindView(R.id.mTxt_Select)
    public TextView mTxt_Select;


    public View rootView;
    public List<GroupItemModel> groups = new ArrayList<>();
    public HomeGroupAdapter groupAdapter;
    public  androidx.fragment.app.FragmentActivity activity;
    public  List<BlockAppItemModel> blockApps = new ArrayList<>();

    public SubscriptionPrefs quotaChecker;

    public DatabaseHelper dbHelper;
    /**
     * 0 selects the add screen and 1 the edit screen in openGroupEditor; any other value makes
     * openGroupEditor start nothing.
     */
    public int mode;
    /**
     * Sent as the group_index extra and read only when mode is 1, so it may hold a stale position
     * at other times.
     */
    public int groupIndex;





    public HomeModeFragment() {
        // Required empty public constructor
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home_mode;
    }

    @Override
    public View initViews(View view) {

         rootView = view;
        activity = getActivity();
        // AppState is static and outlives this view, so the flag is cleared here; a recreated
        // screen then starts outside selection mode, which the mTxt_Select toggle below assumes.
        AppState.isSelectionMode = false;
        quotaChecker = new SubscriptionPrefs(activity);
        mFbtn_Create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Every tap forces add mode, since mode may still hold 1 from an earlier edit.
                mode = 0;
                // Both branches reach openGroupEditor with mode 0; the first also clears the
                // static first-launch flag, so later taps go through launchGroupEditor.
                if (AppState.isFirstLaunch) {
                    openGroupEditor();
                    AppState.isFirstLaunch = false;
                } else {
                    launchGroupEditor(HomeModeFragment.this);
                }
            }
        });
           // groups and blockApps are read only here, so the list and the five-item limit in
           // openGroupEditor reflect the data as it was when the view was created.
           dbHelper = new DatabaseHelper(activity);
        this.groups = dbHelper.getRecentGroups();
        this.blockApps = dbHelper.getRecentBlockApps();

        setData();
        mLl_All.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No popup opens for an empty list; FilterMenuListener receives this fragment so
                // it can act on the chosen item.
                if (groups.size() == 0) {
                    return;
                }



                PopupMenu popup = new PopupMenu(activity, view);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.select_menu, popup.getMenu());
                popup.setOnMenuItemClickListener(new FilterMenuListener(HomeModeFragment.this));
                popup.show();

            }
        });
        mTxt_Select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This guard matters because setData creates groupAdapter only when groups is
                // non-empty, so it is null here otherwise.
                if (groups.size() == 0) {
                    return;
                }

                // The label shows the action the next tap will take.
                if (AppState.isSelectionMode) {
                    AppState.isSelectionMode = false;
                    mTxt_Select.setText(getResources().getString(R.string.select));

                } else {
                    AppState.isSelectionMode = true;
                    mTxt_Select.setText(getResources().getString(R.string.cancel_button));
                }

                groupAdapter.notifyDataSetChanged();
            }
        });
        return rootView;
    }



    @Override
    public void onResume() {
        super.onResume();
        // The check runs on every resume, so returning from the settings screen hides the banner
        // once the service is on.
        boolean permissionAvailable = isAccessibiltyEnabled(activity, BlockedAccessbilityService.class);
        if (permissionAvailable) {
            mLl_Permission.setVisibility(View.GONE);
        } else {
            mLl_Permission.setVisibility(View.VISIBLE);

            // The listener is attached only on the path where the banner is visible; the flags
            // open settings as a separate task that stays out of recents.
            mTxt_PemissionTurnOn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppState.isActive = true;
                    Intent accessibility = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                    accessibility.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                            Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    startActivity(accessibility);
                }

            });
        }


    }

    // Checks whether the given accessibility service is enabled in the system settings.
    private static boolean isAccessibiltyEnabled(Context mContext, Class<BlockedAccessbilityService> serviceClass) {
        // Stays 0 when the ACCESSIBILITY_ENABLED setting is missing, which makes the method return
        // false.
        int accessibilityEnabled = 0;
        // The entry to match is package/canonical class name; with package p and class p.S the
        // target is p/p.S.
        final String service = mContext.getPackageName() + "/" + serviceClass.getCanonicalName();

        try {
            accessibilityEnabled = Settings.Secure.getInt(
                    mContext.getApplicationContext().getContentResolver(),
                    Settings.Secure.ACCESSIBILITY_ENABLED);
        } catch (Settings.SettingNotFoundException ex) {
            ex.getMessage();
        }

        TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');

        if (accessibilityEnabled == 1) {
            String settingValue = Settings.Secure.getString(
                    mContext.getApplicationContext().getContentResolver(),
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            if (settingValue != null) {
                // The setting is a colon-separated list: for p/p.S:q/q.T the splitter yields p/p.S
                // and then q/q.T, and the comparison ignores case.
                mStringColonSplitter.setString(settingValue);
                while (mStringColonSplitter.hasNext()) {
                    String accessibilityService = mStringColonSplitter.next();
                    if (accessibilityService.equalsIgnoreCase(service)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    @Override
    public void onProgress(int index) {
        // Switches to edit mode and stores the position before opening the editor; mode stays 1
        // until the create button resets it to 0.
        mode = 1;
        groupIndex = index;
        openGroupEditor();
    }




    // Opens the editor for the current mode without changing it.
    public static void launchGroupEditor(HomeModeFragment fragment) {
        fragment.openGroupEditor();
    }

    public final void openGroupEditor() {
        Intent editorIntent = null;
        switch (mode) {
            case 0:

                // When isSubscribed is false, adding is capped: with 5 or more blockApps entries
                // the limit dialog shows and no activity starts, while with 4 the add screen
                // opens.
                if (quotaChecker.isSubscribed()) {
                    editorIntent = new Intent(activity, GroupAddActivity.class);
                } else {

                    if (blockApps.size() >= 5) {
                        DialogManager.LimitReachedDialog dialogFragment = new DialogManager.LimitReachedDialog();
                        dialogFragment.show(getFragmentManager(), dialogFragment.getTag());

                        return;
                    } else {
                        editorIntent = new Intent(activity, GroupAddActivity.class);
                    }
                }


                    break;
            case 1:
                editorIntent = new Intent(activity, GroupDataEditActivity.class);
                editorIntent.putExtra("group_index", groupIndex);
                break;
        }
        // The intent is null when mode is neither 0 nor 1; the limit-dialog path has already
        // returned before this point.
        if (editorIntent != null) {
            startActivity(editorIntent);
        }
    }

    /**
     * When there are no groups, groupAdapter stays null and the empty view is shown.
     */
    private void setData() {
        if (groups.size() != 0) {
            mLl_Empty.setVisibility(View.GONE);
            groupAdapter = new HomeGroupAdapter(activity, groups, HomeModeFragment.this);
            mRv_HomeGroupList.setAdapter(groupAdapter);

        } else {
            mLl_Empty.setVisibility(View.VISIBLE);
        }
    }


}
