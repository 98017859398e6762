/*
 * Installs a bundled Bible version on a background thread. The version code picks a raw archive
 * and a line format, and the importer copies, unpacks and loads that archive. The activity's
 * progress value is raised along the way. When the steps return, the end is posted to the main
 * thread through the handler.
 */
package androidx.emoji2.text;

import android.os.Handler;

import app.bible.verses.VerseRepository;
import app.zennolix.BibleDataImporter;

import com.obsavan.mbivilia.core.ActivityBibleVersion;

/**
 * The app's background job under this name, chosen by kind: 3 installs one of the versions the
 * app ships (its text is in the raw resources) for ActivityBibleVersion, setting its progress, and
 * posts the end on the handler.
 */
public final class g_2 implements Runnable {
    public final Object target;
    public final String name;
    public final Handler handler;
    public final int kind;

    public g_2(Object target, String name, Handler handler, int kind) {
        this.target = target;
        this.name = name;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                ActivityBibleVersion act = (ActivityBibleVersion) target;
                // raw archive and line format of each shipped version, as BibleDataImporter reads them
                int archive;
                int format;
                // A null name throws NullPointerException from the string switch before any step
                // runs.
                switch (name) {
                    case "KAM": archive = 0; format = 2; break;
                    case "SWA": archive = 1; format = 2; break;
                    case "KJV": archive = 2; format = 4; break;
                    case "NIV": archive = 3; format = 4; break;
                    case "RSV": archive = 4; format = 4; break;
                    default: archive = -1; format = 0; break;
                }
                // An unknown code installs nothing but still reaches the post below, so the screen
                // still ends.
                if (archive >= 0) {
                    act.progress.set(5);
                    // drops what is left of the version, so it is written afresh
                    VerseRepository.loadVersionData(name);
                    // The steps depend on their order: the archive is copied before it is
                    // unpacked, and unpacked before the verse file is read. The extracts are
                    // cleared only after loading.
                    BibleDataImporter.copyRawToAltsZip(act, archive);
                    act.progress.set(30);
                    BibleDataImporter.unzipAltsArchive(act);
                    act.progress.set(60);
                    BibleDataImporter.loadVerseFile(act, name, format);
                    // Only archive 0, the KAM case, also loads cross references.
                    if (archive == 0) {
                        BibleDataImporter.loadCrossReferences(act);
                    }
                    BibleDataImporter.clearExtracts(act);
                    act.progress.set(100);
                }
                handler.post(act::installDone);
                break;
            }
        }
    }
}
