/*
 * Keeps bookmarks and their verses in two parallel lists and fills them 30 at a time.
 * reloadBookmarks counts the bookmarks with a non-empty comment and restarts at page 0,
 * BookmarksScrollListener asks for later pages, and a new sort choice also restarts at page 0. The
 * shared list screen, selection, delete confirmation and export come from ExportListActivity,
 * which this class feeds through selectionAdapter, rowCode and listTitle. The options menu routes
 * delete, sort and export.
 */
package com.obsavan.mbivilia.core;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.n_2;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.user_models.ObBookmark;
import com.obsavan.mbivilia.user_models.ObBookmarkEntityInfo;

import java.util.ArrayList;
import java.util.List;

import app.adapters.BookmarkAdapter;
import app.adapters.ToggleSelectionAdapter;
import app.bible.util.AppUtils;
import app.bible.verses.VerseRef;
import app.bible.verses.VerseRepository;
import app.listeners2.ClickActionHandler;
import app.listeners2.ClickHandler;
import app.listeners3.BookmarksScrollListener;
import app.listeners3.ConfirmDialogListener;
import app.support2.ActionHandler;
import io.objectbox.query.QueryBuilder.StringOrder;

/**
 * Lists the bookmarks (verses with a comment) page by page. A tap opens the verse; a long press
 * starts selecting, and selected bookmarks can be deleted (their comment is emptied). The order
 * can be changed, and the list exported as a PDF document.
 */
public class BookmarksActivity extends ExportListActivity {
    public static final int REQUEST_CODE = 0;

    /** The bookmarks listed; `verses` holds the verse of each at the same index. */
    public final ArrayList<ObBookmark> bookmarks = new ArrayList<>();
    public BookmarkAdapter bookmarksAdapter;
    public long totalCount = 0;
    public int offset = 0;
    /** AppUtils.bookmarksQuery's order: 0 newest first, 1 books ascending, 2 books descending, 3 oldest first. */
    public int sortOrder = 0;
    /**
     * Registered in a field initializer, so it exists before the activity starts, as
     * registerForActivityResult requires; ActionHandler 7 receives its result.
     */
    public final ActivityResultLauncher<Intent> createDocumentLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActionHandler(7, this));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding is inherited from ExportListActivity and is used only after super.onCreate.
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.backUpButton.setOnClickListener(new ClickActionHandler(5, this));
        binding.noItemsText.setOnClickListener(new ClickHandler(7, this));
        reloadBookmarks();
    }

    @Override
    protected ToggleSelectionAdapter<?> selectionAdapter() {
        // Null until the first page with bookmarks is loaded.
        return bookmarksAdapter;
    }

    /** Code 5 is a bookmark row. */
    @Override
    protected int rowCode() {
        return 5;
    }

    @Override
    protected String listTitle() {
        return "Bookmarks";
    }

    /** Counts the bookmarks again and lists them from the first page. */
    public final void reloadBookmarks() {
        if (bookmarksAdapter != null) {
            bookmarksAdapter.reloadSelection();
        }
        // Leaving selection mode and redrawing the menu before the list is rebuilt means no
        // selection actions stay shown.
        selectionMode = false;
        invalidateOptionsMenu();
        // A deleted bookmark keeps its row with an empty comment
        totalCount = n_2.j.boxFor(ObBookmark.class).query()
                .notNull(ObBookmarkEntityInfo.comment)
                .notEqual(ObBookmarkEntityInfo.comment, "", StringOrder.CASE_SENSITIVE)
                .build().count();
        loadPage(0);
    }

    /** Adds page `page` (30 rows) to the list; page 0 starts it over. */
    public final void loadPage(int page) {
        // Page 2 gives offset 60, so loading starts at the 61st bookmark.
        offset = page * 30;
        // Both lists are cleared together, so bookmarks.get(i) and verses.get(i) stay paired.
        if (offset == 0) {
            bookmarks.clear();
            verses.clear();
        }
        // With no bookmarks the empty text shows in place of the list, and no page is queried.
        if (totalCount <= 0) {
            binding.progressBar.setVisibility(View.GONE);
            binding.noItemsText.setVisibility(View.VISIBLE);
            binding.itemsList.setVisibility(View.GONE);
            return;
        }
        binding.noItemsText.setVisibility(View.GONE);
        binding.itemsList.setVisibility(View.VISIBLE);
        // Every verse is read in the one version that getVersionCode returns.
        String version = getVersionCode();
        int oldSize = bookmarks.size();
        for (ObBookmark bookmark : AppUtils.bookmarksQuery(offset, sortOrder)) {
            bookmarks.add(bookmark);
            verses.add(VerseRepository.getVerseById(bookmark.getBookmarkId(), version));
        }
        binding.progressBar.setVisibility(View.GONE);
        // A fresh start, or a missing adapter, builds a new adapter and scroll listener;
        // clearOnScrollListeners stops the old listener from firing as well.
        if (offset == 0 || bookmarksAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(this);
            binding.itemsList.setLayoutManager(manager);
            binding.itemsList.clearOnScrollListeners();
            binding.itemsList.addOnScrollListener(new BookmarksScrollListener(this, manager));
            bookmarksAdapter = new BookmarkAdapter(this, this, bookmarks, verses);
            binding.itemsList.setAdapter(bookmarksAdapter);
        } else {
            // Only the rows just added are announced: with 30 shown and 30 more loaded, this is
            // (30, 30).
            bookmarksAdapter.notifyItemRangeInserted(oldSize, bookmarks.size() - oldSize);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.delete) {
            confirmDelete(R.string.sure_wanna_del_bookmark, new ConfirmDialogListener(this, 1));
        } else if (id == R.id.filter) {
            // which is the index picked in the dialog and becomes sortOrder; the list restarts at
            // page 0 without a recount, because the set of bookmarks has not changed.
            chooseOrder(4, sortOrder, (dialog, which) -> {
                sortOrder = which;
                loadPage(0);
            });
        } else if (id == R.id.export) {
            StringBuilder content = new StringBuilder(AppUtils.tableHeader(4));
            // The export reads every bookmark with a comment at once rather than page by page, in
            // the query's own order rather than sortOrder.
            List<ObBookmark> all = n_2.j.boxFor(ObBookmark.class).query()
                    .notNull(ObBookmarkEntityInfo.comment)
                    .notEqual(ObBookmarkEntityInfo.comment, "", StringOrder.CASE_SENSITIVE)
                    .build().find();
            String version = getVersionCode();
            for (ObBookmark bookmark : all) {
                VerseRef verse = VerseRepository.getVerseById(bookmark.getBookmarkId(), version);
                // Each bookmark becomes one table row holding the verse reference and its comment,
                // and the tags appended after the loop close the table.
                content.append("<tr> <td>")
                        .append(VerseRepository.getBook(verse.getBookId()).getEnglishName()).append(" ")
                        .append(verse.getChapterNumber()).append(":").append(verse.getVerseNumber())
                        .append("</td><td>").append(bookmark.getComment())
                        .append("</td></tr>\n");
            }
            content.append("</tbody></table>");
            export("Bookmarks", content, createDocumentLauncher);
        }
        // The parent also receives every item, including those handled above.
        return super.onOptionsItemSelected(item);
    }
}
