package app.listeners2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Refreshes the dropdown icon state and starts the icon animator once an animation ends.
 */
public final class DropdownAnimatorEndListener extends AnimatorListenerAdapter {
    public final DropdownIconDelegate dropdown;

    public DropdownAnimatorEndListener(final DropdownIconDelegate dropdown) {
        this.dropdown = dropdown;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The icon state is refreshed first, then iconAnimator starts from it.
        dropdown.updateIconState();
        dropdown.iconAnimator.start();
    }
}
