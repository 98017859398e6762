package tasks;

import java.util.concurrent.Executor;

/** Stand-in for Play services' TaskExecutors.MAIN_THREAD under its second name; it is o4.g_2.a. */
public final class ExecutorHolder {
    public static final Executor executor = o4.g_2.a;
}
