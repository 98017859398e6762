package app.coroutines;

/**
 * Always active and never has a node list; getNodeList always returns null.
 */
public final class EmptyState implements IncompleteState {
 public final boolean isActive = true;
 
 public EmptyState() {
  super();
 }
  
 @Override
 public final boolean isActive() {
  return isActive;
 }
 
 @Override
 public final JobNodes getNodeList() {
  return null;
 }
 
 @Override
 public final String toString() {
  return (new StringBuilder("Empty{").append((isActive ? "Active" : "New")).append('}')).toString();
 }
}
