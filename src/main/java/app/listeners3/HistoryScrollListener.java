/*
 * Pages in more history items as a staggered grid scrolls, but only while the activity holds fewer
 * items than its totalCount.
 */
package app.listeners3;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.ui.EndlessScrollListener;
import com.obsavan.mbivilia.core.HistoryActivity;

public final class HistoryScrollListener extends EndlessScrollListener {
    public final HistoryActivity activity;

    public HistoryScrollListener(HistoryActivity activity, StaggeredGridLayoutManager staggeredGridLayoutManager) {
        super(staggeredGridLayoutManager);
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int pos) {
        HistoryActivity act = activity;
        // A count equal to the total, e.g. 30 of 30, stops further page loads.
        if (act.items.size() < act.totalCount) {
            act.loadPage(pos);
        }
    }

}
