/*
 * Loads and shows one chapter for ChapterActivity in two steps. Kind 4 runs off the main thread:
 * it reads the chapter's verses and the highlights, favorites and bookmarks in their verse-id
 * range, stores all four on the activity, then posts a kind 5 instance to the handler. Any other
 * kind runs on the handler's thread and builds the VerseAdapter from those activity fields, so it
 * only finds data after a kind 4 run has filled them.
 */
package tasks;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obsavan.mbivilia.core.ChapterActivity;
import com.obsavan.mbivilia.user_models.ObBookmark;
import com.obsavan.mbivilia.user_models.ObHighlight;
import com.obsavan.mbivilia.user_models.ObNewFavorite;

import java.util.ArrayList;
import java.util.TreeMap;

import app.adapters.VerseAdapter;
import app.bible.util.AppUtils;
import app.bible.verses.VerseRef;
import app.bible.verses.VerseRepository;

/**
 * Loads a chapter for ChapterActivity. Kind 4 reads the verses of the chosen version with their
 * highlights, favorites and bookmarks off the UI thread, then posts kind 5 to the handler, which
 * shows them.
 */
public final class LoadChapterRunnable implements Runnable {
    public final ChapterActivity activity;
    public final int kind;
    public final Handler handler;

    public LoadChapterRunnable(ChapterActivity activity, int kind, Handler handler) {
        this.activity = activity;
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public void run() {
        ChapterActivity act = activity;
        switch (kind) {
            case 4: {
                ArrayList<VerseRef> verses = VerseRepository.listVersesInChapter(act.bibleVersion, act.bookId, act.chapterNum);
                TreeMap<String, ObHighlight> highlights = new TreeMap<>();
                TreeMap<Integer, ObNewFavorite> favoriteMap = new TreeMap<>();
                TreeMap<Integer, ObBookmark> bookmarkMap = new TreeMap<>();
                // Highlights, favorites and bookmarks are looked up by the verse ids the chapter
                // spans.
                if (verses.size() > 0) {
                    // The first and last verse ids bound the lookups. An empty chapter skips all
                    // three lookups, and the adapter then gets empty maps.
                    int first = verses.get(0).getVerseId();
                    int last = verses.get(verses.size() - 1).getVerseId();
                    for (ObHighlight highlight : AppUtils.findHighlightsByVerse(act.bibleVersion, first, last)) {
                        // The key is the verse id and the version joined as text, so verse 1001 in
                        // KAM gives "1001KAM". A later highlight with the same key replaces an
                        // earlier one.
                        highlights.put(highlight.getVerseId() + highlight.getVersion(), highlight);
                    }
                    for (ObNewFavorite favorite : AppUtils.favoritesInRange(first, last)) {
                        // The key is the verse number, so two favorites with the same number keep
                        // only the one read last.
                        favoriteMap.put(favorite.getVerseNum(), favorite);
                    }
                    for (ObBookmark bookmark : AppUtils.bookmarksInRange(first, last)) {
                        bookmarkMap.put(bookmark.getBookmarkId(), bookmark);
                    }
                }
                // All four fields are written before the post below, so the kind 5 step on the
                // handler's thread sees a complete set.
                act.verses = verses;
                act.highlights = highlights;
                act.favoriteMap = favoriteMap;
                act.bookmarkMap = bookmarkMap;
                handler.post(new LoadChapterRunnable(act, 5, handler));
                return;
            }
            default: {
                // The activity is passed both as the context and as a separate argument of the
                // adapter.
                act.selection = new VerseAdapter(act, act.verses, act.favoriteMap, act.bookmarkMap, act, act.bibleVersion, act.highlights);
                act.viewBinding.list.setLayoutManager(new LinearLayoutManager(act));
                act.viewBinding.list.setAdapter(act.selection);
                // verseNum counts from 1 and adapter positions count from 0, so verse 5 scrolls to
                // position 4.
                act.viewBinding.list.scrollToPosition(act.verseNum - 1);
                // The progress bar is hidden only after the adapter is attached and the list is
                // scrolled.
                act.viewBinding.progressBar.setVisibility(View.GONE);
                act.resetToolbar();
            }
        }
    }
}
