/*
 * Base adapter that keeps selected positions in a SparseBooleanArray, toggles them one at a time
 * or clears them all, and asks RecyclerView to rebind each row whose state changed.
 */
package app.adapters;

import android.util.SparseBooleanArray;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class ToggleSelectionAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public final SparseBooleanArray selectedPositions = new SparseBooleanArray();

    /**
     * The positions are copied before clear() so each previously selected row can still be
     * notified and redrawn as unselected.
     */
    public final void reloadSelection() {
        final ArrayList<Integer> values = getSelectedPositions();
        selectedPositions.clear();
        for (int pos : values) {
            notifyItemChanged(pos);
        }
    }

    public final boolean isSelected(int position) {
        return getSelectedPositions().contains(position);
    }

    public final int getSelectedCount() {
        return selectedPositions.size();
    }

    public final ArrayList<Integer> getSelectedPositions() {
        ArrayList<Integer> items = new ArrayList<>(selectedPositions.size());
        for (int i = 0; i < selectedPositions.size(); i++) {
            items.add(selectedPositions.keyAt(i));
        }

        return items;
    }

    /**
     * Deselecting deletes the key instead of storing false, which keeps getSelectedCount equal to
     * the number of selected rows.
     */
    public final void toggleSelection(int position) {
        if (selectedPositions.get(position, false)) {
            selectedPositions.delete(position);
        } else {
            selectedPositions.put(position, true);
        }
        notifyItemChanged(position);
    }
}
