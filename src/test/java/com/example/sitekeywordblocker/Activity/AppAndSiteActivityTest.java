package com.example.sitekeywordblocker.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.sitekeywordblocker.ModelResponse.BlockAppItemModel;
import com.example.sitekeywordblocker.ModelResponse.FocusBlockAppModel;
import com.stayfocused.apps.sites.blocker.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.billing.SubscriptionPrefs;
import app.db.DatabaseHelper;
import app.dialog.DialogManager.LimitReachedDialog;
import app.dialog.PreferenceStore;
import suggest.SuggestionServer;

@RunWith(RobolectricTestRunner.class)
public class AppAndSiteActivityTest {
    private DatabaseHelper db;
    private ActivityController<AppAndSiteActivity> controller;
    private AppAndSiteActivity activity;

    @Before
    public void setUp() {
        AppAndSiteActivity.selectedAppPositions = new ArrayList<>();
        AppAndSiteActivity.selectedSuggestionPositions = new ArrayList<>();
        AppAndSiteActivity.selectedSiteDomains = new ArrayList<>();
        db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        launcher("com.tiktok.lite", "TikTok Lite");
        launcher("com.calc", "Calculator");
    }

    @After
    public void tearDown() {
        System.clearProperty("network.base.url");
    }

    private static void launcher(String pkg, String label) {
        ComponentName cn = new ComponentName(pkg, pkg + ".Main");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(cn).nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(cn, filter);
    }

    private AppAndSiteActivity start(Intent intent) {
        controller = Robolectric.buildActivity(AppAndSiteActivity.class, intent).setup();
        activity = controller.get();
        return activity;
    }

    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(RecyclerView list, int position, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private void tapApp(int position) {
        row(activity.mRv_AppsInStalled, position, R.id.mFl_Icon).performClick();
    }

    private String count() {
        return activity.mTxt_ItemCount.getText().toString();
    }

    private List<String> packages(List<? extends BlockAppItemModel> items) {
        List<String> names = new ArrayList<>();
        for (BlockAppItemModel item : items) names.add(item.getPackage_name() + "/" + item.getType());
        return names;
    }

    private String label(int position) {
        return ((TextView) row(activity.mRv_AppsInStalled, position, R.id.mTxt_app_Name)).getText().toString();
    }

    @Test
    public void listsOtherLauncherAppsAndTapTogglesAPickWithTheCount() {
        start(new Intent());

        assertEquals(2, activity.appAdapter.getItemCount());
        assertEquals("TikTok Lite", label(0));
        assertEquals("Calculator", label(1));

        tapApp(0);
        assertEquals("1 items selected", count());
        assertEquals(View.VISIBLE, row(activity.mRv_AppsInStalled, 0, R.id.mIv_IsSelected).getVisibility());

        tapApp(0);
        assertEquals("0 items selected", count());
        assertEquals(View.GONE, row(activity.mRv_AppsInStalled, 0, R.id.mIv_IsSelected).getVisibility());
    }
}
