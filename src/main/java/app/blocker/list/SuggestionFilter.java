/*
 * Narrows SuggestionListAdapter's rows to suggestions whose domain contains the search text,
 * ignoring case; titles are not searched. performFiltering builds the result from allItems, and
 * publishResults makes it the adapter's items and redraws.
 */
package app.blocker.list;

import android.widget.Filter;

import com.example.sitekeywordblocker.ModelResponse.SiteSuggestionModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SuggestionFilter extends Filter {

    public final SuggestionListAdapter adapter;

    public SuggestionFilter(SuggestionListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence filteredString) {
        FilterResults filterResults = new FilterResults();

        // Null or empty text returns allItems itself, so items becomes the full list object again.
        if (filteredString == null || filteredString.length() == 0) {
            filterResults.count = adapter.allItems.size();
            filterResults.values = adapter.allItems;
        } else {
            String queryString = filteredString.toString().toLowerCase();

            ArrayList<SiteSuggestionModel> filteredList = new ArrayList<>();
            Iterator<SiteSuggestionModel> iterator = adapter.allItems.iterator();
            while (iterator.hasNext()) {
                SiteSuggestionModel next = iterator.next();
                // Null entries are skipped. Example: query "AMP" keeps "example.com", since the
                // lowercased domain contains "amp".
                if (next != null && next.getDomains().toLowerCase().contains(queryString)) {
                    filteredList.add(next);
                }
            }
            filterResults.count = filteredList.size();
            filterResults.values = filteredList;
        }
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        // Replacing only items leaves allItems as it was, so the stored full-list indexes still
        // point at the same sites.
        adapter.items = (List<SiteSuggestionModel>) results.values;
        adapter.notifyDataSetChanged();
    }

}
