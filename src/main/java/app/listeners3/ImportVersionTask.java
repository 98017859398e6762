/*
 * Drives the import screen, with its mode fixed at construction. Mode 0 shows the content layout
 * and sets downloading. Any other mode does nothing until the activity's finishing flag is set. It
 * then hides the layout, stops the progress task and scheduler, reports the result from
 * parseFailed, removes the installation file and finishes the activity.
 */
package app.listeners3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.obsavan.mbivilia.core.ImportVersion;

import java.io.File;

public final class ImportVersionTask implements Runnable {
    public final int mode;
    public final ImportVersion version;

    public ImportVersionTask(ImportVersion version, int mode) {
        this.mode = mode;
        this.version = version;
    }

    @Override
    public void run() {
        ImportVersion act = version;
        switch (mode) {
            case 0 -> {
                int i = ImportVersion.DEFAULT_INDEX;
                ((LinearLayout) act.binding.contentLayout).setVisibility(View.VISIBLE);
                act.downloading = true;
            }
            default -> {
                if (act.finishing) {
                    ((LinearLayout) act.binding.contentLayout).setVisibility(View.GONE);
                    act.downloading = false;
                    // progressTask is cancelled only if present, but the scheduler is shut down
                    // either way.
                    if (null != act.progressTask) act.progressTask.cancel(false);
                    act.scheduler.shutdown();

                    String result = act.parseFailed ? "Could Not add Bible version"
                            : "Done Successfully";
                    Toast.makeText(act, result, Toast.LENGTH_SHORT).show();

                    //Clean up installation files
                    try {
                        // A missing file or a failed delete stays silent; the Completed toast
                        // shows only on a successful delete, and finish still runs.
                        File f = new File(act.getFilesDir(), act.fileName);
                        if (f.exists() && f.delete())
                            Toast.makeText(act, "Completed", Toast.LENGTH_SHORT).show();
                    } catch (Exception ignored) {
                    }
                    act.finish();
                }
            }
        }
    }

}
