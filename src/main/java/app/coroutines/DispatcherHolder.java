package app.coroutines;

import kotlinx.coroutines.scheduling.b_2;
import kotlinx.coroutines.scheduling.c_2;

/**
 * Both dispatchers are set once in the static block and never change afterwards.
 */
public final class DispatcherHolder {
 public static final c_2                 DEFAULT_DISPATCHER;
 public static final b_2          IO_DISPATCHER;
 
 static {
  DEFAULT_DISPATCHER   = c_2.l;
  // Read only so that DispatcherConfig is initialised before the IO dispatcher.
  final int size = DispatcherConfig.size;
  IO_DISPATCHER        = b_2.k;
 }
}
