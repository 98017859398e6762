/*
 * Merges a server list of favorite verse numbers into local data, then reports completion through
 * SynchronizeData.onFavoritesSynced on success or error. The response value is read as a
 * bracketed, comma-separated list and parsed to integers. Numbers absent from existingFavorites
 * become unsynced favorite models, which are handed to AppUtils.removeFavorites.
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

public final class FavoritesSyncCallback implements ApiCallback {
    public final SynchronizeData data;
    public final List existingFavorites;

    public FavoritesSyncCallback(SynchronizeData data, ArrayList existingFavorites) {
        this.data = data;
        this.existingFavorites = existingFavorites;
    }

    @Override
    public void onError(ApiError apiError) {
        SynchronizeData.onFavoritesSynced(data);
    }

    @Override
    public void onResponse(ApiResponse response) {
        try {
            if (null != response.getValue()) {
                String text = response.getValue().toString();
                // The first and last characters are dropped, so "[3, 7]" splits into "3" and " 7",
                // which trim to 3 and 7; for "[]" the lone empty element fails to parse and is
                // skipped.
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
                    // contains compares a boxed Integer by equals, so entries stored as other
                    // number types never match.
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
        // Reached whether parsing succeeds or throws, so the sync moves on in both cases.
        SynchronizeData.onFavoritesSynced(data);
    }

}
