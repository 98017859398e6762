package app.ui;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Built on a staggered grid, so the inherited threshold is scaled by the grid's span count.
 */
public final class NotesScrollListener extends EndlessScrollListener {
    public final NotesFragment notesFragment;

    public NotesScrollListener(NotesFragment notesFragment, StaggeredGridLayoutManager layoutManager) {
        super(layoutManager);
        this.notesFragment = notesFragment;
    }

    @Override
    public void onLoadMore(int page) {
        // Only load more notes while fewer notes are loaded than were counted
        if (notesFragment.notes.size() < notesFragment.activeNoteCount) notesFragment.loadNotes(page);
    }
}
