/*
 * Base adapter that keeps selected positions as keys of a public SparseBooleanArray and never
 * changes that array itself. getSelectedPositions copies the keys into a new list in ascending
 * order, so callers can alter the result freely.
 */
package app.adapters;

import android.util.SparseBooleanArray;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public final SparseBooleanArray selectedPositions = new SparseBooleanArray();

    public final ArrayList<Integer> getSelectedPositions() {
        ArrayList<Integer> items = new ArrayList<>(selectedPositions.size());
        for (int i = 0; i < selectedPositions.size(); i++) {
            items.add(selectedPositions.keyAt(i));
        }

        return items;
    }
}
