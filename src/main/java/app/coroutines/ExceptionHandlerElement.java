/*
 * A coroutine context element stored under the shared KEY, so a context holds at most one such
 * element at a time.
 */
package app.coroutines;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class ExceptionHandlerElement extends AbstractCoroutineContextElement {
 public static final Key KEY = new Key();
 
 public ExceptionHandlerElement() {
  super(KEY);
 }
 
 public static final class Key implements CoroutineContext.Key<ExceptionHandlerElement> {
 }
 
}
