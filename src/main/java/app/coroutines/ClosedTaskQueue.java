package app.coroutines;

import kotlinx.coroutines.internal.q_2;

/**
 * Queue subclass whose G override never returns normally.
 */
public final class ClosedTaskQueue<T> extends q_2<T> {
 
 // Always fails with a NullPointerException.
 @Override
 public final void G(Object o) {
  throw null;
 }
}
