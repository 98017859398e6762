/*
 * Requests further highlight pages on scroll while the activity holds fewer highlights than its
 * totalCount.
 */
package app.listeners3;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.EndlessScrollListener;
import com.obsavan.mbivilia.core.HighlightsActivity;

public final class HighlightsScrollListener extends EndlessScrollListener {
    public final HighlightsActivity activity;

    public HighlightsScrollListener(HighlightsActivity activity, LinearLayoutManager llm) {
        super(llm);
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int pos) {
        HighlightsActivity act = activity;
        // With e.g. 20 of 45 loaded, a page at pos is requested; at 45 of 45, nothing is.
        if (act.highlights.size() < act.totalCount) {
            act.loadPage(pos);
        }
    }

}
