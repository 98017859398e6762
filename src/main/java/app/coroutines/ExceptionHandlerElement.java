package app.coroutines;

import context.AbstractContextElement;
import context.ExecutionContext;

/**
 * Registered under the shared KEY, so lookups by KEY find it.
 */
public final class ExceptionHandlerElement extends AbstractContextElement {
 public static final Key KEY = new Key();
 
 public ExceptionHandlerElement() {
  super(KEY);
 }
 
 public static final class Key implements ExecutionContext.Key<ExceptionHandlerElement> {
 }
 
}
