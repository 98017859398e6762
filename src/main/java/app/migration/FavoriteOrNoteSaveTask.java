/*
 * Runnable that the favorites and notes migrations pass to BoxStore.runInTx: mode 0 stores
 * ObNewFavorite items, and any other mode stores notes through NotesDbHelper.saveNotes.
 */
package app.migration;

import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.List;

public final class FavoriteOrNoteSaveTask implements Runnable {
    public final BoxStore store;
    public final List items;
    public final int mode;

    public FavoriteOrNoteSaveTask(BoxStore store, ArrayList items,int mode) {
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
            // Every mode other than 0 lands here; NotesDbHelper.migrateNotes passes 1.
            default:
                NotesDbHelper.saveNotes(store,items);
                break;
        }

    }
}
