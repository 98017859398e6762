package tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play services' Task, under the names the app calls: {@code j(activity, listener)} =
 * addOnCompleteListener(Activity, OnCompleteListener). Listeners are called on the main looper
 * once the task is complete.
 */
public final class Task {
    private boolean complete;
    private Exception exception;
    private final List<CompleteListener> listeners = new ArrayList<>();

    public static Task done() {
        Task t = new Task();
        t.finish(null);
        return t;
    }

    public static Task failed(Exception e) {
        Task t = new Task();
        t.finish(e);
        return t;
    }

    public synchronized void finish(Exception error) {
        complete = true;
        exception = error;
        for (CompleteListener l : listeners) {
            deliver(l);
        }
        listeners.clear();
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public synchronized Task j(Activity activity, CompleteListener listener) {
        if (complete) {
            deliver(listener);
        } else {
            listeners.add(listener);
        }
        return this;
    }

    private void deliver(CompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
    }
}
