/*
 * Copies each frame's animated value onto the alpha of the owner's d view; the animator must
 * produce Float values, or the cast throws ClassCastException.
 */
package app.listeners2;

import android.animation.ValueAnimator;
import android.view.View;

import app.listeners2.g_2;

public final class AlphaAnimatorListener implements ValueAnimator.AnimatorUpdateListener{

    public final g_2 owner;

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        g_2 delegate = owner;
        float alpha = ((Float) animator.getAnimatedValue()).floatValue();
        View view = delegate.d;
        view.setAlpha(alpha);
    }


    public AlphaAnimatorListener(g_2 owner) {
        this.owner = owner;
    }
}
