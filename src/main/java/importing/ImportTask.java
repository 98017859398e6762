/*
 * Imports a version file picked by the user, on a worker thread; kind 2 is the only kind that does
 * anything. It copies the picked Uri into a private file, then scans that copy for OSIS markers to
 * choose which of ImportVersion's parsers to call. It reports through the activity's progress
 * value and through the handler: updateTask is posted first, and ImportVersionTask with kind 1 is
 * posted once the work ends, whether it succeeded or failed.
 */
package importing;

import android.net.Uri;
import android.os.Handler;

import app.listeners3.ImportVersionTask;

import com.obsavan.mbivilia.core.ImportVersion;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * Background import of a picked version file (kind 2): copies it into the files directory, reads
 * it as OSIS or Zefania XML and posts the result screen step on the handler.
 */
public final class ImportTask implements Runnable {
    public final ImportVersion importVersion;
    public final Uri uri;
    public final Handler handler;
    public final int kind;

    public ImportTask(ImportVersion importVersion, Uri uri, Handler handler, int kind) {
        this.importVersion = importVersion;
        this.uri = uri;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2: {
                ImportVersion act = importVersion;
                // This is posted before any work starts, so the activity can begin showing
                // progress while this thread copies and parses.
                handler.post(act.updateTask);
                try {
                    // The copy always goes to this one name, so each import overwrites the
                    // previous copy.
                    act.fileName = "import_version.xml";
                    File file = new File(act.getFilesDir(), act.fileName);
                    InputStream in = act.getContentResolver().openInputStream(uri);
                    OutputStream out = new FileOutputStream(file);
                    byte[] buf = new byte[1024];
                    int len;
                    // read returns -1 at the end of the stream. Testing for > 0 also stops on a
                    // read that yields no bytes.
                    while ((len = in.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                    out.close();
                    in.close();
                    // The finished copy counts as 10; the value is set to 100 after parsing,
                    // whatever the outcome.
                    act.progress.set(10);
                    // OSIS files name their books and verses by osisID; the rest is read as Zefania
                    boolean osis = false;
                    BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // The scan stops at the first line that matches, so only as much of the
                        // file is read as needed to find a marker. A file with no marker falls
                        // through to the Zefania parser.
                        if (line.contains("osisID") || line.contains("<osis")) {
                            osis = true;
                            break;
                        }
                    }
                    reader.close();
                    if (osis) {
                        act.importOsisVersion();
                    } else {
                        act.importZefaniaVersion();
                    }
                } catch (Exception e) {
                    // A failure in either the copy or the parse only sets this flag. The two steps
                    // below still run, so the result step is always posted.
                    act.parseFailed = true;
                }
                act.progress.set(100);
                handler.post(new ImportVersionTask(act, 1));
                break;
            }
        }
    }
}
