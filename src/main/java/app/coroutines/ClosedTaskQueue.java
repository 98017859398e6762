/*
 * A scope coroutine built from a coroutine context and the continuation it resumes; the
 * constructor hands both straight to ScopeCoroutine.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.ScopeCoroutine;

public final class ClosedTaskQueue<T> extends ScopeCoroutine<T> {

 public ClosedTaskQueue(CoroutineContext context, Continuation<? super T> uCont) {
  super(context, uCont);
 }
 
 // Always fails with a NullPointerException.
 @Override
 public final void afterResume(Object o) {
  throw null;
 }
}
