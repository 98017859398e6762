package app.coroutines;

/**
 * Reports the thread given at construction, which is never reassigned.
 */
public final class ThreadRunner extends ThreadOwner {
 public final Thread thread;

 @Override
 public final Thread getThread() {
  return thread;
 }
 
 public ThreadRunner(Thread thread) {
  super();
  this.thread = thread;
 }
}
