/*
 * Narrows the adapter's full list (filteredApps) to the rows it shows (apps). performFiltering
 * collects the matches, and Filter then hands them to publishResults on the UI thread, which swaps
 * them in and redraws.
 */
package app.apps;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * AppsAdapter's filter: keeps the apps of filteredApps (the full list) whose name contains the
 * query, accent- and case-insensitively as the highlight matches, and shows them in apps. An empty
 * query shows every app.
 */
public final class AppFilter extends Filter {

  public final AppsAdapter adapter;

  public AppFilter(final AppsAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public FilterResults performFiltering(final CharSequence constraint) {
    // Only the query is lowercased here, while each name goes through normalize. Every name
    // contains the empty string, so an empty query keeps all apps. For example, "CL" becomes "cl"
    // and keeps Clock and Éclair but not Notes.
    final String query = constraint.toString().toLowerCase();
    final List<AppInfo> matches = new ArrayList<>();
    for (final Object o : adapter.filteredApps) {
      if (AppsAdapter.normalize(((AppInfo) o).name).contains(query)) {
        matches.add((AppInfo) o);
      }
    }
    final FilterResults results = new FilterResults();
    results.values = matches;
    results.count = matches.size();
    return results;
  }

  @Override
  public void publishResults(final CharSequence constraint, final FilterResults results) {
    // This is set before notifyDataSetChanged, so anything read during the rebind already sees the
    // new query.
    AppsAdapter.searchQuery = constraint.toString().toLowerCase();
    adapter.apps.clear();
    adapter.apps.addAll((List) results.values);
    adapter.notifyDataSetChanged();
  }
}
