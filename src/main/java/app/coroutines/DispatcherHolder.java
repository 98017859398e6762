/*
 * Exposes the kotlinx default and IO scheduler singletons as static fields, assigned once when
 * this class is initialized.
 */
package app.coroutines;

import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public final class DispatcherHolder {
 public static final DefaultScheduler                 DEFAULT_DISPATCHER;
 public static final DefaultIoScheduler          IO_DISPATCHER;
 
 static {
  DEFAULT_DISPATCHER   = DefaultScheduler.INSTANCE;
  IO_DISPATCHER        = DefaultIoScheduler.INSTANCE;
 }
}
