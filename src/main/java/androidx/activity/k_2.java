/*
 * For kind 9, forwards a tick from the player's scheduler to the main thread by posting the
 * activity's update runnable on its handler; any other kind does nothing.
 */
package androidx.activity;

import com.obsavan.mbivilia.audio2.MusicPlayerActivity;

/**
 * The app's ticks under one name, chosen by kind: 9 MusicPlayerActivity's playback-progress tick
 * (every 50 ms on its scheduler), which hands the update to the main thread.
 */
public final class k_2 implements Runnable {
    public final int kind;
    public final Object target;

    public k_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 9: {
                MusicPlayerActivity activity = (MusicPlayerActivity) target;
                activity.handler.post(activity.updateRunnable);
                break;
            }
        }
    }
}
