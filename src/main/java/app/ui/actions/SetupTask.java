/*
 * A runnable for an AppSetup: kind 0 continues setup directly, and any other kind posts the
 * setup's pending task to its handler.
 */
package app.ui.actions;

import com.obsavan.mbivilia.others.AppSetup;

public final class SetupTask implements Runnable {
  public final int          kind;
  public final AppSetup     setup;
  
  @Override
  public final void run() {
    switch(kind) {
      case 0 : 
      setup.continueSetup();
      break;
    
      default:
      // Posting queues pendingTask on the handler's thread instead of running it inside this run
      // call.
      setup.handler.post(setup.pendingTask);
      break;
    }
  }

  public SetupTask(AppSetup setup, int kind) {
    super();
    this.kind  = kind;
    this.setup = setup;
  }
}
