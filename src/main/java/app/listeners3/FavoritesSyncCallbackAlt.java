/*
 * Merges a server list of favorite verse numbers into local data during a resync, then reports
 * completion through SynchronizeData.onFavoritesResynced on success or error. The value is taken
 * as a bracketed, comma-separated list of integers. Numbers absent from existingFavorites become
 * unsynced favorite models passed to AppUtils.removeFavorites.
 */
package app.listeners3;

import com.obsavan.mbivilia.core.SynchronizeData;
import com.obsavan.mbivilia.user_models.ObNewFavorite;

import app.api.ApiCallback;
import app.api.ApiError;
import app.api.ApiResponse;
import app.bible.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public final class FavoritesSyncCallbackAlt implements ApiCallback {
    public final SynchronizeData data;
    public final List existingFavorites;

    public FavoritesSyncCallbackAlt(SynchronizeData data, ArrayList existingFavorites) {
        this.data = data;
        this.existingFavorites = existingFavorites;
    }

    @Override
    public void onError(ApiError apiError) {
        SynchronizeData.onFavoritesResynced(data);
    }

    @Override
    public void onResponse(ApiResponse response) {
        try {
            if (null != response.getValue()) {
                String text = response.getValue().toString();
                // Stripping the outer characters turns "[12, 40]" into "12" and " 40", parsed
                // after trimming to 12 and 40; unparsable pieces, such as the empty one from "[]",
                // are skipped.
                String[] elements = (text.substring(1, text.length() - 1)).split(",");
                List<Integer> ids = new ArrayList<>();
                for (String s : elements) {
                    try {
                        ids.add(Integer.parseInt(s.trim()));
                    } catch (Exception ignored) {
                    }
                }
                List<ObNewFavorite> list = new ArrayList<>();
                for (int id : ids) {
                    // The boxed Integer is matched by equals, so entries of another number type
                    // never count as existing.
                    if (!existingFavorites.contains(id)) {
                        ObNewFavorite model = new ObNewFavorite();
                        model.setFavorite(true);
                        model.setSynced(false);
                        model.setVerseNum(id);
                        list.add(model);
                    }
                    AppUtils.removeFavorites(list);
                }
            }
        } catch (Exception ignored) {

        }
        // Runs after both a parsed response and a swallowed exception, so the resync always
        // continues.
        SynchronizeData.onFavoritesResynced(data);
    }

}
