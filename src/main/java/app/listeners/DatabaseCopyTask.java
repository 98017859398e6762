package app.listeners;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.MediaItem;
import com.obsavan.mbivilia.audio2.MusicPlayerActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Builds the player's queue for a chapter off the main thread: each downloaded verse with an id in
 * [start, end), in the order of the activity's chapterIds, has its two halves joined into its .axb
 * file and becomes one media item ("a" + verse id). On the main thread the queue is then handed
 * to the player, which starts at the tapped verse.
 */
public final class DatabaseCopyTask implements Runnable {
    public final MusicPlayerActivity activity;
    public final int start;
    public final int end;
    public final Handler handler;

    public DatabaseCopyTask(MusicPlayerActivity activity, int start, int end, Handler handler) {
        this.activity = activity;
        this.start = start;
        this.end = end;
        this.handler = handler;
    }

    @Override
    public final void run() {
        // The files of an earlier queue are deleted first
        activity.deleteTempFiles();
        ArrayList<MediaItem> items = new ArrayList<>();
        int startIndex = 0;
        int tapped = activity.chapterItems.get(activity.currentPosition).getVerseId();
        for (int verseId : activity.chapterIds) {
            if (verseId < start || verseId >= end) {
                continue;
            }
            String code = "a" + verseId;
            activity.copyChapterFiles(code);
            if (verseId == tapped) {
                startIndex = items.size();
            }
            items.add(new MediaItem.Builder().setMediaId(code)
                    .setUri(Uri.fromFile(new File(activity.getFilesDir(), code + ".axb"))).build());
        }
        final int index = startIndex;
        handler.post(() -> {
            if (activity.player == null) {
                return;
            }
            activity.playQueue = items;
            activity.player.setMediaItems(items, index, 0L);
            activity.player.prepare();
            activity.player.play();
            activity.showPauseIcon();
            activity.startProgressUpdates();
        });
    }
}
