/*
 * Runnable that writes one list into the BoxStore, choosing the target by mode: 0 saves favorites,
 * 1 saves notes through NotesDbHelper.saveExtraNotes, and any other value replaces the whole
 * ObDevotional box with the list.
 */
package app.migration;

import com.obsavan.mbivilia.user_models.ObDevotional;

import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.List;

public final class DevotionalSaveTask implements Runnable {
    public final BoxStore store;
    /**
     * Raw List, so nothing here checks that the elements match what the chosen mode stores.
     */
    public final List items;
    public final int mode;

    public DevotionalSaveTask(BoxStore store, ArrayList items, int mode) {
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
                NotesDbHelper.saveExtraNotes(store,items);
                break;
            default:
                // removeAll comes before put, so the box ends up holding exactly the given list;
                // when run through runInTx, both steps commit together.
                store.boxFor(ObDevotional.class).removeAll();
                store.boxFor(ObDevotional.class).put(items);
                break;
        }

    }
}
