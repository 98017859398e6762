package com.obsavan.mbivilia.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import com.obsavan.mbivilia.user_models.ObNewFavorite;
import com.obsavan.mbivilia.user_models.ObNewFavoriteEntityInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import app.adapters.ActionClickListener3;
import app.adapters.VerseAdapter2;
import app.bible.util.AppUtils;
import app.bible.verses.VerseRef;
import app.bible.verses.VerseRepository;
import app.export.FileExporter;
import app.listeners2.ClickActionHandler;
import app.listeners2.ClickHandler;
import app.listeners3.DialogDismissListener2;
import app.listeners3.FavoritesScrollListener;
import app.support.BaseActivity;
import app.support2.ActionHandler;
import app.support2.TaskRunner;
import app.ui.bindings.MyOwnDataBinding;
import app.ui.layouts.DeleteDialogBinding;
import app.zennolix.ChapterClickListener;
import dialogs.ConfirmDialogBuilder;

/**
 * Lists the favourite verses in their colours, page by page. A tap opens the verse; a long press
 * starts selecting, and selected verses can be unmarked. The order (or grouping by colour) can be
 * changed, and the list exported as a PDF document.
 */
public class FavoritesActivity extends BaseActivity implements ChapterClickListener, FileExporter.NoteSaveCallback {
    /** The favourite verses, in the version being read. */
    public final ArrayList<VerseRef> verses = new ArrayList<>();
    /** Each verse's favourite colour, by verse id. */
    public TreeMap<Integer, String> colors = new TreeMap<>();
    public VerseAdapter2 adapter;
    public MyOwnDataBinding binding;
    public long totalFavorites = 0;
    /** Where the page being loaded starts (30 rows a page). */
    public int page = 0;
    /** AppUtils.queryFavorites's order: 0 newest first, 1 books ascending, 2 books descending, 3 oldest first, 4 by colour. */
    public int filter = 0;
    public boolean selectionMode = false;
    public boolean pendingExport = false;
    public Uri outputUri = null;
    public String htmlTemplate = "";
    public final ActivityResultLauncher<Intent> createDocumentLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActionHandler(8, this));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MyOwnDataBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        binding.toolbar.setTitle("Favorites");
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setNavigationOnClickListener(new ActionClickListener3(6, this));
        binding.noItemsText.setVisibility(View.GONE);
        binding.backUpButton.setVisibility(n_2.U() ? View.GONE : View.VISIBLE);
        binding.backUpButton.setOnClickListener(new ClickHandler(10, this));
        binding.noItemsText.setOnClickListener(new ClickActionHandler(8, this));
        reloadFavorites();
    }

    /** Counts the favourites again and lists them from the first page. */
    public final void reloadFavorites() {
        if (adapter != null) {
            adapter.reloadSelection();
        }
        selectionMode = false;
        invalidateOptionsMenu();
        totalFavorites = n_2.j.boxFor(ObNewFavorite.class).query()
                .equal(ObNewFavoriteEntityInfo.favorite, true).build().count();
        loadFavorites(0);
    }

    /** Loads page `pageNumber` in the background; page 0 starts the list over. */
    public final void loadFavorites(int pageNumber) {
        page = pageNumber * 30;
        if (totalFavorites <= 0) {
            verses.clear();
            binding.progressBar.setVisibility(View.GONE);
            binding.noItemsText.setVisibility(View.VISIBLE);
            binding.itemsList.setVisibility(View.GONE);
            return;
        }
        binding.noItemsText.setVisibility(View.GONE);
        binding.itemsList.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.VISIBLE);
        Executors.newSingleThreadExecutor().execute(new TaskRunner(this, 11, new Handler(Looper.getMainLooper())));
    }

    /** Shows the page the last load brought. */
    public final void showFavorites() {
        binding.progressBar.setVisibility(View.GONE);
        if (page == 0 || adapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(this);
            binding.itemsList.setLayoutManager(manager);
            binding.itemsList.clearOnScrollListeners();
            binding.itemsList.addOnScrollListener(new FavoritesScrollListener(this, manager));
            adapter = new VerseAdapter2(this, verses, colors, this);
            binding.itemsList.setAdapter(adapter);
        } else {
            adapter.verseColors = colors;
            adapter.notifyDataSetChanged();
        }
    }

    /** The version the verses are shown in: the one being read. */
    public final String getVersionCode() {
        return getSharedPreferences("State", Context.MODE_PRIVATE)
                .getString(getResources().getString(R.string.prefs_cur_version), "KAM");
    }

    public final void updateSelectionMode() {
        int count = adapter.getSelectedCount();
        selectionMode = count > 0;
        invalidateOptionsMenu();
        binding.toolbar.setTitle(selectionMode ? count + " Items" : "Favorites");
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
            ((TextView) deleteBinding.message).setText(R.string.sure_wanna_del_favorite);
            builder.setView((LinearLayout) deleteBinding.root);
            builder.e("Yes", (dialog, which) -> deleteSelected());
            builder.c("Cancel", new DialogDismissListener2(0));
            builder.a();
        } else if (id == R.id.filter) {
            String[] orders = {"By time -Newest", "Books Ascending", "Books Descending", "By Time -Oldest", "By Colour"};
            ConfirmDialogBuilder builder = new ConfirmDialogBuilder(this).setTitle("Order By");
            builder.setSingleChoiceItems(orders, filter, (dialog, which) -> {
                dialog.dismiss();
                filter = which;
                loadFavorites(0);
            });
            builder.a();
        } else if (id == R.id.export) {
            StringBuilder content = new StringBuilder(AppUtils.tableHeader(2));
            List<ObNewFavorite> all = n_2.j.boxFor(ObNewFavorite.class).query()
                    .equal(ObNewFavoriteEntityInfo.favorite, true).build().find();
            String version = getVersionCode();
            for (ObNewFavorite favorite : all) {
                VerseRef verse = VerseRepository.getVerseById(favorite.getVerseNum(), version);
                content.append("<tr> <td>")
                        .append(VerseRepository.getBook(verse.getBookId()).getEnglishName()).append(" ")
                        .append(verse.getChapterNumber()).append(":").append(verse.getVerseNumber())
                        .append("</td><td><span style=\"color:").append(favorite.getColor()).append(";\">")
                        .append(AppUtils.decodeText(verse.getVerseText(), version))
                        .append("</span></td></tr>\n");
            }
            content.append("</tbody></table>");
            htmlTemplate = AppUtils.loadTemplate(this, 1)
                    .replace("{ext_style}", AppUtils.loadStyles(this))
                    .replace("{font_name}", AppUtils.fontFileName(1))
                    .replace("{title}", "Favorite verses")
                    .replace("{content}", content.toString());
            Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("application/pdf");
            intent.putExtra(Intent.EXTRA_TITLE, "Mbivilia_Favorites.pdf");
            pendingExport = true;
            createDocumentLauncher.launch(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    /** Unmarks the selected verses as the chapter screen does, then lists the rest again. */
    public final void deleteSelected() {
        List<ObNewFavorite> changed = new ArrayList<>();
        for (int position : (ArrayList<Integer>) adapter.getSelectedPositions()) {
            ObNewFavorite favorite = AppUtils.findFavoriteByVerse(verses.get(position).getVerseId());
            favorite.setFavorite(false);
            favorite.setSynced(false);
            changed.add(favorite);
        }
        AppUtils.removeFavorites(changed);
        reloadFavorites();
    }

    /** Code 6 is a verse row: with a selection a tap selects, otherwise it opens the verse. */
    @Override
    public final void onItemClick(String tag, int code, int position) {
        if (code != 6) {
            return;
        }
        if (adapter.getSelectedCount() > 0) {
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
        if (code != 6) {
            return false;
        }
        adapter.toggleSelection(position);
        updateSelectionMode();
        return true;
    }

    @Override
    public final void onBackPressed() {
        if (adapter != null && adapter.getSelectedCount() > 0) {
            adapter.reloadSelection();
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
