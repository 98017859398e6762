/*
 * Runnable run inside BoxStore.runInTx that stores one list according to mode: 0 as favorites
 * through LegacyUserDbHelper.saveFavorites, 1 as highlights through
 * HighlightsDbHelper.saveHighlights, as moveAllHighlights uses it, and any other value puts the
 * items into the ObVerse box without clearing it first.
 */
package app.migration;

import com.obsavan.mbivilia.models.ObVerse;

import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.List;

public final class VerseSaveTask implements Runnable {
    public final BoxStore store;
    public final List items;
    public final int mode;

    public VerseSaveTask(BoxStore store, ArrayList items, int mode) {
        this.mode = mode;
        this.store = store;
        this.items = items;
    }

    @Override
    public final void run() {
        switch (mode){
            case 0:
                LegacyUserDbHelper.saveFavorites(store,items);
                break;
            case 1:
                HighlightsDbHelper.saveHighlights(store,items);
                break;
            default:
                store.boxFor(ObVerse.class).put(items);
                break;
        }

    }
}
