/*
 * Each run does the database read for one page on the worker thread and hands the rows to handler;
 * only the posted runnable touches the screen's list, adapter and views. Paging state belongs to
 * the screens: history supplies offset and BATCH_SIZE, the Notes and Plans tabs supply pageOffset,
 * and this task never advances them. On the first page, or when no adapter exists yet, the list
 * gets a new layout manager, adapter and scroll listener; later pages only notify an insertion at
 * the old end.
 */
package app.tasks;

import android.os.Handler;
import android.view.View;

import androidx.activity.n_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.obsavan.mbivilia.core.HistoryActivity;
import com.obsavan.mbivilia.models.HistoryItemEntity;
import com.obsavan.mbivilia.models.ObHistoryItem;
import com.obsavan.mbivilia.user_models.ObNotesItem;
import com.obsavan.mbivilia.vs_models.ObPlan;
import com.obsavan.mbivilia.vs_models.ObPlanEntityInfo;

import app.adapters.NotesAdapter;
import app.adapters.PlanAdapter;
import app.bible.util.AppUtils;
import app.ui.NotesFragment;
import app.ui.NotesScrollListener;
import app.ui.PlansFragment;
import app.ui.PlansScrollListener;

import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one page of a list screen off the UI thread and posts the result back through the
 * handler. The kind decides how target is cast: 7 is the history screen, 8 the Notes tab and 9
 * the Plans tab.
 */
public final class LoadTask implements Runnable {
    public final Object target;
    /**
     * A kind other than 7, 8 or 9 reads nothing and posts nothing.
     */
    public final int kind;
    public final Handler handler;

    public LoadTask(Object target, int kind, Handler handler) {
        this.target = target;
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public void run() {
        switch (kind) {
            case 7: {
                HistoryActivity history = (HistoryActivity) target;
                // Newest visits first, one page of BATCH_SIZE from the current offset.
                QueryBuilder<ObHistoryItem> builder = n_2.j.boxFor(ObHistoryItem.class).query();
                builder.notEqual(HistoryItemEntity.id, 0L);
                builder.order(HistoryItemEntity.dateCreated, QueryBuilder.DESCENDING);
                // find skips offset rows and returns at most BATCH_SIZE. With offset 40 and a
                // batch of 20 it gives the 41st to 60th newest visits, and an empty page still
                // calls showItems.
                List<ObHistoryItem> page = builder.build().find(history.offset, history.BATCH_SIZE);
                handler.post(() -> {
                    // Rows are only appended here, so resetting items before a reload from offset
                    // 0 is up to the screen.
                    history.items.addAll(page);
                    history.showItems();
                });
                return;
            }
            case 8: {
                NotesFragment fragment = (NotesFragment) target;
                // A page of 30 notes from pageOffset; the list itself changes on the UI thread
                ArrayList<ObNotesItem> page = AppUtils.notesToSync(fragment.pageOffset);
                handler.post(() -> {
                    // start is read before addAll, so it is the adapter position of the first new
                    // note. With 30 notes shown and a page of 30, the insert covers 30 items from
                    // position 30.
                    int start = fragment.notes.size();
                    fragment.notes.addAll(page);
                    RecyclerView list = fragment.binding.notesList;
                    // A new adapter over the same notes list replaces any old one.
                    // clearOnScrollListeners stops listeners from piling up with each rebuild, so
                    // exactly one NotesScrollListener stays attached.
                    if (fragment.notesAdapter == null || fragment.pageOffset == 0) {
                        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                        fragment.notesAdapter = new NotesAdapter(fragment, fragment.notes, fragment.settings.isNightMode());
                        list.setLayoutManager(manager);
                        list.setAdapter(fragment.notesAdapter);
                        list.clearOnScrollListeners();
                        // The scroll listener gets the same two-span manager that lays out the
                        // list.
                        list.addOnScrollListener(new NotesScrollListener(fragment, manager));
                    } else {
                        fragment.notesAdapter.notifyItemRangeInserted(start, page.size());
                    }
                    fragment.binding.loading.setVisibility(View.GONE);
                    // The empty message follows the whole list, not this page, so an empty later
                    // page keeps it hidden.
                    fragment.binding.noNotes.setVisibility(fragment.notes.isEmpty() ? View.VISIBLE : View.GONE);
                });
                return;
            }
            case 9: {
                PlansFragment fragment = (PlansFragment) target;
                // A page of 30 plan days from pageOffset, in day order
                QueryBuilder<ObPlan> builder = n_2.j.boxFor(ObPlan.class).query();
                builder.order(ObPlanEntityInfo.dayProperty);
                // Rows are sorted by day ascending before skipping, so pageOffset 30 yields the
                // 31st to 60th days.
                List<ObPlan> page = builder.build().find(fragment.pageOffset, 30);
                handler.post(() -> {
                    // Page 0 replaces the list, as after a plan is marked complete
                    if (fragment.pageOffset == 0) {
                        // Clearing happens on the UI thread before start is read, so start is 0
                        // and the rebuilt adapter sees only the new page.
                        fragment.plans.clear();
                    }
                    int start = fragment.plans.size();
                    fragment.plans.addAll(page);
                    RecyclerView list = (RecyclerView) fragment.binding.l;
                    // Uses the same rebuild rule as notes: a missing adapter or page 0 gets a new
                    // LinearLayoutManager, a new adapter and a single PlansScrollListener;
                    // otherwise only the appended range is notified.
                    if (fragment.planAdapter == null || fragment.pageOffset == 0) {
                        LinearLayoutManager manager = new LinearLayoutManager(list.getContext());
                        fragment.planAdapter = new PlanAdapter(fragment.plans, fragment);
                        list.setLayoutManager(manager);
                        list.setAdapter(fragment.planAdapter);
                        list.clearOnScrollListeners();
                        list.addOnScrollListener(new PlansScrollListener(fragment, manager));
                    } else {
                        fragment.planAdapter.notifyItemRangeInserted(start, page.size());
                    }
                    fragment.binding.k.setVisibility(View.GONE);
                });
                return;
            }
        }
    }
}
