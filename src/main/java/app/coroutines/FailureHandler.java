package app.coroutines;

import functions.UnaryFunction;

/**
 * Job state that is also a unary function; subclasses define onFailure.
 */
public abstract class FailureHandler implements JobState, UnaryFunction {
 
 public abstract void onFailure(Throwable failure);
}
