/*
 * Asks FavoritesActivity for the next page of favorites as its list nears the end, passing the
 * page offset straight to loadFavorites. Nothing is requested once verses holds totalFavorites
 * entries or more.
 */
package app.listeners3;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.EndlessScrollListener;
import com.obsavan.mbivilia.core.FavoritesActivity;

public final class FavoritesScrollListener
        extends EndlessScrollListener
{
    public final FavoritesActivity activity;
    public FavoritesScrollListener (
            FavoritesActivity activity,
            LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        this.activity = activity;
    }

    @Override
    public final void onLoadMore (
            int offset
    ) {
        // For example, 30 verses held of 30 in total gives 30 < 30, which is false, so there is no
        // call.
        if (activity.verses.size() < activity.totalFavorites) {
            activity.loadFavorites(offset);
        }
    }
}
