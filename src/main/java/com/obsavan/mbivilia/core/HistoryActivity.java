/*
 * Shows stored history items in a two-column staggered grid, loaded in pages of 30. onCreate
 * counts every item whose id is not 0; if any exist, loadPage runs a LoadTask on a single-thread
 * executor with a Handler bound to the main looper, and otherwise showItems shows the empty text
 * at once. For the first page, showItems builds the layout manager, scroll listener and adapter;
 * for later pages it tells the existing adapter which range was added. A delete menu item opens a
 * confirmation dialog, and closing it restarts the screen.
 */
package com.obsavan.mbivilia.core;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.n_2;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.adapters.ActionClickListener3;
import app.adapters.HistoryAdapter;
import dialogs.ConfirmDialogBuilder;
import app.support.BaseActivity;
import app.listeners2.ClickHandler;
import app.listeners3.DialogDismissListener;
import app.listeners3.HistoryScrollListener;
import app.tasks.LoadTask;
import app.ui.bindings.MyOwnDataBinding;
import app.ui.layouts.DeleteDialogBinding;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.models.HistoryItemEntity;
import com.obsavan.mbivilia.models.ObHistoryItem;

import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class HistoryActivity extends BaseActivity {

    /**
     * Holds every item loaded so far across pages, not only the latest page; the append case of
     * showItems depends on the first offset entries already being shown.
     */
    public ArrayList items = new ArrayList<>();
    public HistoryAdapter historyAdapter;
    public MyOwnDataBinding binding;
    public int BATCH_SIZE = 30, DEFAULT_INDEX = 0;
    public int offset = 0;
    /**
     * Set once in onCreate; loadPage shows the empty text instead of loading when it is zero or
     * less.
     */
    public long totalCount = 0;


    public final void showItems() {
        binding.progressBar.setVisibility(View.GONE);
        binding.itemsList.setVisibility(View.VISIBLE);
        // The full setup runs for the first page or when no adapter exists yet; later pages take
        // the append case below.
        if (offset == 0 || historyAdapter == null) {
            // An empty result shows the no_history text and hides the list.
            if (items.size() == 0) {
                binding.noItemsText.setVisibility(View.VISIBLE);
                binding.itemsList.setVisibility(View.GONE);
                binding.noItemsText.setText(R.string.no_history);
            } else {
                binding.noItemsText.setVisibility(View.GONE);
                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                binding.itemsList.setLayoutManager(layoutManager);

                // The scroll listener gets the same layout manager that the grid uses.
                HistoryScrollListener scrollListener = new HistoryScrollListener(
                        this, layoutManager);

                binding.itemsList.addOnScrollListener(scrollListener);
                binding.itemsList.setVisibility(View.VISIBLE);
                historyAdapter = new HistoryAdapter(this, items);
                binding.itemsList.setAdapter(historyAdapter);
            }
        } else {
            // The new rows start at offset and run to the end of the list: with offset 30 and 55
            // items, 25 rows are inserted starting at position 30.
            final int totalSize = items.size();
            final int movedDelta = totalSize - offset;
            HistoryAdapter adapter = (HistoryAdapter) historyAdapter;
            // The adapter is given the current list before being notified, so it reports the new
            // size.
            adapter.items = items;
            adapter.notifyItemRangeInserted(offset, movedDelta);
        }
    }

    public final void loadPage(int page) {
        // The offset is stored before the empty check, and on the empty path the progress bar is
        // left untouched.
        offset = page * BATCH_SIZE;
        if (totalCount <= 0) {
            binding.noItemsText.setVisibility(View.VISIBLE);
            binding.itemsList.setVisibility(View.GONE);
            return;
        }


        binding.itemsList.setVisibility(View.VISIBLE);
        //Create a single-thread executor for loading the page
        Executor myExecutor = Executors.newSingleThreadExecutor();
        //Create handler for UI thread later
        Handler myHandler = new Handler(Looper.getMainLooper());
        binding.progressBar.setVisibility(View.VISIBLE);

        // The task is handed the main-thread Handler, so it can bring its results back to the UI
        // thread.
        myExecutor.execute(new LoadTask(this, 7, myHandler));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MyOwnDataBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        binding.toolbar.setTitle("History");
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            binding.toolbar.setNavigationOnClickListener(
                    new ClickHandler(12, this)
            );
        }

        // Every stored object has an id above 0, so this condition counts all history items.
        QueryBuilder<ObHistoryItem> qBuilder = n_2.j.boxFor(ObHistoryItem.class).query().notEqual(HistoryItemEntity.id, 0L);
        totalCount = qBuilder.build().count(); //count total items

        binding.backUpButton.setOnClickListener(new ActionClickListener3(7, this));

        //run initial query that lazy loads items
        if (totalCount > 0) {
            loadPage(DEFAULT_INDEX);
        } else {
            // With no items, the list is reset to empty so showItems takes its no_history branch.
            items = new ArrayList<>();
            showItems();
        }


    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        final int id = menuItem.getItemId();
        if (id == R.id.delete_note) {
                ConfirmDialogBuilder dialog = new ConfirmDialogBuilder(HistoryActivity.this);
                dialog.setIcon(R.drawable.ic_delete_black_24dp);
                DeleteDialogBinding deleteBinding = DeleteDialogBinding.inflate(getLayoutInflater());
                ((AppCompatImageView) deleteBinding.icon).setVisibility(View.GONE);
                ((TextView) deleteBinding.title).setText(R.string.sure_del);
                ((TextView) deleteBinding.message).setText(R.string.delete_all);
                // The dialog cannot be dismissed by tapping outside it, so it closes only through
                // its two buttons.
                dialog.setCancelable(false);
                dialog.setView((LinearLayout) deleteBinding.root);
                // The screen is opened again once the dialog closes, so a cleared history shows
                // as empty.
                dialog.setOnDismissListener(d -> {
                    finish();
                    startActivity(getIntent());
                });
                dialog
                        .e("OK", new DialogDismissListener(3))
                        .c("Cancel", new DialogDismissListener(1))
                        .a();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Always inflates the same menu, so the delete item is available whatever the list state.
        getMenuInflater().inflate(R.menu.menu_select_notes, menu);
        return true;
    }
}
