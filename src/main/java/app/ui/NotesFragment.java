package app.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obsavan.mbivilia.core.ActivityNote;
import com.obsavan.mbivilia.core.NewSmartNote;
import com.obsavan.mbivilia.core.NotesActivity;
import com.obsavan.mbivilia.user_models.ObNotesItem;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.adapters.NotesAdapter;
import app.bible.util.AppUtils;
import app.zennolix.ChapterClickListener;
import app.zennolix.NoteSettings;
import app.listeners2.ClickActionHandler;
import app.tasks.LoadTask;
import app.ui.bindings.NotesBinding;

/**
 * Lists notes a page at a time and routes note clicks. The slot just past the last note opens a
 * new note.
 */
public class NotesFragment extends Fragment implements ChapterClickListener, View.OnTouchListener {
    public static final int INITIAL_PAGE = 0; // Initial page index
    public NoteSettings settings;
    public NotesBinding binding;
    public NotesAdapter notesAdapter; // Adapter for displaying notes
    public final ArrayList notes = new ArrayList<>(); // List to hold notes

    public int pageOffset = INITIAL_PAGE; // Offset for pagination
    /**
     * NotesScrollListener compares notes.size() against this to stop paging.
     */
    public long activeNoteCount = 0; // Note count found by the last load

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Initialize settings and binding
        settings = new NoteSettings(getContext());
        View inflate = getLayoutInflater().inflate(com.obsavan.mbivilia.R.layout.notes_fragment, null, false);
        // i always holds the id being looked up, so the exception below names the first view that
        // is missing.
        int i = com.obsavan.mbivilia.R.id.back_up;
        TextView backUp = (TextView) androidx.activity.n_2.B(inflate, com.obsavan.mbivilia.R.id.back_up);
        if (backUp != null) {
            i = com.obsavan.mbivilia.R.id.loading;
            ProgressBar loader = (ProgressBar) androidx.activity.n_2.B(inflate, com.obsavan.mbivilia.R.id.loading);
            if (loader != null) {
                i = com.obsavan.mbivilia.R.id.no_notes;
                TextView noNotes = (TextView) androidx.activity.n_2.B(inflate, com.obsavan.mbivilia.R.id.no_notes);
                if (noNotes != null) {
                    i = com.obsavan.mbivilia.R.id.rcl_notes_list;
                    RecyclerView notesList = (RecyclerView) androidx.activity.n_2.B(inflate,
                            com.obsavan.mbivilia.R.id.rcl_notes_list);
                    if (notesList != null) {
                        // Everything after this assumes all four views are present.
                        binding = new NotesBinding((LinearLayout) inflate, backUp, loader, noNotes, notesList);

                        // Show the back up button if needed
                        if (!androidx.activity.n_2.U())
                            binding.backUp.setVisibility(View.VISIBLE);

                        // Set the click listener for the back up button
                        binding.backUp.setOnClickListener(new ClickActionHandler(14, this));

                        // Hide the empty message and show the loading indicator
                        binding.noNotes.setVisibility(View.GONE);
                        // loadNotes hides it only when the count is zero.
                        binding.loading.setVisibility(View.VISIBLE);

                        // Load notes if it's the first time the fragment is created
                        if (settings.sharedPreferences.getBoolean("InitialLoadNotes", true)) {
                            // InitialLoadNotes is cleared before the load is requested, so this
                            // branch runs once for these preferences.
                            SharedPreferences.Editor editor = settings.sharedPreferences.edit();
                            editor.putBoolean("InitialLoadNotes", false);
                            editor.apply();
                            settings.setLoadNotes(true);
                        }

                        // Set the click listener for the empty message
                        binding.noNotes.setOnClickListener(new ClickActionHandler(14, this));
                        return binding.root; // Return the root view of the binding
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reload notes if settings indicate they need to be refreshed
        if (settings.sharedPreferences.getBoolean("LoadNotes", false)) {
            // Cleared first so page 0 is not appended after stale entries, which would also throw
            // off the size check in NotesScrollListener.
            notes.clear(); // Clear existing notes
            if (notesAdapter != null) notesAdapter.notifyDataSetChanged();
            loadNotes(INITIAL_PAGE); // Load notes from the beginning
            // The load runs on a background executor, so the flag is reset before the load
            // completes.
            settings.setLoadNotes(false); // Reset the reload flag
        }
    }

    /**
     * The count is read again on every page. 30 notes per page: page 2 gives offset 60. pageOffset
     * is set before the task starts because the task is handed this fragment.
     */
    public final void loadNotes(int page) {
        // Fetch the count of notes not in the trash
        activeNoteCount = AppUtils.countActiveNotes();
        pageOffset = page * 30; // Calculate pagination offset

        // A count of zero or less shows the empty message instead of starting a task.
        if (activeNoteCount > 0) {
            binding.loading.setVisibility(View.VISIBLE);

            // Load the next page of notes in the background
            Executor executor = Executors.newSingleThreadExecutor();
            // A main-looper handler lets the task post back to the UI thread. Each call creates
            // its own single-thread executor.
            Handler handler = new Handler(Looper.getMainLooper());
            executor.execute(new LoadTask(this, 8, handler));

        } else {
            // Show "no notes yet" message if no notes exist
            binding.noNotes.setVisibility(View.VISIBLE);
            binding.loading.setVisibility(View.GONE);
            binding.noNotes.setText(com.obsavan.mbivilia.R.string.no_notes_yet);
        }
    }

    @Override
    public final void onItemClick(String click, int mode, int pos) {
        // Handle click events for notes
        if (mode == 1) {
            // An item exists past the last note, so pos can equal notes.size().
            if (pos == notes.size()) {
                // If the clicked position is past the last note, open the new note activity
                Intent intent = new Intent(getContext(), NewSmartNote.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                // Open the clicked note
                long noteId = ((ObNotesItem) notes.get(pos)).Id;
                Intent intent = new Intent(getContext(), ActivityNote.class);
                intent.putExtra("NOTE_ID", noteId);
                startActivity(intent);
            }
        }
    }

    @Override
    public final boolean onItemLongClick(int mode, int pos) {
        // Handle long click events for notes
        if (mode == 1)
            startActivity(new Intent(getContext(), NotesActivity.class)); // Open activity for notes
        // Returns false even after launching, so the long click is not consumed.
        return false;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Handle touch events on the view
        view.performClick(); // Perform the click action
        return false; // Return false to indicate that the touch event is not consumed
    }
}
