/*
 * Keeps one process-wide instance that queues Runnables on the main looper. getInstance and post
 * each create their object once, checking both before and inside a lock. post always enqueues,
 * even when called on the main thread, so the job runs later.
 */
package app.threading;

import android.os.Looper;

/**
 * Executor that inserts jobs into the main thread event queue.
 */
public final class MainThreadExecutor extends android.support.v4.media.a_2 {
    /**
     * Volatile, so a thread that skips the lock sees a fully built instance.
     */
    public static volatile MainThreadExecutor instance;
    public final PathSegment mainPoster = new PathSegment();

    public void post(Runnable command) {
        PathSegment poster = this.mainPoster;
        // The main-thread handler is created lazily, once.
        if (poster.mainHandler == null) {
            synchronized (poster.lock) {
                if (poster.mainHandler == null) {
                    poster.mainHandler = PathSegment.createHandler(Looper.getMainLooper());
                }
            }
        }
        poster.mainHandler.post(command);
    }

    public static MainThreadExecutor getInstance() {
        if (instance != null) {
            return instance;
        }

        synchronized (MainThreadExecutor.class) {
            if (instance == null) {
                instance = new MainThreadExecutor();
            }

            return instance;
        }
    }
}
