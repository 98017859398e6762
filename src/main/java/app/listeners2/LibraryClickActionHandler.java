/*
 * Toggles the dropdown delegate's popup when actionId is 0; any other action id does nothing.
 */
package app.listeners2;

/**
 * The library case of the merged ClickActionHandler (material's dropdown end-icon click), moved out
 * of it unchanged. Its delegate is left out of the build (see README), so this file is too.
 */
final class LibraryClickActionHandler {
  public final int actionId;
  public final Object target;

  public final void onClick(android.view.View v) {
    switch (actionId) {
      case 0:
        DropdownIconDelegate dropdown = ((DropdownIconDelegate) target);
        dropdown.togglePopup();
        break;
    }
  }
}
