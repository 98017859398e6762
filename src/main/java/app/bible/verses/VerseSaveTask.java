package app.bible.verses;

import androidx.activity.n_2;

import com.obsavan.mbivilia.vs_models.ObKam;
import com.obsavan.mbivilia.vs_models.ObNiv;
import com.obsavan.mbivilia.vs_models.ObRsv;

import java.util.ArrayList;

/**
 * Transaction body that saves one version's verses into its own box: 0 KAM, 1 NIV, 2 RSV.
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
                n_2.j.boxFor(ObKam.class).put((ArrayList<ObKam>) verses);
                break;
            case 1:
                n_2.j.boxFor(ObNiv.class).put((ArrayList<ObNiv>) verses);
                break;
            default:
                n_2.j.boxFor(ObRsv.class).put((ArrayList<ObRsv>) verses);
                break;
        }
    }
}
