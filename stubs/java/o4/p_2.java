package o4;

import java.util.concurrent.Executor;

/** Stand-in for the executor type of Play services' TaskExecutors (shrunk name o4.p_2). */
public interface p_2 extends Executor {
}
