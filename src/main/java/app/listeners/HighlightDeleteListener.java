/*
 * Deletes from the box each highlight at a selected position and lowers totalCount by the number
 * removed. It then resets the selection, leaves selection mode and reloads page 0. Neither kind
 * nor the button index which is read.
 */
package app.listeners;

import android.content.DialogInterface;

import androidx.activity.n_2;

import com.obsavan.mbivilia.core.HighlightsActivity;
import com.obsavan.mbivilia.user_models.ObHighlight;

import java.util.ArrayList;

/**
 * The "yes" of HighlightsActivity's delete confirmation (kind 1): removes the selected highlights,
 * clears the selection and lists the rest again from the first page.
 */
public final class HighlightDeleteListener implements DialogInterface.OnClickListener {
    public final HighlightsActivity activity;
    public final int kind;

    public HighlightDeleteListener(HighlightsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        HighlightsActivity act = activity;
        // Positions index the highlights as loaded, so they are read before the reload
        ArrayList<Integer> positions = act.selectionTracker.getSelectedPositions();
        for (int position : positions) {
            n_2.j.boxFor(ObHighlight.class).remove((ObHighlight) act.highlights.get(position));
        }
        // For example, 40 highlights with 3 selected leaves totalCount at 37.
        act.totalCount -= positions.size();
        act.selectionTracker.reloadSelection();
        act.toggleSelectionMode();
        act.loadPage(0);
    }
}
