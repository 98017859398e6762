/*
 * An incomplete job state that carries no handler list and whose active flag is fixed at true.
 */
package app.coroutines;

import kotlinx.coroutines.Incomplete;
import kotlinx.coroutines.NodeList;

public final class EmptyState implements Incomplete {
 public final boolean isActive = true;
 
 public EmptyState() {
  super();
 }
  
 @Override
 public final boolean isActive() {
  return isActive;
 }
 
 @Override
 public final NodeList getList() {
  // Null means this state holds no list of completion handlers.
  return null;
 }
 
 @Override
 public final String toString() {
  // Because isActive is always true, this always renders "Empty{Active}".
  return (new StringBuilder("Empty{").append((isActive ? "Active" : "New")).append('}')).toString();
 }
}
