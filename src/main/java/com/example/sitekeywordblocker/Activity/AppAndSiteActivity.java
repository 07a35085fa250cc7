/*
 * Lets the user pick installed apps and suggested or searched websites, then stores the picked
 * apps either in the focus-mode list or under a numbered block group. initViews reads the intent
 * extras, fills the app list from launcher activities and the suggestion list from a bundled JSON
 * asset, and wires the search box and buttons. Next writes the selection through DatabaseHelper,
 * skipping packages already stored, and moves on. Selections live in instance lists plus static
 * lists, two of which onResume resets, and groupIndex is re-read on every resume.
 * searchSiteSuggestions builds and submits the remote autocomplete request for typed text.
 */
package com.example.sitekeywordblocker.Activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.example.sitekeywordblocker.ModelResponse.BlockAppItemModel;
import com.example.sitekeywordblocker.ModelResponse.FocusBlockAppModel;
import com.example.sitekeywordblocker.ModelResponse.SiteSuggestionModel;
import com.google.android.material.button.MaterialButton;
import com.stayfocused.apps.sites.blocker.R;

import app.base.BaseActivity;
import app.billing.SubscriptionPrefs;
import app.blocker.list.AppAdapter;
import app.blocker.list.SiteListAdapter;
import app.blocker.list.SuggestionListAdapter;
import app.callback.DialogCallback;
import app.callback.EventHandler;
import app.callback.ResultListener;
import app.callbacks.ActivityHolder;
import app.callbacks.SearchTextWatcher;
import app.db.DatabaseHelper;
import app.dialog.PreferenceStore;
import app.dialog.DialogManager.LimitReachedDialog;

import e.g.a.u0;

import g.d.b.e_2;
import g.d.b.i_2;
import g.d.b.j_2;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class AppAndSiteActivity extends BaseActivity implements ResultListener, EventHandler, DialogCallback {

    /**
     * Static, so these lists are shared by every instance and outlive one screen while the process
     * lives; onResume replaces the two position lists with empty ones, but selectedSiteDomains is
     * not reset in this class.
     */
    public static List<Integer> selectedAppPositions = new ArrayList<>();
    public static List<Integer> selectedSuggestionPositions = new ArrayList<>();
    public static List<String> selectedSiteDomains = new ArrayList<>();
    @BindView(R.id.mRv_AppsInStalled)
    public RecyclerView mRv_AppsInStalled;
    @BindView(R.id.mRv_SiteSuggestion)
    public RecyclerView mRv_SiteSuggestion;
    @BindView(R.id.mRv_SiteSearch)
    public RecyclerView mRv_SiteSearch;
    @BindView(R.id.mTxt_ItemCount)
    public TextView mTxt_ItemCount;
    @BindView(R.id.mTxt_SearchTitle)
    public TextView mTxt_SearchTitle;
    @BindView(R.id.mBtn_Next)
    public MaterialButton mBtn_Next;
    @BindView(R.id.mEdt_Search)
    public EditText mEdt_Search;
    @BindView(R.id.mIv_Back)
    public ImageView mIv_Back;
    @BindView(R.id.mLl_SearchSiteList)
    public LinearLayout mLl_SearchSiteList;
    @BindView(R.id.mLl_SiteList)
    public LinearLayout mLl_SiteList;
    @BindView(R.id.mLl_AppList)
    public LinearLayout mLl_AppList;
    public AppAdapter appAdapter;
    public SuggestionListAdapter suggestionAdapter;
    public SiteListAdapter searchAdapter;
    public boolean focusMode;
    public FocusBlockAppModel focusAppItem;
    public BlockAppItemModel blockAppItem;
    public PackageManager packageManager;
    public String title,subtitle;
    public String selectedPackage, selectedName;
    public PreferenceStore preferences;
    public DatabaseHelper database;
    public List<ResolveInfo> launcherApps;
    public boolean isNewGroup;
    public int groupIndex;
    /**
     * selectedApps feeds the group path of Next and the free-tier count in canAddItem, while
     * selectedFocusApps feeds only the focus path.
     */
    public ArrayList<BlockAppItemModel> selectedApps = new ArrayList<>();
    public ArrayList<FocusBlockAppModel> selectedFocusApps = new ArrayList<>();
    public List<SiteSuggestionModel> siteSuggestions = new ArrayList<>();
    public List<SiteSuggestionModel> siteSearchResults = new ArrayList<>();
    /**
     * Filled by Next from rows already in the database; as a field it keeps its contents between
     * clicks.
     */
    public ArrayList<String> existingPackageNames = new ArrayList<>();
    public List<ResolveInfo> installedApps = new ArrayList<>();
    public SubscriptionPrefs purchaseManager;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_app_and_site;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        purchaseManager = new SubscriptionPrefs(this);
        database = new DatabaseHelper(this);

        mTxt_ItemCount.setText("0 " + getResources().getString(R.string.items_selected));
        // Both extras have defaults, so an intent without them opens the screen as a new,
        // non-focus group.
        isNewGroup = getIntent().getBooleanExtra("is_newgroup", true);
        focusMode = getIntent().getBooleanExtra("is_fromfocus", false);
        // preferences is created only for a new group, and Next writes the counter through it only
        // in that case, so editing an existing group leaves the stored counter alone.
        if (isNewGroup) {
            preferences = new PreferenceStore(this);
            groupIndex = preferences.getInt("group_index");
        } else {
            groupIndex = getIntent().getIntExtra("group_index", 0);
        }
        // Querying ACTION_MAIN with CATEGORY_LAUNCHER returns one entry per launchable activity,
        // so an app with several launcher icons appears more than once; the loop drops entries of
        // this app's own package.
        final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager = getPackageManager();
        launcherApps = packageManager.queryIntentActivities(mainIntent, 0);
        for (int i=0;i<launcherApps.size();i++){
           if (!launcherApps.get(i).activityInfo.packageName.equals(getPackageName())){
               installedApps.add(launcherApps.get(i));
           }
        }
        appAdapter = new AppAdapter(this, this, installedApps);
        mRv_AppsInStalled.setAdapter(appAdapter);
        List<SiteSuggestionModel> defaultSites = null;
        try {

            // Lines are joined without separators, which keeps the JSON valid because line breaks
            // only appear as whitespace between tokens.
            InputStream is = getResources().getAssets().open("deafault_sites.json");
            String json = "";
            if (is != null) {
                InputStreamReader isr = new InputStreamReader(is);
                BufferedReader reader = new BufferedReader(isr);
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }

                is.close();
                json = sb.toString();
            }
            defaultSites = JSON.parseArray(json, SiteSuggestionModel.class);
        } catch (FileNotFoundException e) {
            e.toString();
        } catch (IOException e) {
            e.toString();
        }
        siteSuggestions = defaultSites;
        suggestionAdapter = new SuggestionListAdapter(this, siteSuggestions, this);
        mRv_SiteSuggestion.setAdapter(suggestionAdapter);

        searchAdapter = new SiteListAdapter(this, siteSearchResults, this);
        mRv_SiteSearch.setAdapter(searchAdapter);

        // set up the networking client, request queue and image cache
        g.d.g.d_2.e(getApplicationContext().getApplicationContext());
        g.d.g.b.a();
        // The null check is repeated inside the lock so that two threads that both saw null create
        // only one instance.
        if (g.d.g.a.c == null) {
            synchronized (g.d.g.a.class) {
                if (g.d.g.a.c == null) {
                    g.d.g.a.c = new g.d.g.a(new g.d.a.a(g.d.g.a.b));
                }
            }
        }
        u0.m_2 = new g.i.a();
        mEdt_Search.addTextChangedListener(new SearchTextWatcher(this));
        mBtn_Next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (focusMode) {
                    List<FocusBlockAppModel> recentFocusBlockApps = database.getRecentFocusBlockApps();
                    // Stored package names are gathered first, and each selected app is inserted
                    // only if its package is not among them; when nothing is stored, every
                    // selection is inserted. Selections are compared only with rows read before
                    // the loop, not with each other.
                    for (int i = 0; i < recentFocusBlockApps.size(); i++) {
                        existingPackageNames.add(recentFocusBlockApps.get(i).getPackage_name());
                    }

                    for (int i = 0; i < selectedFocusApps.size(); i++) {

                        if (recentFocusBlockApps.size() != 0) {
                            if (!existingPackageNames.contains(selectedFocusApps.get(i).getPackage_name())) {
                                database.insertFocusBlockApp(selectedFocusApps.get(i));
                            }

                        } else {
                            database.insertFocusBlockApp(selectedFocusApps.get(i));
                        }

                    }
                    // Focus mode closes the screen through onBackPressed, so its new-group cleanup
                    // also runs here when isNewGroup is true.
                    onBackPressed();

                } else {
                    List<BlockAppItemModel> blockAppsByGroup = database.getBlockAppsByGroup(groupIndex);
                    for (int i = 0; i < blockAppsByGroup.size(); i++) {
                        existingPackageNames.add(blockAppsByGroup.get(i).getPackage_name());
                    }

                    for (int i = 0; i < selectedApps.size(); i++) {

                        if (blockAppsByGroup.size() != 0) {
                            if (!existingPackageNames.contains(selectedApps.get(i).getPackage_name())) {
                                database.insertBlockApp(selectedApps.get(i));
                            }

                        } else {
                            database.insertBlockApp(selectedApps.get(i));
                        }

                    }
                    Intent intent;
                    // For a new group the index is advanced and saved before DayAndTimeActivity
                    // starts: with 2 stored, rows are read for group 2 and 3 is saved, and
                    // onResume then reads 3 on return. An existing group goes to
                    // GroupDataEditActivity with its index unchanged.
                    if (isNewGroup) {
                        intent = new Intent(AppAndSiteActivity.this, DayAndTimeActivity.class);
                        groupIndex++;
                        preferences.putInt("group_index", groupIndex);
                    } else {
                        intent = new Intent(AppAndSiteActivity.this, GroupDataEditActivity.class);
                        intent.putExtra("group_index", groupIndex);
                    }
                    startActivity(intent);
                }
            }
        });
        mIv_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Returns true when the user may add more items. Subscribers are never limited, while free
     * users may add one while stored and selected apps together number under 5, so they end with
     * at most 5 (for example 3 stored plus 1 selected passes, but 3 plus 2 shows the dialog).
     */
    public final boolean canAddItem() {

        if (purchaseManager.isSubscribed()) {
            return true;
        }

        List<BlockAppItemModel> recentBlockApps = database.getRecentBlockApps();
        int newSize = selectedApps.size();
        int alreadyAdded = recentBlockApps.size();

        if (alreadyAdded + newSize < 5)
            return true;

        // free users are limited, so show the limit dialog instead
        LimitReachedDialog limitDialog = new LimitReachedDialog();
        // The dialog is shown as a side effect of each refused call, so every false result shows
        // it again.
        limitDialog.show(getSupportFragmentManager(), limitDialog.getTag());
        return false;
    }

    /**
     * Abandoning a new group deletes the rows stored under groupIndex before leaving; an existing
     * group keeps its rows.
     */
    public void onBackPressed() {
        if (isNewGroup) {
            database.deleteBlockAppsByGroup(groupIndex);
        }

        // The dispatcher runs any registered back callbacks and, with none, falls back to the
        // platform's default back handling.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading here picks up a counter that Next advanced before the next screen was opened.
        if (isNewGroup) {
            preferences = new PreferenceStore(this);
            groupIndex = preferences.getInt("group_index");
        } else {
            groupIndex = getIntent().getIntExtra("group_index", 0);
        }
        purchaseManager.isSubscribed();
        // Fresh empty lists replace the static positions, dropping selections carried over from
        // earlier, before both adapters are asked to rebind their rows.
        selectedAppPositions = new ArrayList<>();
        selectedSuggestionPositions = new ArrayList<>();
        appAdapter.notifyDataSetChanged();
        suggestionAdapter.notifyDataSetChanged();
    }


    /**
     * A new siteSearchResults list replaces the old one on each call, and the response is routed
     * to an ActivityHolder wrapping the given activity.
     */
    public static void searchSiteSuggestions(final AppAndSiteActivity activity, CharSequence query) {

        activity.siteSearchResults = new ArrayList<>();

        // The builder keeps a list of values per parameter name; the typed text joins the "query"
        // list only when absent, and the list is created on first use.
        e_2.e_3 requestBuilder = new e_2.e_3<>("https://autocomplete.clearbit.com/v1/companies/suggest");
        String queryText = query.toString();
        // query parameters are kept as a list of values per key
        List queryValues = (List) requestBuilder.e.get("query");
        if (queryValues == null) {
            queryValues = new ArrayList<>();
            requestBuilder.e.put("query", queryValues);
        }
        if (!queryValues.contains(queryText)) {
            queryValues.add(queryText);
        }
        requestBuilder.a = i_2.LOW;
        e_2 apiRequest = new e_2<>(requestBuilder);
        ActivityHolder listener = new ActivityHolder(activity);
        apiRequest.f = j_2.JSON_ARRAY;
        apiRequest.w = listener;

        g.d.g.b requestQueue = g.d.g.b.a();
        try {
            // Adding and submitting sit in separate try blocks, so a failure in either only prints
            // its stack trace and the caller sees no error.
            requestQueue.a.add(apiRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Each request is numbered from the queue's counter, then submitted to one of two
            // executors depending on whether its setting equals IMMEDIATE.
            apiRequest.e_4 = requestQueue.b.incrementAndGet();
            g.d.c.a executor;
            if (apiRequest.b_3 == i_2.IMMEDIATE) {
                executor = ((g.d.c.c) g.d.c.b.a().a).b;
            } else {
                executor = ((g.d.c.c) g.d.c.b.a().a).a;
            }
            executor.submit(new g.d.g.e_2(apiRequest));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
