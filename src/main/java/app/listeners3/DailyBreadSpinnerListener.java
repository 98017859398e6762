/*
 * Loads the devotional for a newly chosen spinner item on the DailyBread screen. It compares the
 * trimmed spinner text with bread.selectedItem, so choosing the entry that is already shown does
 * not reload it. bread.skipSelection absorbs exactly one event and is then cleared.
 */
package app.listeners3;

import android.view.View;
import android.widget.AdapterView;

import com.obsavan.mbivilia.core.DailyBread;

public final class DailyBreadSpinnerListener
        implements AdapterView.OnItemSelectedListener
{
    public final DailyBread bread;

    public DailyBreadSpinnerListener (
            DailyBread bread
    ) {
        this.bread = bread;
    }

    @Override
    public final void onItemSelected (
            AdapterView<?> parent,
            View view,
            int i,
            long l
    ) {
        // The first selection event is skipped once
        if (!bread.skipSelection) {
            String selected = bread.binding.spinner.getSelectedItem().toString();

            // For example, spinner text " A " trimmed to "A" equals a stored "A", so nothing
            // reloads.
            if (!selected.trim()
                    .equals(bread.selectedItem)) {
                // selectedItem is updated first, so it already holds the new value when
                // loadDevotional runs.
                bread.selectedItem = selected.trim();
                bread.loadDevotional();
            }
        } else {
            bread.skipSelection = false;
        }
    }

    @Override
    public final void onNothingSelected (
            AdapterView<?> parent
    ) {

    }
}
