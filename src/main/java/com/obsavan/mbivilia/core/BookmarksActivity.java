package com.obsavan.mbivilia.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.n_2;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.user_models.ObBookmark;
import com.obsavan.mbivilia.user_models.ObBookmarkEntityInfo;

import java.util.ArrayList;
import java.util.List;

import app.adapters.BookmarkAdapter;
import app.bible.util.AppUtils;
import app.bible.verses.VerseRef;
import app.bible.verses.VerseRepository;
import app.export.FileExporter;
import app.listeners2.ClickActionHandler;
import app.listeners2.ClickHandler;
import app.listeners3.BookmarksScrollListener;
import app.listeners3.ConfirmDialogListener;
import app.listeners3.DialogDismissListener2;
import app.support.BaseActivity;
import app.support2.ActionHandler;
import app.ui.bindings.MyOwnDataBinding;
import app.ui.layouts.DeleteDialogBinding;
import app.zennolix.ChapterClickListener;
import dialogs.ConfirmDialogBuilder;

/**
 * Lists the bookmarks (verses with a comment) page by page. A tap opens the verse; a long press
 * starts selecting, and selected bookmarks can be deleted (their comment is emptied). The order
 * can be changed, and the list exported as a PDF document.
 */
public class BookmarksActivity extends BaseActivity implements ChapterClickListener, FileExporter.NoteSaveCallback {
    public static final int REQUEST_CODE = 0;

    public final ArrayList<ObBookmark> bookmarks = new ArrayList<>();
    /** The verse of each bookmark, at the same index. */
    public final ArrayList<VerseRef> verses = new ArrayList<>();
    public BookmarkAdapter bookmarksAdapter;
    public MyOwnDataBinding binding;
    public long totalCount = 0;
    public int offset = 0;
    /** AppUtils.bookmarksQuery's order: 0 newest first, 1 books ascending, 2 books descending, 3 oldest first. */
    public int sortOrder = 0;
    public boolean selectionMode = false;
    public boolean pendingExport = false;
    public Uri outputUri = null;
    public String htmlTemplate = "";
    public final ActivityResultLauncher<Intent> createDocumentLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActionHandler(7, this));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MyOwnDataBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        binding.toolbar.setTitle("Bookmarks");
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.noItemsText.setVisibility(View.GONE);
        binding.backUpButton.setVisibility(n_2.U() ? View.GONE : View.VISIBLE);
        binding.backUpButton.setOnClickListener(new ClickActionHandler(5, this));
        binding.noItemsText.setOnClickListener(new ClickHandler(7, this));
        reloadBookmarks();
    }

    /** Counts the bookmarks again and lists them from the first page. */
    public final void reloadBookmarks() {
        if (bookmarksAdapter != null) {
            bookmarksAdapter.reloadSelection();
        }
        selectionMode = false;
        invalidateOptionsMenu();
        // A deleted bookmark keeps its row with an empty comment
        totalCount = n_2.j.boxFor(ObBookmark.class).query()
                .notNull(ObBookmarkEntityInfo.comment)
                .notEqual(ObBookmarkEntityInfo.comment, "", io.objectbox.query.QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build().count();
        loadPage(0);
    }

    /** Adds page `page` (30 rows) to the list; page 0 starts it over. */
    public final void loadPage(int page) {
        offset = page * 30;
        if (offset == 0) {
            bookmarks.clear();
            verses.clear();
        }
        if (totalCount <= 0) {
            binding.progressBar.setVisibility(View.GONE);
            binding.noItemsText.setVisibility(View.VISIBLE);
            binding.itemsList.setVisibility(View.GONE);
            return;
        }
        binding.noItemsText.setVisibility(View.GONE);
        binding.itemsList.setVisibility(View.VISIBLE);
        String version = getVersionCode();
        int oldSize = bookmarks.size();
        List<ObBookmark> found = AppUtils.bookmarksQuery(offset, sortOrder);
        for (ObBookmark bookmark : found) {
            if (bookmark.getComment().isEmpty()) {
                continue;
            }
            bookmarks.add(bookmark);
            verses.add(VerseRepository.getVerseById(bookmark.getBookmarkId(), version));
        }
        binding.progressBar.setVisibility(View.GONE);
        if (offset == 0 || bookmarksAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(this);
            binding.itemsList.setLayoutManager(manager);
            binding.itemsList.clearOnScrollListeners();
            binding.itemsList.addOnScrollListener(new BookmarksScrollListener(this, manager));
            bookmarksAdapter = new BookmarkAdapter(this, this, bookmarks, verses);
            binding.itemsList.setAdapter(bookmarksAdapter);
        } else {
            bookmarksAdapter.notifyItemRangeInserted(oldSize, bookmarks.size() - oldSize);
        }
    }

    /** The version the verses are shown in: the one being read. */
    public final String getVersionCode() {
        return getSharedPreferences("State", Context.MODE_PRIVATE)
                .getString(getResources().getString(R.string.prefs_cur_version), "KAM");
    }

    public final void updateSelectionMode() {
        int count = bookmarksAdapter.getSelectedCount();
        selectionMode = count > 0;
        invalidateOptionsMenu();
        binding.toolbar.setTitle(selectionMode ? count + " Items" : "Bookmarks");
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(selectionMode ? R.menu.list_select : R.menu.list_normal, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.delete) {
            ConfirmDialogBuilder builder = new ConfirmDialogBuilder(this);
            DeleteDialogBinding deleteBinding = DeleteDialogBinding.inflate(getLayoutInflater());
            ((AppCompatImageView) deleteBinding.icon).setImageResource(R.drawable.ic_delete_black_24dp);
            ((TextView) deleteBinding.title).setText(R.string.confirm_delete);
            ((TextView) deleteBinding.message).setText(R.string.sure_wanna_del_bookmark);
            builder.setView((LinearLayout) deleteBinding.root);
            builder.e("Yes", new ConfirmDialogListener(this, 1));
            builder.c("Cancel", new DialogDismissListener2(0));
            builder.a();
        } else if (id == R.id.filter) {
            String[] orders = {"By time -Newest", "Books Ascending", "Books Descending", "By Time -Oldest"};
            ConfirmDialogBuilder builder = new ConfirmDialogBuilder(this).setTitle("Order By");
            builder.setSingleChoiceItems(orders, sortOrder, (dialog, which) -> {
                dialog.dismiss();
                sortOrder = which;
                loadPage(0);
            });
            builder.a();
        } else if (id == R.id.export) {
            StringBuilder content = new StringBuilder(AppUtils.tableHeader(4));
            List<ObBookmark> all = n_2.j.boxFor(ObBookmark.class).query()
                    .notNull(ObBookmarkEntityInfo.comment).build().find();
            String version = getVersionCode();
            for (ObBookmark bookmark : all) {
                if (bookmark.getComment().isEmpty()) {
                    continue;
                }
                VerseRef verse = VerseRepository.getVerseById(bookmark.getBookmarkId(), version);
                content.append("<tr> <td>")
                        .append(VerseRepository.getBook(verse.getBookId()).getEnglishName()).append(" ")
                        .append(verse.getChapterNumber()).append(":").append(verse.getVerseNumber())
                        .append("</td><td>").append(bookmark.getComment())
                        .append("</td></tr>\n");
            }
            content.append("</tbody></table>");
            htmlTemplate = AppUtils.loadTemplate(this, 1)
                    .replace("{ext_style}", AppUtils.loadStyles(this))
                    .replace("{font_name}", AppUtils.fontFileName(1))
                    .replace("{title}", "Bookmarks")
                    .replace("{content}", content.toString());
            Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("application/pdf");
            intent.putExtra(Intent.EXTRA_TITLE, "Mbivilia_Bookmarks.pdf");
            pendingExport = true;
            createDocumentLauncher.launch(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    /** Code 5 is a bookmark row: with a selection a tap selects, otherwise it opens the verse. */
    @Override
    public final void onItemClick(String tag, int code, int position) {
        if (code != 5) {
            return;
        }
        if (bookmarksAdapter.getSelectedCount() > 0) {
            onItemLongClick(code, position);
            return;
        }
        VerseRef verse = verses.get(position);
        Intent intent = new Intent(this, ChapterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("bookId", verse.getBookId());
        intent.putExtra("CHAPTER_NUM", verse.getChapterNumber());
        intent.putExtra("VERSE_NUM", verse.getVerseNumber());
        startActivity(intent);
    }

    @Override
    public final boolean onItemLongClick(int code, int position) {
        if (code != 5) {
            return false;
        }
        bookmarksAdapter.toggleSelection(position);
        updateSelectionMode();
        return true;
    }

    @Override
    public final void onBackPressed() {
        if (bookmarksAdapter != null && bookmarksAdapter.getSelectedCount() > 0) {
            bookmarksAdapter.reloadSelection();
            updateSelectionMode();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onFileWritten() {
        Toast.makeText(this, "File Written successfully. Trying to open automatically", Toast.LENGTH_SHORT).show();
        if (outputUri != null) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            Intent pdfViewIntent = new Intent(Intent.ACTION_VIEW);
            pdfViewIntent.setDataAndType(outputUri, "application/pdf");
            startActivity(pdfViewIntent);
        }
    }

    @Override
    public final void onSaveError() {
        Toast.makeText(this, "Error Saving File", Toast.LENGTH_SHORT).show();
    }
}
