/*
 * Fetches one page of search results on a worker thread and applies it on the handler's thread.
 * The query, testament and match mode come from SearchResultsActivity's static fields; the version
 * and the offset come from the activity. The page is then appended to results and showResults is
 * called.
 */
package tasks;

import android.os.Handler;

import com.obsavan.mbivilia.core.SearchResultsActivity;

import app.bible.verses.VerseRef;
import app.bible.verses.VerseRepository;

import java.util.ArrayList;

/**
 * Loads one page (30 verses) of SearchResultsActivity's search off the UI thread, starting at its
 * resultOffset, then appends it to results and shows it on the handler's (main) thread.
 */
public final class SearchTask implements Runnable {
    public final SearchResultsActivity activity;
    public final int kind;
    public final Handler handler;

    public SearchTask(SearchResultsActivity activity, int kind, Handler handler) {
        this.activity = activity;
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public void run() {
        SearchResultsActivity act = activity;
        ArrayList<VerseRef> page = new ArrayList<>();
        // A search that throws is ignored and leaves an empty page, so showResults still runs and
        // the list keeps its earlier rows.
        try {
            page = VerseRepository.searchVerses(SearchResultsActivity.query,
                    SearchResultsActivity.testament, SearchResultsActivity.matchMode, act.version, act.resultOffset);
        } catch (Exception ignored) {
        }
        // The list the adapter shows only changes on the main thread
        final ArrayList<VerseRef> found = page;
        handler.post(() -> {
            act.results.addAll(found);
            act.showResults();
        });
    }
}
