/*
 * Tests the screen that picks apps and sites to block, for a new group, an existing group and the
 * focus list. Setup clears the activity's static selection lists and registers two launcher apps
 * with Robolectric's package manager. start builds the activity from an intent, row idles the main
 * looper before reading a view holder, and until polls for asynchronous filtering. Results are
 * checked through the count text, row check marks and what DatabaseHelper returns.
 */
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
import java.util.Arrays;
import java.util.Collections;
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
        // These lists are static on the activity and would otherwise carry picks from one test
        // into the next.
        AppAndSiteActivity.selectedAppPositions = new ArrayList<>();
        AppAndSiteActivity.selectedSuggestionPositions = new ArrayList<>();
        AppAndSiteActivity.selectedSiteDomains = new ArrayList<>();
        db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // Exactly two launcher apps, so the installed list has two rows. Their order is not
        // assumed, hence the sorted comparisons and app(position).
        launcher("com.tiktok.lite", "TikTok Lite");
        launcher("com.calc", "Calculator");
    }

    @After
    public void tearDown() {
        // Only the suggestion-server test sets this property; clearing it keeps later tests from
        // using that address.
        System.clearProperty("network.base.url");
    }

    private static void launcher(String pkg, String label) {
        ComponentName cn = new ComponentName(pkg, pkg + ".Main");
        // This label is what the rows show as the app name, as the name assertions expect.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(cn).nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(cn, filter);
    }

    private void start(Intent intent) {
        controller = Robolectric.buildActivity(AppAndSiteActivity.class, intent).setup();
        activity = controller.get();
    }

    /**
     * Tries up to 100 times, idling the main looper and sleeping 20 ms between tries, then idles
     * once more. It never fails on its own; the assertions that follow do.
     */
    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first so pending adapter changes are bound before the holder at that position is
     * looked up.
     */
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

    /**
     * Reduces items of either model to sorted "package/type" strings, so the order from the
     * database or selection does not matter. Any other element type fails the cast.
     */
    private static List<String> saved(List<?> items) {
        List<String> names = new ArrayList<>();
        for (Object item : items) {
            names.add(item instanceof BlockAppItemModel
                    ? ((BlockAppItemModel) item).getPackage_name() + "/" + ((BlockAppItemModel) item).getType()
                    : ((FocusBlockAppModel) item).getPackage_name() + "/" + ((FocusBlockAppModel) item).getType());
        }
        Collections.sort(names);
        return names;
    }

    private static List<String> sorted(String... names) {
        List<String> list = new ArrayList<>(Arrays.asList(names));
        Collections.sort(list);
        return list;
    }

    private String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position, id)).getText().toString();
    }

    /**
     * The package behind an adapter position, so tests need not know which of the two apps is
     * listed first.
     */
    private String app(int position) {
        return activity.appAdapter.items.get(position).activityInfo.packageName;
    }

    @Test
    public void listsOtherLauncherAppsAndTapTogglesAPickWithTheCount() {
        start(new Intent());

        // Both names are compared without regard to order.
        assertEquals(sorted("Calculator", "TikTok Lite"),
                sorted(text(activity.mRv_AppsInStalled, 0, R.id.mTxt_app_Name), text(activity.mRv_AppsInStalled, 1, R.id.mTxt_app_Name)));
        assertEquals(2, activity.appAdapter.getItemCount());

        // The same row tapped twice: the first tap shows the check and "1 items selected", the
        // second drops both.
        tapApp(0);
        assertEquals("1 items selected", count());
        assertEquals(View.VISIBLE, row(activity.mRv_AppsInStalled, 0, R.id.mIv_IsSelected).getVisibility());

        tapApp(0);
        assertEquals("0 items selected", count());
        assertEquals(View.GONE, row(activity.mRv_AppsInStalled, 0, R.id.mIv_IsSelected).getVisibility());
    }

    @Test
    public void nextOnANewGroupSavesPicksMovesTheCounterOpensTheScheduleAndBackDropsThem() {
        PreferenceStore prefs = new PreferenceStore(RuntimeEnvironment.getApplication());
        // A new group takes its index from the stored group_index, 2 here. The group 7 row belongs
        // to another group and must survive Back.
        prefs.putInt("group_index", 2);
        db.insertBlockApp(new BlockAppItemModel("Other", "other.com", 7, "WebSite"));
        start(new Intent());
        tapApp(0);
        // The first site suggestion, youtube.com by the saved result below, becomes the second
        // pick.
        row(activity.mRv_SiteSuggestion, 0, R.id.mIv_Selected).performClick();
        assertEquals("2 items selected", count());

        activity.mBtn_Next.performClick();

        // Next stores the app as "App" and the site as "WebSite" under group 2, and advances the
        // stored group_index from 2 to 3.
        assertEquals(sorted(app(0) + "/App", "youtube.com/WebSite"), saved(db.getBlockAppsByGroup(2)));
        assertEquals(3, prefs.getInt("group_index"));
        assertEquals(DayAndTimeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        prefs.putInt("group_index", 2); // as Back on the schedule screen leaves it
        // Pausing and resuming mimics returning from the schedule screen before Back is pressed.
        controller.pause().resume();
        // Back on a new group deletes only group 2's picks and finishes; group 7 keeps its one
        // row.
        activity.mIv_Back.performClick();

        assertTrue(db.getBlockAppsByGroup(2).isEmpty());
        assertEquals(1, db.getBlockAppsByGroup(7).size());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nextOnAnExistingGroupAddsOnlyNewPicksAndReturnsToItAndBackKeepsThem() {
        // An existing group is named by the intent extras, not by the stored index.
        start(new Intent().putExtra("is_newgroup", false).putExtra("group_index", 3));
        // app(0) is already saved for group 3. With both apps picked, Next must add only app(1),
        // giving two rows rather than three.
        db.insertBlockApp(new BlockAppItemModel("x", app(0), 3, "App"));
        tapApp(0);
        tapApp(1);

        activity.mBtn_Next.performClick();

        assertEquals(sorted(app(0) + "/App", app(1) + "/App"), saved(db.getBlockAppsByGroup(3)));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroupDataEditActivity.class.getName(), next.getComponent().getClassName());
        // The edit screen receives group 3, and the stored group_index stays at 0, unlike on the
        // new-group path.
        assertEquals(3, next.getIntExtra("group_index", -1));
        assertEquals(0, new PreferenceStore(activity).getInt("group_index"));
        activity.mIv_Back.performClick();
        // Back on an existing group keeps what Next saved.
        assertEquals(2, db.getBlockAppsByGroup(3).size());
    }

    @Test
    public void nextFromFocusModeSavesFocusItemsWithoutDuplicatesAndCloses() {
        // youtube.com is already on the focus list, so picking it again must not add a second row.
        db.insertFocusBlockApp(new FocusBlockAppModel("YouTube", "youtube.com", "WebSite"));
        start(new Intent().putExtra("is_fromfocus", true));
        tapApp(0);
        row(activity.mRv_SiteSuggestion, 0, R.id.mIv_Selected).performClick();
        assertEquals("2 items selected", count());

        activity.mBtn_Next.performClick();

        assertEquals(sorted(app(0) + "/App", "youtube.com/WebSite"), saved(db.getRecentFocusBlockApps()));
        // Focus picks go only to the focus list; the group block list stays empty.
        assertTrue(db.getRecentBlockApps().isEmpty());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFreeUserIsStoppedAtTheItemLimitWithTheDialogButASubscriberIsNot() {
        // Four sites are saved in another group. The test expects one more pick to be accepted
        // (five items) and the next one, which would make six, to be refused.
        for (int i = 0; i < 4; i++) {
            db.insertBlockApp(new BlockAppItemModel("s", "s" + i + ".com", 9, "WebSite"));
        }
        start(new Intent());
        tapApp(0);
        assertEquals("1 items selected", count());

        tapApp(1);
        assertEquals("1 items selected", count());
        // The refused tap leaves the row unchecked and shows LimitReachedDialog.
        assertEquals(View.GONE, row(activity.mRv_AppsInStalled, 1, R.id.mIv_IsSelected).getVisibility());
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LimitReachedDialog));

        // Once subscribed, the same tap is accepted and the count becomes 2.
        new SubscriptionPrefs(activity).setSubscribed(true);
        tapApp(1);
        assertEquals("2 items selected", count());
    }

    @Test
    public void typingFiltersAppsAndSuggestionsAndATapPicksTheShownSuggestion() throws Exception {
        start(new Intent());
        // Filtering finishes asynchronously, hence until; "tik" leaves one app and one suggestion.
        activity.mEdt_Search.setText("tik");
        until(() -> activity.appAdapter.getItemCount() == 1 && activity.suggestionAdapter.getItemCount() == 1);

        assertEquals("TikTok Lite", text(activity.mRv_AppsInStalled, 0, R.id.mTxt_app_Name));
        assertEquals("tiktok.com", text(activity.mRv_SiteSuggestion, 0, R.id.mTxt_siteUrl));
        row(activity.mRv_SiteSuggestion, 0, R.id.mIv_Selected).performClick();
        // selectedApps holds the picks as model objects, and a suggestion is stored as type
        // WebSite.
        assertEquals(sorted("tiktok.com/WebSite"), saved(activity.selectedApps));

        // With no match, both list sections are hidden rather than shown empty.
        activity.mEdt_Search.setText("zzz");
        until(() -> activity.appAdapter.getItemCount() == 0 && activity.suggestionAdapter.getItemCount() == 0);
        assertEquals(View.GONE, activity.mLl_AppList.getVisibility());
        assertEquals(View.GONE, activity.mLl_SiteList.getVisibility());
    }

    @Test
    public void aPickInAFilteredListStaysOnThatItemWhenTheFilterIsCleared() throws Exception {
        start(new Intent());
        // Records TikTok's unfiltered position, since the install order is not fixed.
        int tiktok = app(0).equals("com.tiktok.lite") ? 0 : 1;
        activity.mEdt_Search.setText("tik");
        until(() -> activity.appAdapter.getItemCount() == 1 && activity.suggestionAdapter.getItemCount() == 1);
        tapApp(0);
        row(activity.mRv_SiteSuggestion, 0, R.id.mIv_Selected).performClick();
        assertEquals("2 items selected", count());

        // After the filter is cleared, the pick must stay on TikTok's row, not on whichever row
        // now sits at position 0. The first row of the full suggestion list must show as
        // unselected.
        activity.mEdt_Search.setText("");
        until(() -> activity.appAdapter.getItemCount() == 2 && activity.suggestionAdapter.getItemCount() > 1);
        assertEquals(View.VISIBLE, row(activity.mRv_AppsInStalled, tiktok, R.id.mIv_IsSelected).getVisibility());
        assertEquals(View.GONE, row(activity.mRv_AppsInStalled, 1 - tiktok, R.id.mIv_IsSelected).getVisibility());
        assertEquals("unselected", row(activity.mRv_SiteSuggestion, 0, R.id.mIv_Selected).getTag());
        // Tapping TikTok again removes only the app pick; the tiktok.com pick remains.
        tapApp(tiktok);
        assertEquals("1 items selected", count());
        assertEquals(sorted("tiktok.com/WebSite"), saved(activity.selectedApps));
    }

    @Test
    public void typingWithTheSuggestionServerShowsItsMatchesAndATapPicksOne() throws Exception {
        // The server's port is read back with port() and passed to the activity through
        // network.base.url, which tearDown clears.
        SuggestionServer server = SuggestionServer.start(0);
        try {
            System.setProperty("network.base.url", "http://127.0.0.1:" + server.port());
            start(new Intent());
            activity.mEdt_Search.setText("red");
            // Server results fill searchAdapter and show mLl_SearchSiteList; "red" yields the
            // single match reddit.com.
            until(() -> activity.searchAdapter.getItemCount() > 0);

            assertEquals(View.VISIBLE, activity.mLl_SearchSiteList.getVisibility());
            assertEquals(1, activity.searchAdapter.getItemCount());
            assertEquals("reddit.com", text(activity.mRv_SiteSearch, 0, R.id.mTxt_siteUrl));
            row(activity.mRv_SiteSearch, 0, R.id.mIv_Selected).performClick();
            assertEquals("1 items selected", count());
            assertEquals(sorted("reddit.com/WebSite"), saved(activity.selectedApps));

            // A tap on the shown result while the next search is on its way
            View shown = row(activity.mRv_SiteSearch, 0, R.id.mIv_Selected);
            // The new text starts another search. Tapping the reddit.com row still on screen
            // toggles that pick off, so the count returns to 0.
            activity.mEdt_Search.setText("redd");
            shown.performClick();
            assertEquals("0 items selected", count());
        } finally {
            // Stopped in finally, so a failed assertion does not leave the server running.
            server.stop();
        }
    }
}
