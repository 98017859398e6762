package app.listeners2;

import android.view.View;

/**
 * Class that wraps dropdown menu focus change actions into useful actions and fields.
 */
public final class DropdownFocusListener implements View.OnFocusChangeListener {
    public final DropdownIconDelegate dropdown;

    public DropdownFocusListener(final DropdownIconDelegate dropdown) {
        this.dropdown = dropdown;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Losing focus also unchecks the icon and clears popupToggled, so the next touch starts
        // from a clean state.
        dropdown.editTextHasFocus = hasFocus;
        dropdown.updateIconState();
        if (!hasFocus) {
            dropdown.setIconChecked(false);
            dropdown.popupToggled = false;
        }
    }
}
