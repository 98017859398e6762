/*
 * Progress changes during a drag are ignored; only letting go seeks.
 */
package app.listeners;

import android.widget.SeekBar;

import com.obsavan.mbivilia.audio2.MusicPlayerActivity;

/**
 * The player's seek bar: dragging holds the progress updates, and letting go seeks the player to
 * the chosen position (in ms).
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final MusicPlayerActivity activity;

    public SeekBarListener(MusicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Updates stop so the timed refresh does not move the thumb while the user drags it.
        activity.stopProgressUpdates();
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (activity.player != null) {
            activity.player.seekTo(seekBar.getProgress());
            // Updates resume only while playing; when paused, the bar stays where it was released.
            if (activity.player.isPlaying()) {
                activity.startProgressUpdates();
            }
        }
    }
}
