package tasks;

import android.app.Activity;

/**
 * Stand-in for Play services' Task, under the names the app calls: {@code j(activity, listener)} =
 * addOnCompleteListener(Activity, OnCompleteListener). Every task here is made already finished
 * (done or failed); the listener is called on the main looper.
 */
public final class Task {
    private final Exception exception;

    private Task(Exception exception) {
        this.exception = exception;
    }

    public static Task done() {
        return new Task(null);
    }

    public static Task failed(Exception e) {
        return new Task(e);
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public Exception getException() {
        return exception;
    }

    public Task j(Activity activity, CompleteListener listener) {
        // The activity is ignored, so the listener still runs after that activity stops; Play
        // services would drop the listener when the activity stops.
        o4.g_2.a.execute(() -> listener.onComplete(this));
        return this;
    }
}
