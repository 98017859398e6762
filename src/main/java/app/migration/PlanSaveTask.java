/*
 * Runnable run through BoxStore.runInTx: mode 0 stores bookmarks through
 * LegacyUserDbHelper.saveBookmarks, as moveBookmarks uses it. Any other mode clears the ObPlan box
 * and then puts the list, so the box ends up holding exactly the given plans.
 */
package app.migration;

import com.obsavan.mbivilia.vs_models.ObPlan;

import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.List;

public final class PlanSaveTask implements Runnable {
    public final BoxStore store;
    public final List items;
    public final int mode;

    public PlanSaveTask(BoxStore store, ArrayList items, int mode) {
        this.mode = mode;
        this.store = store;
        this.items = items;
    }

    @Override
    public final void run() {
        switch (mode){
            case 0:
                LegacyUserDbHelper.saveBookmarks(store,items);
                break;

            default:
                // When run through runInTx, the clear and the put share one transaction, so a
                // failed put leaves the old plans in place.
                store.boxFor(ObPlan.class).removeAll();
                store.boxFor(ObPlan.class).put(items);
                break;
        }

    }
}
