/*
 * Starts a search in SearchResultsActivity when the keyboard's search action fires. Every other
 * action id does nothing.
 */
package app.listeners3;

import android.view.KeyEvent;
import android.widget.TextView;

import com.obsavan.mbivilia.core.SearchResultsActivity;

public final class SearchEditorActionListener
        implements TextView.OnEditorActionListener
{
    public final SearchResultsActivity activity;

    public SearchEditorActionListener (
            SearchResultsActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction (
            TextView v,
            int actionId,
            KeyEvent event
    ) {
        String tag = SearchResultsActivity.TAG;

        // 3 is the IME search action
        if (actionId == 3) {
            activity.performSearch();
        } else {
            activity.getClass();
        }

        // Returning false reports the action as not consumed, so the framework's default handling
        // still runs after performSearch.
        return false;
    }
}
