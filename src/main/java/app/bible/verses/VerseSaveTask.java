/*
 * A transaction body that replaces one version's box with the given verses, with the kind choosing
 * KAM, NIV or RSV. replace is also used by VerseSaveAltTask for KJV and SWA.
 */
package app.bible.verses;

import androidx.activity.n_2;

import com.obsavan.mbivilia.vs_models.ObKam;
import com.obsavan.mbivilia.vs_models.ObNiv;
import com.obsavan.mbivilia.vs_models.ObRsv;

import java.util.ArrayList;

/**
 * Transaction body that saves one version's verses into its own box: 0 KAM, 1 NIV, 2 RSV. The
 * import replaces the version's rows, so a rerun of the setup doesn't add them twice.
 */
public final class VerseSaveTask implements Runnable {
    public final int kind;
    public final ArrayList verses;

    public VerseSaveTask(int kind, ArrayList verses) {
        this.kind = kind;
        this.verses = verses;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void run() {
        switch (kind) {
            case 0:
                replace(ObKam.class, (ArrayList<ObKam>) verses);
                break;
            case 1:
                replace(ObNiv.class, (ArrayList<ObNiv>) verses);
                break;
            // Any kind other than 0 and 1 saves RSV.
            default:
                replace(ObRsv.class, (ArrayList<ObRsv>) verses);
                break;
        }
    }

    /** Each of these boxes holds one version only. */
    static <T> void replace(Class<T> type, ArrayList<T> verses) {
        // Clearing before the put leaves the box holding exactly the given list, and an empty list
        // leaves it empty. When this runs inside one transaction, a failed put also undoes the
        // clearing.
        n_2.j.boxFor(type).removeAll();
        n_2.j.boxFor(type).put(verses);
    }
}
