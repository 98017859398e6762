/*
 * Acts only on ACTION_AUDIO_BECOMING_NOISY, and only while the player exists and is playing. It
 * pauses with setPlayWhenReady(false), then stops the progress updates, shows the play icon and
 * clears the playing mark itself.
 */
package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.obsavan.mbivilia.audio2.MusicPlayerActivity;

/**
 * Pauses the player when the audio is about to become noisy (headphones unplugged), as a pause
 * tap would.
 */
public final class NoisyReceiver extends BroadcastReceiver {
    public final MusicPlayerActivity activity;

    public NoisyReceiver(MusicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())
                && activity.player != null && activity.player.isPlaying()) {
            activity.player.setPlayWhenReady(false);
            activity.stopProgressUpdates();
            activity.showPlayIcon();
            activity.updatePlayingState(false);
        }
    }
}
