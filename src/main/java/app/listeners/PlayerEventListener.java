/*
 * Registered on the player, it mirrors playback on the screen. A change in play state swaps the
 * icon, starts or stops progress updates and updates the verse mark. A change of item looks up the
 * new item's metadata in MusicLibrary.
 */
package app.listeners;

import android.support.v4.media.MediaMetadataCompat;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.obsavan.mbivilia.audio2.MusicPlayerActivity;

/**
 * Keeps the player screen in step with the player: the play/pause icon and progress updates follow
 * isPlaying, and the playing verse is marked in the list with its title and artist shown.
 */
public final class PlayerEventListener implements Player.Listener {
    public final MusicPlayerActivity activity;

    public PlayerEventListener(MusicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        if (isPlaying) {
            activity.showPauseIcon();
            activity.startProgressUpdates();
        } else {
            activity.showPlayIcon();
            activity.stopProgressUpdates();
        }
        activity.updatePlayingState(isPlaying);
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
        // ExoPlayer passes a null item when the playlist becomes empty; nothing is shown then.
        if (mediaItem == null) {
            return;
        }
        // The media id is "a" + the audio id the track was registered under
        MediaMetadataCompat track = MusicLibrary.tracks.get(Integer.parseInt(mediaItem.mediaId.substring(1)));
        if (track != null) {
            activity.binding.title.setText(track.getString(MediaMetadataCompat.METADATA_KEY_TITLE));
            activity.binding.artist.setText(track.getString(MediaMetadataCompat.METADATA_KEY_ARTIST));
        }
        // The current state is passed again so the new verse gets marked, even though isPlaying
        // itself did not change.
        activity.updatePlayingState(activity.player.isPlaying());
    }
}
