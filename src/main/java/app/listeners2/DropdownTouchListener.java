/*
 * On each touch release, toggles the dropdown popup and records the toggle time. The touch is
 * never consumed, because onTouch returns false.
 */
package app.listeners2;

import android.view.MotionEvent;
import android.view.View;

/**
 * A class that wraps dropdown menu touch actions into useful actions and fields.
 */
public final class DropdownTouchListener implements View.OnTouchListener{
    public final DropdownIconDelegate dropdown;

    public DropdownTouchListener(final DropdownIconDelegate dropdown) {
        this.dropdown = dropdown;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            final long touchUpEventTime = System.currentTimeMillis();
            final long touchUpDiff = touchUpEventTime - dropdown.popupToggledAt;
            // Example: dismissed at 1000 ms and released at 1250 gives a gap of 250, within range,
            // so popupToggled stays true for togglePopup. A release at 1400, or a negative gap,
            // resets it first.
            final boolean touchUpIntervalIsValid = touchUpDiff >= 0 && touchUpDiff <= 300;
            if (!touchUpIntervalIsValid) {
                dropdown.popupToggled = false;
            }
            dropdown.togglePopup();
            dropdown.popupToggled = true;
            dropdown.popupToggledAt = System.currentTimeMillis();
        }
        return false;
    }
}
