/*
 * A coroutine context element that is also its own key. Lookups, removal and folding all work
 * against the single shared INSTANCE.
 */
package app.coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SelfKeyedElement implements CoroutineContext.Element, CoroutineContext.Key<SelfKeyedElement> {
 
 @Override
 public final  CoroutineContext.Key<?> getKey() {
  // Returning itself means get(INSTANCE) finds this element and minusKey(INSTANCE) removes it.
  return this;
 }

 @Override
 public final  <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
  return CoroutineContext.Element.DefaultImpls.get(this, key);
 }

 @Override
 public final <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
  Intrinsics.checkNotNullParameter(operation, "operation");
  // A lone element folds exactly once: the operation is applied to the initial value and this
  // element.
  return operation.invoke(initial, this);
 }
 
 @Override
 public final  CoroutineContext minusKey(CoroutineContext.Key<?> key) {
  return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
 }

 @Override
 public final CoroutineContext plus(CoroutineContext context) {
  return CoroutineContext.Element.DefaultImpls.plus(this, context);
 }
 
 /**
  * Default element lookups compare keys by identity, so only this instance matches as the key.
  */
 public static final  SelfKeyedElement  INSTANCE  = new SelfKeyedElement();
}
