/*
 * Asks NotesActivity for more notes as its staggered grid scrolls, forwarding the page offset to
 * loadNotes. The callback does nothing once notes holds totalNotes entries or more.
 */
package app.listeners3;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.ui.EndlessScrollListener;
import com.obsavan.mbivilia.core.NotesActivity;

public final class NotesScrollListener
        extends EndlessScrollListener
{
    public final NotesActivity activity;
    public NotesScrollListener
            (
                    NotesActivity activity,
                    StaggeredGridLayoutManager layoutManager
            ) {
        super(layoutManager);
        this.activity = activity;
    }

    @Override
    public final void onLoadMore
            (
                    int offset
            ) {
        // The check compares against the in-memory count, so totalNotes must be current for paging
        // to stop at the right point.
        if (activity.notes.size() < activity.totalNotes) {
            activity.loadNotes(offset);
        }
    }
}
