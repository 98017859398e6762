package o4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Play services' TaskExecutors: {@code a} = MAIN_THREAD, running on the main looper.
 * Every stand-in posts its callbacks through {@code a}; {@link #app()} is their one way to the
 * running Application.
 */
public final class g_2 {
    public static final p_2 a = command -> new Handler(Looper.getMainLooper()).post(command);

    /** The running Application (ActivityThread.currentApplication()); null when there is none. */
    public static Context app() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
