/*
 * Runs one step on the main thread once a screen's background load has finished, choosing the step
 * by kind and casting target to the screen that kind expects. Only kind 1 has a case here: the
 * player screen hides its spinner, puts an adapter over the loaded chapterItems and chapterIds on
 * its verse list, and then registers its tracks. Any other kind does nothing.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obsavan.mbivilia.audio2.MusicPlayerActivity;

import app.adapters.AudioVerseAdapter;

/**
 * A screen's step on the main thread after its background load, chosen by kind: 1
 * MusicPlayerActivity shows the chapter's verses TaskRunner loaded, each marked by whether its
 * audio is on disk. Each other kind gets its own case.
 */
public final class ActivityTask implements Runnable {
    public final Object target;
    public final int kind;

    public ActivityTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                // target must be a MusicPlayerActivity for kind 1, or this cast throws
                // ClassCastException.
                MusicPlayerActivity activity = (MusicPlayerActivity) target;
                activity.binding.progressBar.setVisibility(View.GONE);
                activity.adapter = new AudioVerseAdapter(activity, activity, activity.chapterItems, activity.chapterIds);
                activity.binding.list.setLayoutManager(new LinearLayoutManager(activity));
                activity.binding.list.setAdapter(activity.adapter);
                activity.registerTracks();
                break;
            }
        }
    }
}
