/*
 * Handles the bottom bar shown while verses are selected. The share item hands the selection to
 * the activity; the clear item resets the adapter's selection and then has the activity refresh
 * its selection UI.
 */
package navigation;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.navigation.NavigationBarView;
import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.core.SearchResultsActivity;

/**
 * The bottom bar SearchResultsActivity shows while verses are selected: share them, or clear the
 * selection.
 */
public final class SearchBottomNavListener implements NavigationBarView.OnItemSelectedListener {
    public final SearchResultsActivity activity;

    public SearchBottomNavListener(SearchResultsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.btm_share_verses) {
            activity.shareSelectedVerses();
        } else if (item.getItemId() == R.id.btm_clear_selection) {
            activity.resultsAdapter.reloadSelection();
            // This runs after reloadSelection, so the UI is rebuilt from the already cleared
            // selection.
            activity.updateSelectionUi();
        }
        // Returning false leaves the tapped item unselected in the bar, so both items behave as
        // one-shot buttons.
        return false;
    }
}
