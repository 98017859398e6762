/*
 * Each run reads position and duration from the player once and writes both to the views. The seek
 * bar's max and progress are in ms, and both times go through time.
 */
package app.listeners;

import com.obsavan.mbivilia.audio2.MusicPlayerActivity;

import java.util.Locale;

/**
 * The player's progress on the main thread, chosen by kind: 0 sets the seek bar and the elapsed
 * and total times (m:ss) from the player.
 */
public final class UpdateTask implements Runnable {
    public final MusicPlayerActivity activity;
    public final int kind;

    public UpdateTask(MusicPlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (activity.player == null) {
            return;
        }
        long position = activity.player.getCurrentPosition();
        // A negative duration is clamped to 0, so the bar's max and the total time never go
        // negative.
        long duration = Math.max(0L, activity.player.getDuration());
        activity.binding.seekBar.setMax((int) duration);
        activity.binding.seekBar.setProgress((int) position);
        activity.binding.txtStartTime.setText(time(position));
        activity.binding.txtSongTime.setText(time(duration));
    }

    public static String time(long ms) {
        // Minutes are not wrapped into hours: 125000 ms gives 2:05, and 3723000 ms gives 62:03.
        return String.format(Locale.US, "%d:%02d", ms / 60000, ms / 1000 % 60);
    }
}
