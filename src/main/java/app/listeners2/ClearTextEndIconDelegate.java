package app.listeners2;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.EditText;

import com.obsavan.mbivilia.R;

/**
 * A final class that constructs the clear text end icon where clicking on the icon clears the text
 * in the EditText that the icon is attached to.
 *
 */
public final class ClearTextEndIconDelegate extends EndIconDelegate {
    public final IconClickListener clearClickListener = new IconClickListener(0, this);
    public final ClearTextFocusListener clearFocusListener = new ClearTextFocusListener(this);

    public EditText editText;

    public AnimatorSet animatorSet;

    public ValueAnimator hideAnimator;

    public ClearTextEndIconDelegate(com.google.android.material.textfield.a_2 textInputLayout) {
        super(textInputLayout);
    }

    @Override
    public final void onEndIconAttached() {
        // The icon is animated on attach only while endLayout.w is null; onSuffixVisibilityChanged
        // covers the case where it is set.
        if (endLayout.w != null) return;

        animateEndIcon(isClearIconNeeded());
    }

    @Override
    public final void onSuffixVisibilityChanged(boolean visible) {
        // Suffix visibility drives the icon only while endLayout.w is set, which is the reverse of
        // the check in onEndIconAttached.
        if (endLayout.w == null) return;

        animateEndIcon(visible);
    }

    /** Sets up the animators that will handle the clear text end icon's visibility. */
    @Override
    public final void setUp() {
        // Showing plays a 0.8 to 1 value over 150 ms together with a 0 to 1 fade over 100 ms.
        // Hiding is a separate 1 to 0 fade over 100 ms.
        ValueAnimator alphaClear = ValueAnimator.ofFloat(0.8f, 1f);
        alphaClear.setInterpolator(app.anim.AnimationCurves.SCALE_INTERPOLATOR);
        alphaClear.setDuration(150);
        alphaClear.addUpdateListener(new IconAnimatorUpdateListener(this, 0));

        ValueAnimator alphaFade = ValueAnimator.ofFloat(0f, 1f);
        alphaFade.setInterpolator(app.anim.AnimationCurves.LINEAR_INTERPOLATOR);
        alphaFade.setDuration(100);
        alphaFade.addUpdateListener(new IconAlphaListener(this));

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(alphaClear, alphaFade);
        animatorSet.addListener(new IconShowListener(this));

        hideAnimator = ValueAnimator.ofFloat(1f, 0f);
        hideAnimator.setInterpolator(app.anim.AnimationCurves.LINEAR_INTERPOLATOR);
        hideAnimator.setDuration(100);
        hideAnimator.addUpdateListener(new IconAlphaListener(this));
        hideAnimator.addListener(new IconHideListener(this));
    }

    @Override
    public final int getHintResId() {
        return R.string.clear_text_end_icon_content_description;
    }

    @Override
    public final int getIconResId() {
        return R.drawable.mtrl_ic_cancel;
    }

    @Override
    public final View.OnFocusChangeListener getFocusListener() {
        return clearFocusListener;
    }

    @Override
    public final View.OnClickListener getClickListener() {
        return clearClickListener;
    }

    @Override
    public final View.OnFocusChangeListener getEditTextFocusListener() {
        return clearFocusListener;
    }

    @Override
    public final void setEditText(EditText editText) {
        this.editText = editText;
        // Attaching a new EditText sets visibility directly, with no animation.
        inputLayout.setEndIconVisible(isClearIconNeeded());
    }

    @Override
    public final void postEndIconUpdate() {
        // Deferred until the EditText has run its pending work.
        if (editText != null) {
            editText.post(new androidx.activity.g_2(5, this));
        }
    }

    /**
     * Animates the clear text end icon view in or out depending on if the clear text icon is needed.
     *
     * @param shouldBeVisible whether the clear text end icon should be shown or hidden
     */
    public final void animateEndIcon(boolean shouldBeVisible) {
        // isVisible is true when endLayout.c() already matches the requested state. The animator
        // is then started and ended at once, so it lands on its final values and fires its
        // listeners without a visible transition.
        boolean isVisible = endLayout.c() == shouldBeVisible;
        // A request to show is ignored while the show set is running, so repeated calls do not
        // restart it. A request to hide always cancels the show and restarts the hide.
        if (shouldBeVisible && !animatorSet.isRunning()) {
            hideAnimator.cancel();
            animatorSet.start();
            if (isVisible) {
                animatorSet.end();
            }
        } else if (!shouldBeVisible) {
            animatorSet.cancel();
            hideAnimator.start();
            if (isVisible) {
                hideAnimator.end();
            }
        }
    }

    /**
     * Determines whether the clear text end icon is needed.
     *
     * @return whether or not the clear text end icon should be visible.
     */
    public final boolean isClearIconNeeded() {
        // All three must hold: an attached EditText, focus on either the field or the icon, and at
        // least one character of text.
        return editText != null
                && (editText.hasFocus() || endIconView.hasFocus())
                && editText.getText().length() > 0;
    }
}
