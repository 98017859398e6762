/*
 * Empties the KJV or the SWA box, as chosen by mode, as one step of clearing a version.
 */
package app.bible.verses;

import androidx.activity.n_2;

import com.obsavan.mbivilia.vs_models.ObKjv;
import com.obsavan.mbivilia.vs_models.ObSwa;

/**
 * Runs inside VerseRepository.loadVersionData's transaction: 0 clears the KJV verses and any other
 * value the SWA verses, so the version can be written afresh.
 */
public final class VersionDataReader implements Runnable {
    public final int mode;

    public VersionDataReader(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                n_2.j.boxFor(ObKjv.class).removeAll();
                break;
            // Any mode other than 0 clears SWA, so an unexpected mode empties the SWA box.
            default:
                n_2.j.boxFor(ObSwa.class).removeAll();
                break;
        }
    }
}
