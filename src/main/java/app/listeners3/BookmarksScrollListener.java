/*
 * Loads further bookmark pages as the list scrolls, but only while the activity holds fewer
 * bookmarks than its totalCount.
 */
package app.listeners3;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.EndlessScrollListener;
import com.obsavan.mbivilia.core.BookmarksActivity;

public final class BookmarksScrollListener extends EndlessScrollListener {
    public final BookmarksActivity activity;

    public BookmarksScrollListener(BookmarksActivity activity, LinearLayoutManager llm) {
        super(llm);
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int pos) {
        BookmarksActivity act = activity;
        // Once the size reaches totalCount, e.g. 40 of 40, no further page is requested.
        if (act.bookmarks.size() < act.totalCount) {
            act.loadPage(pos);
        }
    }

}
