/*
 * Turns a JSON array of site search results into SiteSuggestionModel entries and installs them in
 * the AppAndSiteActivity it holds. onResponse builds one model per object from its "name" and
 * "domain" fields, stores the list on the activity and on the search adapter, then asks the
 * adapter to redraw; onError only logs.
 */
package app.callbacks;

import android.util.Log;

import com.example.sitekeywordblocker.Activity.AppAndSiteActivity;
import com.example.sitekeywordblocker.ModelResponse.SiteSuggestionModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Receives the site search results and shows them in the activity's search list. */
public class ActivityHolder implements g.d.f.e_2 {
    public final AppAndSiteActivity activity;

    public ActivityHolder(AppAndSiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONArray response) {
        List<SiteSuggestionModel> results = new ArrayList<>();
        for (int i = 0; i < response.length(); i++) {
            JSONObject item = response.optJSONObject(i);
            // Elements that are not JSON objects are skipped, so an array of three with one plain
            // string yields two models; a missing key becomes an empty string through optString.
            if (item == null) {
                continue;
            }
            SiteSuggestionModel model = new SiteSuggestionModel();
            model.setTitle(item.optString("name"));
            model.setDomains(item.optString("domain"));
            results.add(model);
        }
        // The same list instance goes to the activity field and the adapter, and
        // notifyDataSetChanged must follow the swap for the list to redraw with the new items.
        activity.siteSearchResults = results;
        activity.searchAdapter.items = results;
        activity.searchAdapter.notifyDataSetChanged();
    }

    /** A failed search leaves the list as it is. */
    @Override
    public void onError(g.d.d.a error) {
        Log.w("ActivityHolder", "site search failed", error);
    }
}
