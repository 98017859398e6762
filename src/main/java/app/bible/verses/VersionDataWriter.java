/*
 * Empties the KAM, NIV or RSV box, as chosen by mode, as one step of clearing a version.
 */
package app.bible.verses;

import androidx.activity.n_2;

import com.obsavan.mbivilia.vs_models.ObKam;
import com.obsavan.mbivilia.vs_models.ObNiv;
import com.obsavan.mbivilia.vs_models.ObRsv;

/**
 * Runs inside VerseRepository.loadVersionData's transaction: 0 clears the KAM verses, 1 the NIV
 * verses and any other value the RSV verses, so the version can be written afresh.
 */
public final class VersionDataWriter implements Runnable {
    public final int mode;

    public VersionDataWriter(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // removeAll deletes every row of the box, since each of these boxes holds one
                // version only.
                n_2.j.boxFor(ObKam.class).removeAll();
                break;
            case 1:
                n_2.j.boxFor(ObNiv.class).removeAll();
                break;
            // Any mode other than 0 and 1 clears RSV.
            default:
                n_2.j.boxFor(ObRsv.class).removeAll();
                break;
        }
    }
}
