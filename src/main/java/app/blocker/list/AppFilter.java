/*
 * Narrows AppAdapter's rows to apps whose label contains the search text, ignoring case.
 * performFiltering builds the result from allItems, and publishResults makes it the adapter's
 * items and redraws.
 */
package app.blocker.list;

import android.content.pm.ResolveInfo;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppFilter extends Filter {

    public final AppAdapter adapter;

    public AppFilter(AppAdapter adapter) {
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

            ArrayList<ResolveInfo> filteredList = new ArrayList<>();
            Iterator<ResolveInfo> iterator = adapter.allItems.iterator();
            while (iterator.hasNext()) {
                ResolveInfo next = iterator.next();
                // Labels are loaded again for each entry on every query, and null entries are
                // skipped. Example: query "Ma" keeps both "Maps" and "Gmail", since each
                // lowercased label contains "ma".
                if (next != null && ((String) next.activityInfo.loadLabel(adapter.packageManager)).toLowerCase().contains(queryString)) {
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
        // Replacing only items leaves allItems as it was, so the full-list indexes used for
        // selection still hold.
        adapter.items = (List<ResolveInfo>) results.values;
        adapter.notifyDataSetChanged();
    }

}
