/*
 * Lists the stored notes in a two-column staggered grid. The adapter shows the notes list itself.
 * In normal mode loadNotes counts the notes and hands the load to TaskRunner on a background
 * thread. In trash mode, and for searches, showQuery replaces the list with one query result and
 * sets totalNotes to its size. A long press opens an action mode whose buttons act on the
 * adapter's selectedPositions, write to the store, set the LoadNotes flag and reload. Each path
 * that rebuilds the list ends the action mode and clears the selection first, because selected
 * positions index into notes.
 */
package com.obsavan.mbivilia.core;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.n_2;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.facebook.ads.RewardedInterstitialAd;
import com.google.android.gms.internal.firebase_auth_api.z2_2;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.user_models.ObNotesItem;
import com.obsavan.mbivilia.user_models.ObNotesItemEntityInfo;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import app.adapters.ActionClickListener;
import app.adapters.ActionClickListener2;
import app.adapters.ActionClickListener4;
import app.adapters.NotesAdapter;
import app.bible.util.AppUtils;
import app.listeners3.DialogDismissListener2;
import app.listeners2.ClickHandler;
import app.listeners3.ConfirmDialogListener;
import app.listeners3.NotesClickListener;
import app.listeners3.NotesScrollListener;
import app.support.BaseActivity;
import app.support2.TaskRunner;
import app.ui.bindings.PremiumSheetBinding;
import app.ui.layouts.DeleteDialogBinding;
import app.zennolix.ChapterClickListener;
import app.zennolix.NoteSettings;
import dialogs.ConfirmDialogBuilder;
import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

/**
 * All notes, a page of 30 at a time, newest first. A long press starts selecting: selected notes
 * go to the trash, which keeps them for 30 days. The trash view restores or deletes them. The
 * search box finds notes by title or text.
 */
public class NotesActivity extends BaseActivity implements ChapterClickListener {
    /**
     * The adapter holds this same list, so it is only changed in place and followed by a notify
     * call.
     */
    public final ArrayList<ObNotesItem> notes = new ArrayList<>();
    /**
     * In paging mode, the count of active notes. After a query, the number of results.
     */
    public long totalNotes = 0;
    /**
     * The first row of the page being loaded: page 2 gives 60.
     */
    public int offset = 0;
    public NotesAdapter notesAdapter;
    public NotesScrollListener scrollListener;
    public RewardedInterstitialAd interstitialAd;
    /**
     * The last loading dialog built; dismissDialog closes it.
     */
    public AlertDialog dialog;
    /**
     * Non-null exactly while the selection bar is open; onItemClick and onItemLongClick use it to
     * tell whether the user is selecting.
     */
    public ActionMode actionMode;
    // The list shows the trash instead of the notes
    public boolean trashMode = false;
    public ProgressBar loading;
    public TextView noNotes;
    public RecyclerView list;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_notes);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new NotesClickListener(this, 1));
        loading = findViewById(R.id.loading);
        noNotes = findViewById(R.id.no_notes);
        list = findViewById(R.id.rcl_notes_list);
        findViewById(R.id.fab_new_note).setOnClickListener(new NotesClickListener(this, 0));
        View backUp = findViewById(R.id.back_up);
        backUp.setOnClickListener(new ClickHandler(14, this));
        if (!n_2.U()) {
            backUp.setVisibility(View.VISIBLE);
        }
        // Notes trashed more than 30 days ago are gone for good
        n_2.j.boxFor(ObNotesItem.class).removeByIds(AppUtils.expiredTrashedNoteIds());

        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Night mode is read once here, so a change shows only in a newly created screen.
        notesAdapter = new NotesAdapter(this, notes, new NoteSettings(this).isNightMode());
        list.setLayoutManager(manager);
        list.setAdapter(notesAdapter);
        // Created after the adapter and kept in a field so reload can reset it.
        scrollListener = new NotesScrollListener(this, manager);
        list.addOnScrollListener(scrollListener);
        loadNotes(0);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // A note saved or trashed on another screen shows on return; the Notes tab clears the flag
        if (new NoteSettings(this).sharedPreferences.getBoolean("LoadNotes", false)) {
            reload();
        }
    }

    /** Loads page `page` of the notes (30 each) in the background; page 0 starts over. */
    public final void loadNotes(int page) {
        // Page 0 gives offset 0; page 1 gives 30.
        offset = page * 30;
        // Counted on the main thread for every page, before the background load starts.
        totalNotes = AppUtils.countActiveNotes();
        loading.setVisibility(View.VISIBLE);
        // The Handler on the main looper gives the background task a way back to the main thread,
        // the only thread allowed to touch the views.
        Executors.newSingleThreadExecutor().execute(new TaskRunner(this, 12, new Handler(Looper.getMainLooper())));
    }

    /** Shows the notes the last load brought. */
    public final void showNotes() {
        loading.setVisibility(View.GONE);
        notesAdapter.notifyDataSetChanged();
        updateView();
    }

    /** Closes a loading dialog and shows the empty message when there is nothing to list. */
    public final void updateView() {
        // Only does something when a loading dialog was built; the empty message is updated either
        // way.
        dismissDialog();
        noNotes.setVisibility(notes.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Lists what `builder` finds in one go, as previews: the trash or the search results. */
    public final void showQuery(QueryBuilder<ObNotesItem> builder) {
        // The selection is dropped before notes is replaced, so no selected position points into
        // the new list.
        finishActionMode();
        clearSelection();
        notes.clear();
        // Newest change first. The list holds previews, which is why onSelectionAction reads each
        // selected note again from the store.
        notes.addAll(AppUtils.notePreviews(builder.order(ObNotesItemEntityInfo.noteDateModified, QueryBuilder.DESCENDING).build().find()));
        // Nothing more to page in
        totalNotes = notes.size();
        showNotes();
    }

    public final void showTrash() {
        QueryBuilder<ObNotesItem> builder = n_2.j.boxFor(ObNotesItem.class).query();
        // State 1 is the trash; a restore sets it back to 0.
        builder.equal(ObNotesItemEntityInfo.noteState, 1);
        showQuery(builder);
    }

    public final void search(String text) {
        // A blank or spaces-only query such as "  " restores the list through reload, which shows
        // the trash when in trash mode.
        if (text.trim().isEmpty()) {
            reload();
            return;
        }
        QueryBuilder<ObNotesItem> builder = n_2.j.boxFor(ObNotesItem.class).query();
        // Trashed notes are never search results. Matching ignores case, so "grace" finds "Grace"
        // in a title or in the text.
        builder.notEqual(ObNotesItemEntityInfo.noteState, 1);
        builder.contains(ObNotesItemEntityInfo.noteTitle, text, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .or().contains(ObNotesItemEntityInfo.noteBody, text, QueryBuilder.StringOrder.CASE_INSENSITIVE);
        showQuery(builder);
    }

    /** Starts the list over in the mode it is in. */
    public final void reload() {
        if (trashMode) {
            // showTrash ends the selection itself through showQuery.
            showTrash();
        } else {
            finishActionMode();
            clearSelection();
            scrollListener.resetState(true);
            offset = 0;
            notes.clear();
            // The emptied list is shown at once, so old rows do not stay on screen during the
            // load.
            notesAdapter.notifyDataSetChanged();
            loadNotes(0);
        }
    }

    /** A new note, for those with access; the others get the account sheet. */
    public final void openNoteDialog() {
        // AppUtils.isPremium decides: true opens an empty editor straight away.
        if (AppUtils.isPremium(this)) {
            startActivity(new Intent(this, NewSmartNote.class));
            return;
        }
        BottomSheetDialog sheet = new BottomSheetDialog(this);
        PremiumSheetBinding binding = PremiumSheetBinding.inflate(getLayoutInflater());
        sheet.setContentView(binding.root);
        // The ad card shows only when AppUtils.checkContains is true, but its listener is attached
        // either way.
        if (AppUtils.checkContains(this)) {
            binding.adCard.setVisibility(View.VISIBLE);
        }
        binding.adCard.setOnClickListener(new ActionClickListener(this, 3, sheet));
        binding.keyCard.setOnClickListener(new ActionClickListener2(this, 3, sheet));
        binding.refreshCard.setOnClickListener(new ActionClickListener4(this, 4, sheet));
        sheet.show();
    }

    /** The loading dialog while a rewarded ad loads. */
    public final void prepareForAd() {
        ConfirmDialogBuilder builder = new ConfirmDialogBuilder(this);
        builder.setView(z2_2.a(getLayoutInflater()).j);
        // Kept in dialog so that dismissDialog, which updateView calls, can close it later.
        dialog = builder.a();
    }

    /** The loading dialog while the subscription is read again. */
    public final void beginRefresh() {
        // Uses the same loading dialog as the ad.
        prepareForAd();
    }

    public final void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** Ends the selection bar and keeps the selection for the caller to use. */
    public final void finishActionMode() {
        if (actionMode != null) {
            // mode.finish() calls onDestroyActionMode. Because actionMode is already null by then,
            // that callback skips clearSelection and the selection survives.
            ActionMode mode = actionMode;
            actionMode = null;
            mode.finish();
        }
    }

    public final void clearSelection() {
        notesAdapter.selectedPositions.clear();
        notesAdapter.notifyDataSetChanged();
    }

    public final void toggleSelection(int pos) {
        // A deselected position is removed, not set false, so size() counts selected notes only.
        if (notesAdapter.selectedPositions.get(pos)) {
            notesAdapter.selectedPositions.delete(pos);
        } else {
            notesAdapter.selectedPositions.put(pos, true);
        }
        notesAdapter.notifyItemChanged(pos);
        int count = notesAdapter.selectedPositions.size();
        // Deselecting the last note closes the bar.
        if (count == 0) {
            finishActionMode();
        } else if (actionMode != null) {
            // The bar's title is the count: three selected notes show "3".
            actionMode.setTitle(String.valueOf(count));
        }
    }

    @Override
    public void onItemClick(String tag, int code, int pos) {
        // While selecting, a tap toggles the note. Outside selection, a tap in the trash does
        // nothing.
        if (actionMode != null) {
            toggleSelection(pos);
        } else if (!trashMode) {
            Intent intent = new Intent(this, ActivityNote.class);
            intent.putExtra("NOTE_ID", notes.get(pos).Id);
            startActivity(intent);
        }
    }

    @Override
    public boolean onItemLongClick(int code, int pos) {
        if (actionMode == null) {
            // Created on the first long press only; later long presses just toggle their note.
            actionMode = startSupportActionMode(new ActionMode.Callback() {
                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    // The menu is chosen when the bar opens. Switching modes calls reload, which
                    // closes the bar, so the menu never outlives its mode.
                    mode.getMenuInflater().inflate(trashMode ? R.menu.notes_trash_select : R.menu.menu_select_notes, menu);
                    return true;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    // False tells the action mode that the menu did not change.
                    return false;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    return onSelectionAction(item.getItemId());
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {
                    // Closed by the user: the selection goes with it
                    if (actionMode != null) {
                        actionMode = null;
                        clearSelection();
                    }
                }
            });
        }
        // Runs after actionMode is set, because toggleSelection sets the count as the title only
        // when the bar exists.
        toggleSelection(pos);
        return true;
    }

    /** The buttons of the selection bar: trash, restore or delete the selected notes. */
    public final boolean onSelectionAction(int itemId) {
        // This button only asks for confirmation; the Yes button's ConfirmDialogListener does the
        // work later, so the selection stays as it is.
        if (itemId == R.id.delete_note) {
            ConfirmDialogBuilder builder = new ConfirmDialogBuilder(this);
            DeleteDialogBinding dialogBinding = DeleteDialogBinding.inflate(getLayoutInflater());
            ((AppCompatImageView) dialogBinding.icon).setImageResource(R.drawable.ic_delete_black_24dp);
            ((TextView) dialogBinding.title).setText(R.string.confirm_delete);
            ((TextView) dialogBinding.message).setText(R.string.sure_wanna_del);
            builder.setView(dialogBinding.root);
            builder.e("Yes", new ConfirmDialogListener(this, 2));
            builder.c("Cancel", new DialogDismissListener2(1));
            builder.a();
            return true;
        }
        ArrayList<ObNotesItem> selected = new ArrayList<>();
        // Positions index into notes in its current order; the notes are collected in the order
        // the adapter returns them.
        for (int position : notesAdapter.getSelectedPositions()) {
            // The listed notes hold only a preview of their text, so each is read whole from the store
            selected.add(AppUtils.findNoteById(notes.get(position).Id));
        }
        Box<ObNotesItem> box = n_2.j.boxFor(ObNotesItem.class);
        if (itemId == R.id.notes_restore) {
            for (ObNotesItem note : selected) {
                // Back to state 0 with no trash date, and marked unsynced so the next backup sends
                // the restored note.
                note.setNoteState(0);
                note.setDateTrashed("");
                note.setSynced(false);
            }
            box.put(selected);
        } else if (itemId == R.id.notes_delete_forever) {
            // Removed from the store for good; this button asks for no confirmation.
            box.remove(selected);
        } else {
            // Any other button is left unhandled.
            return false;
        }
        // Tells other screens to reload; reload then rebuilds this list, which also closes the
        // bar.
        new NoteSettings(this).setLoadNotes(true);
        reload();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.notes_list, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.notes_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                search(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Cleared, or closed (closing clears the box): a blank search brings the notes back
                if (newText.isEmpty()) {
                    search(newText);
                }
                // False leaves the SearchView's own handling of the typed text in place.
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.notes_trash) {
            // The same menu item switches the mode on and off, with a check mark showing its
            // state.
            trashMode = !trashMode;
            item.setChecked(trashMode);
            getSupportActionBar().setTitle(trashMode ? R.string.notes_trash : R.string.notes_title);
            // New notes cannot be started from the trash.
            findViewById(R.id.fab_new_note).setVisibility(trashMode ? View.GONE : View.VISIBLE);
            reload();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
