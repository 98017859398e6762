/*
 * Holds the music player activity given at construction and calls its loadAudioList whenever an
 * activity result arrives.
 */
package app.support2;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.obsavan.mbivilia.audio2.MusicPlayerActivity;

/**
 * The player's return from DownloadAll: whatever the result, the chapter's list is loaded again,
 * so newly downloaded verses become playable.
 */
public final class DownloadResultCallback implements ActivityResultCallback<ActivityResult> {
    public final MusicPlayerActivity activity;

    public DownloadResultCallback(MusicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // result is never read, so cancelled and successful returns are handled alike.
        activity.loadAudioList();
    }
}
