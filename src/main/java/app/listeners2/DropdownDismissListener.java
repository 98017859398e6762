package app.listeners2;

import android.widget.AutoCompleteTextView;

/**
 * A class that wraps dropdown menu dismiss actions into useful actions and fields.
 */
public final class DropdownDismissListener implements AutoCompleteTextView.OnDismissListener {
    public final DropdownIconDelegate dropdown;

    public DropdownDismissListener(final DropdownIconDelegate dropdown) {
        this.dropdown = dropdown;
    }

    @Override
    public void onDismiss() {
        // Records the dismiss as a toggle with its time, so a touch-up within 300 ms keeps
        // popupToggled set.
        dropdown.popupToggled = true;
        dropdown.popupToggledAt = System.currentTimeMillis();
        dropdown.setIconChecked(false);
    }
}
