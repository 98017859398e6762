package app.coroutines;

import context.ExecutionContext;
import functions.BinaryFunction;
import runtime.Checks;

/**
 * This context element is its own key, so the shared INSTANCE both identifies its entry and
 * supplies it.
 */
public final class SelfKeyedElement implements ExecutionContext.Element, ExecutionContext.Key<SelfKeyedElement> {
 
 @Override
 public final  ExecutionContext.Key<?> getKey() {
  return this;
 }

 @Override
 public final  <E extends ExecutionContext.Element> E get(ExecutionContext.Key<E> key) {
  return ExecutionContext.Element.Defaults.get(this, key);
 }

 @Override
 public final <R> R fold(R initial, BinaryFunction<? super R, ? super ExecutionContext.Element, ? extends R> operation) {
  Checks.checkNotNullParameter(operation, "operation");
  // Folding one element applies the operation exactly once, starting from initial.
  return operation.apply(initial, this);
 }
 
 @Override
 public final  ExecutionContext minusKey(ExecutionContext.Key<?> key) {
  return ExecutionContext.Element.Defaults.minusKey(this, key);
 }
 
 public static final  SelfKeyedElement  INSTANCE  = new SelfKeyedElement();
}
