/*
 * Pages search results for SearchResultsActivity. While results holds fewer than resultCount
 * entries, each load-more callback sets resultOffset, shows the progress bar and starts the search
 * task again.
 */
package app.listeners3;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.EndlessScrollListener;
import com.obsavan.mbivilia.core.SearchResultsActivity;

public final class SearchScrollListener
        extends EndlessScrollListener
{
    public final SearchResultsActivity activity;
    public SearchScrollListener (
            SearchResultsActivity activity,
            LinearLayoutManager linearLayoutManager
    ) {
        super(linearLayoutManager);
        this.activity = activity;
    }

    @Override
    public final void onLoadMore
            (
                     int offset
            ) {
        // Paging stops once results reaches resultCount; for example, 90 held of 90 found means
        // nothing starts.
        if (activity.results.size() < activity.resultCount) {
            // Results are loaded in pages of 30
            activity.resultOffset = offset * 30;

            if (activity.resultCount > 0) {
                activity.binding.bar.setVisibility(View.VISIBLE);
                activity.startSearchTask();
            } else {
                activity.binding.txtResults.setVisibility(View.VISIBLE);
                activity.binding.bar.setVisibility(View.GONE);
            }
        }
    }
}
