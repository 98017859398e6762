/*
 * Plain holder that stores the Notes tab views handed to its constructor; it performs no lookup
 * and no check, so whoever builds it decides which views, and any nulls, go in.
 */
package app.ui.bindings;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of the notes_fragment layout (the Notes tab), looked up by NotesFragment.
 */
public final class NotesBinding {
  public final LinearLayout root;

  public final TextView backUp;

  public final ProgressBar loading;

  public final TextView noNotes;

  public final RecyclerView notesList;

  public NotesBinding(LinearLayout root, TextView backUp, ProgressBar loading, TextView noNotes,
          RecyclerView notesList) {
    this.root = root;
    this.backUp = backUp;
    this.loading = loading;
    this.noNotes = noNotes;
    this.notesList = notesList;
  }
}
