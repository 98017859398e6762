/*
 * An event loop whose thread is fixed at construction and is reported to the base loop through
 * getThread.
 */
package app.coroutines;

import kotlinx.coroutines.EventLoopImplBase;

public final class ThreadRunner extends EventLoopImplBase {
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
