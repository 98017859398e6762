/*
 * Base for not-completed states that are also one-argument functions and take a failure through
 * onFailure.
 */
package app.coroutines;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.NotCompleted;

public abstract class FailureHandler implements NotCompleted, Function1 {
 
 public abstract void onFailure(Throwable failure);
}
