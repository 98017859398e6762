/*
 * A transaction body with two uses. Kinds 0 and 2 replace the whole KJV or SWA box with the given
 * verses. Kind 1 deletes each listed version from the generic verse box. items is an untyped list
 * whose element type the kind decides.
 */
package app.bible.verses;

import androidx.activity.n_2;

import com.obsavan.mbivilia.vs_models.ObKjv;
import com.obsavan.mbivilia.vs_models.ObSwa;

import java.util.ArrayList;

/**
 * Transaction body: 0 saves KJV verses into their box, 2 saves SWA verses into theirs, 1 (the v23
 * upgrade, given version codes) drops the old shared-table verses of the versions that now have
 * their own box.
 */
public final class VerseSaveAltTask implements Runnable {
    public final int kind;
    public final ArrayList items;

    public VerseSaveAltTask(int kind, ArrayList items) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void run() {
        switch (kind) {
            case 0:
                VerseSaveTask.replace(ObKjv.class, (ArrayList<ObKjv>) items);
                break;
            case 1:
                for (String code : (ArrayList<String>) items) {
                    VerseMapper.downloadVersion(code);
                }
                break;
            // Any kind other than 0 and 1 goes to SWA, not only kind 2.
            default:
                VerseSaveTask.replace(ObSwa.class, (ArrayList<ObSwa>) items);
                break;
        }
    }
}
