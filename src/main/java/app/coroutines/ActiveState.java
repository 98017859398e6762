package app.coroutines;

/**
 * Stateless singleton job state that toString reports as Active.
 */
public final class ActiveState implements JobState {
  public static final ActiveState INSTANCE = new ActiveState();
  
  @Override
  public final String toString() {
   return "Active";
  }
}
