/*
 * Fills the shared list screen with favourites. It counts the favourite records in the object
 * store, loads them 30 at a time on a background TaskRunner (code 11) that is given a main-looper
 * Handler, and shows each page through VerseAdapter2 with the verses' colours. reloadFavorites
 * clears the selection, recounts and asks for page 0, and showFavorites merges each page into
 * verses and colors. Deleting and changing the order both end in a load from page 0. Export reads
 * every favourite straight from the store rather than the loaded pages.
 */
package com.obsavan.mbivilia.core;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.n_2;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.user_models.ObNewFavorite;
import com.obsavan.mbivilia.user_models.ObNewFavoriteEntityInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import app.adapters.ActionClickListener3;
import app.adapters.ToggleSelectionAdapter;
import app.adapters.VerseAdapter2;
import app.bible.util.AppUtils;
import app.bible.verses.VerseRef;
import app.bible.verses.VerseRepository;
import app.listeners2.ClickActionHandler;
import app.listeners2.ClickHandler;
import app.listeners3.FavoritesScrollListener;
import app.support2.ActionHandler;
import app.support2.TaskRunner;

/**
 * Lists the favourite verses in their colours, page by page. A tap opens the verse; a long press
 * starts selecting, and selected verses can be unmarked. The order (or grouping by colour) can be
 * changed, and the list exported as a PDF document.
 */
public class FavoritesActivity extends ExportListActivity {
    /** Each verse's favourite colour, by verse id. */
    public TreeMap<Integer, String> colors = new TreeMap<>();
    public VerseAdapter2 adapter;
    /**
     * Counted once per reload; zero makes loadFavorites show the empty text without starting a
     * load.
     */
    public long totalFavorites = 0;
    /** Where the page being loaded starts (30 rows a page). */
    public int page = 0;
    /** AppUtils.queryFavorites's order: 0 newest first, 1 books ascending, 2 books descending, 3 oldest first, 4 by colour. */
    public int filter = 0;
    /**
     * Registered as a field initializer, so it exists before the activity starts, as the activity
     * result API requires.
     */
    public final ActivityResultLauncher<Intent> createDocumentLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActionHandler(8, this));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.toolbar.setNavigationOnClickListener(new ActionClickListener3(6, this));
        binding.backUpButton.setOnClickListener(new ClickHandler(10, this));
        binding.noItemsText.setOnClickListener(new ClickActionHandler(8, this));
        reloadFavorites();
    }

    @Override
    protected ToggleSelectionAdapter<?> selectionAdapter() {
        return adapter;
    }

    /** Code 6 is a verse row. */
    @Override
    protected int rowCode() {
        return 6;
    }

    @Override
    protected String listTitle() {
        return "Favorites";
    }

    /** Counts the favourites again and lists them from the first page. */
    public final void reloadFavorites() {
        if (adapter != null) {
            // Drops the selection, as the back key does, before the list is rebuilt.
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
        // Holds the row offset, not the page number: page 2 gives 60.
        page = pageNumber * 30;
        if (totalFavorites <= 0) {
            verses.clear();
            binding.progressBar.setVisibility(View.GONE);
            // An empty store hides the list and shows noItemsText, which has its own click
            // handler.
            binding.noItemsText.setVisibility(View.VISIBLE);
            binding.itemsList.setVisibility(View.GONE);
            return;
        }
        binding.noItemsText.setVisibility(View.GONE);
        binding.itemsList.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.VISIBLE);
        // Every load creates a new single-thread executor.
        Executors.newSingleThreadExecutor().execute(new TaskRunner(this, 11, new Handler(Looper.getMainLooper())));
    }

    /** Shows a page a load brought, at its own offset. */
    public final void showFavorites(int offset, List<VerseRef> pageVerses, TreeMap<Integer, String> pageColors) {
        binding.progressBar.setVisibility(View.GONE);
        // Page 0 also replaces colors. Colors are keyed by verse number, so a repeated
        // verse keeps the last color read.
        if (offset == 0) {
            verses.clear();
            colors = new TreeMap<>();
        }
        verses.addAll(pageVerses);
        colors.putAll(pageColors);
        // Page 0, or any page arriving before an adapter exists, gets a new adapter and a new
        // scroll listener; clearing the old listeners first keeps only one listener on the list.
        if (offset == 0 || adapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(this);
            binding.itemsList.setLayoutManager(manager);
            binding.itemsList.clearOnScrollListeners();
            binding.itemsList.addOnScrollListener(new FavoritesScrollListener(this, manager));
            adapter = new VerseAdapter2(this, verses, colors, this);
            binding.itemsList.setAdapter(adapter);
        } else {
            // Later pages redraw the whole list rather than only the appended range.
            adapter.verseColors = colors;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.delete) {
            confirmDelete(R.string.sure_wanna_del_favorite, (dialog, which) -> deleteSelected());
        } else if (id == R.id.filter) {
            // All five orders are offered. The chosen index becomes filter (e.g. 4 groups by
            // colour), and the list restarts from page 0 without recounting.
            chooseOrder(5, filter, (dialog, which) -> {
                filter = which;
                loadFavorites(0);
            });
        } else if (id == R.id.export) {
            StringBuilder content = new StringBuilder(AppUtils.tableHeader(2));
            // Ignores the loaded pages and the chosen order: every favourite comes in the order
            // the query returns it, shown in the version being read, with its text wrapped in the
            // favourite's colour.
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
            export("Favorite verses", content, createDocumentLauncher);
        }
        return super.onOptionsItemSelected(item);
    }

    /** Unmarks the selected verses as the chapter screen does, then lists the rest again. */
    public final void deleteSelected() {
        List<ObNewFavorite> changed = new ArrayList<>();
        // Positions index verses, so the selection must match the current list. Each favourite is
        // flagged not-favourite and unsynced rather than deleted, and the whole batch goes to
        // AppUtils.removeFavorites.
        for (int position : (ArrayList<Integer>) adapter.getSelectedPositions()) {
            ObNewFavorite favorite = AppUtils.findFavoriteByVerse(verses.get(position).getVerseId());
            favorite.setFavorite(false);
            favorite.setSynced(false);
            changed.add(favorite);
        }
        AppUtils.removeFavorites(changed);
        // Recounting makes the unmarked verses disappear, and the list starts over from page 0.
        reloadFavorites();
    }
}
