package o4;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for Play services' TaskExecutors: {@code a} = MAIN_THREAD, running on the main looper. */
public final class g_2 {
    public static final p_2 a = command -> new Handler(Looper.getMainLooper()).post(command);
}
