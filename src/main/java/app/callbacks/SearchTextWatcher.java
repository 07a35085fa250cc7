/*
 * Drives AppAndSiteActivity's search as the user types. onTextChanged shows the site search list
 * only while the query is non-empty and starts a site suggestion lookup; afterTextChanged filters
 * the app adapter and the suggestion adapter with the same text and shows or hides each section by
 * its filtered item count.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.example.sitekeywordblocker.Activity.AppAndSiteActivity;

public class SearchTextWatcher implements TextWatcher {
    public final AppAndSiteActivity activity;

    public SearchTextWatcher(AppAndSiteActivity activity) {
        this.activity = activity;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty query hides the search list, yet the lookup below is still started for it.
        if (s.length() != 0) {
            activity.mLl_SearchSiteList.setVisibility(View.VISIBLE);
        } else {
            activity.mLl_SearchSiteList.setVisibility(View.GONE);
        }
        AppAndSiteActivity.searchSiteSuggestions(activity, s);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Filtering runs in the background, so each section is shown or hidden once its results
        // are published.
        activity.appAdapter.getFilter().filter(s.toString(), count -> {
            // The count argument is not used; visibility follows the adapter's item count read
            // inside the completion callback.
            if (activity.appAdapter.getItemCount() != 0)
                activity.mLl_AppList.setVisibility(View.VISIBLE);
            else activity.mLl_AppList.setVisibility(View.GONE);
        });
        activity.suggestionAdapter.getFilter().filter(s.toString(), count -> {
            if (activity.suggestionAdapter.getItemCount() != 0)
                activity.mLl_SiteList.setVisibility(View.VISIBLE);
            else activity.mLl_SiteList.setVisibility(View.GONE);
        });
    }
}
