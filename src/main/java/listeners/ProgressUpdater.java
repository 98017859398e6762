/*
 * Two cooperating runnables drive DownloadAll's progress. Kind 1, the scheduler's tick, only posts
 * the activity's progressUpdater to its handler. That updater, kind 0, then reads the shared done
 * and total counters on the main thread and writes them to the bar and the texts. Because the
 * counters are read when the update runs, each tick shows the latest count.
 */
package listeners;

import android.widget.ProgressBar;

import com.obsavan.mbivilia.audio2.DownloadAll;

/**
 * DownloadAll's progress, chosen by kind: 1 the tick on its scheduler, which hands the update to
 * the main thread; 0 that update: files done of the total on the bar and in numbers, with the
 * verse being fetched.
 */
public final class ProgressUpdater implements Runnable {
    public final DownloadAll activity;
    public final int kind;

    public ProgressUpdater(DownloadAll activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            activity.handler.post(activity.progressUpdater);
            return;
        }
        int done = activity.completedCount.get();
        int total = activity.totalCount.get();
        // This is an integer percentage rounded down: 7 of 24 files gives 700 / 24 = 29.
        activity.progress.set(done * 100 / total);
        ((ProgressBar) activity.binding.footerText).setProgress(activity.progress.get());
        activity.binding.titleText.setText(done + "/" + total);
        activity.binding.subtitleText.setText(activity.waitMessage.get());
    }
}
