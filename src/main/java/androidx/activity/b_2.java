/*
 * A Runnable that holds a kind, a target and optional values, so one class can stand for many
 * small jobs. run casts target to the type that the kind expects and calls into it. Kind 8 moves
 * its work to the main thread and kind 12 moves its work to a background executor. The other kinds
 * act on whichever thread calls run.
 */
package androidx.activity;

import com.obsavan.mbivilia.core.ActivityBibleVersion;
import com.obsavan.mbivilia.core.FavoritesActivity;
import com.obsavan.mbivilia.core.ImportVersion;
import com.obsavan.mbivilia.core.NotesActivity;
import com.obsavan.mbivilia.models.ObRef;
import com.obsavan.mbivilia.others.AppSetup;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import app.bible.verses.VerseRef;

/**
 * The app's small jobs under one name, chosen by kind: 8 the install-progress tick of
 * ActivityBibleVersion, 9 FavoritesActivity showing the page its load brought, 10 the import-progress tick of ImportVersion, 11 NotesActivity showing the
 * page its load brought, 12 the step after AppSetup's
 * Bible archive is unpacked, 14 the transaction body that saves cross references. Each other kind
 * gets its own case.
 */
public final class b_2 implements Runnable {
    public final int kind;
    public final Object target;
    /** What the hop brings to the main thread (9: the page's offset, verses and colours). */
    public final Object[] args;

    /**
     * args is the varargs array, so a caller that passes no values gets an empty array; only kind
     * 9 reads it.
     */
    public b_2(int kind, Object target, Object... args) {
        this.kind = kind;
        this.target = target;
        this.args = args;
    }

    @Override
    public final void run() {
        // There is no default branch, so a kind not listed here does nothing.
        switch (kind) {
            case 8: {
                // runs on the scheduler: the bar is set on the main thread
                ActivityBibleVersion bibleVersion = (ActivityBibleVersion) target;
                bibleVersion.runOnUiThread(bibleVersion::updateProgress);
                break;
            }
            // args must hold an Integer, a List and a TreeMap in that order; a value of another
            // type throws ClassCastException at its cast.
            case 9:
                ((FavoritesActivity) target).showFavorites((Integer) args[0], (List<VerseRef>) args[1], (TreeMap<Integer, String>) args[2]);
                break;
            case 10:
                ((ImportVersion) target).updateProgress();
                break;
            case 11:
                ((NotesActivity) target).showNotes();
                break;
            case 12: {
                // posted on the main thread once the archive is unpacked: the rest goes on in the
                // background
                AppSetup appSetup = (AppSetup) target;
                // Handing SetupTask code 0 to the executor lets this run return at once, so the
                // main thread does not wait for the rest of the setup.
                appSetup.executor.execute(new app.ui.actions.SetupTask(appSetup, 0));
                break;
            }
            case 14: {
                @SuppressWarnings("unchecked")
                ArrayList<ObRef> refs = (ArrayList<ObRef>) target;
                // Clearing before the put leaves the box holding exactly refs, so repeating the
                // save never doubles the rows; the store n_2.j must already be open.
                n_2.j.boxFor(ObRef.class).removeAll();
                n_2.j.boxFor(ObRef.class).put(refs);
                break;
            }
        }
    }
}
