/*
 * A single shared not-completed state marker that prints as "Active".
 */
package app.coroutines;

import kotlinx.coroutines.NotCompleted;

public final class ActiveState implements NotCompleted {
  public static final ActiveState INSTANCE = new ActiveState();
  
  @Override
  public final String toString() {
   return "Active";
  }
}
