/*
 * Applies each frame's Float value from a ValueAnimator to a view picked by type. Type 0 casts the
 * target to g_2 and sets both the X and Y scale of its d view; any other type casts it to o and
 * sets its d view's alpha.
 */
package app.listeners2;

import android.animation.ValueAnimator;
import android.view.View;

import app.listeners2.g_2;
import app.listeners2.o;
import app.listeners2.p_2;

public final class AnimatorUpdateAdapter implements ValueAnimator.AnimatorUpdateListener {

    public final int type;
    public final p_2 target;

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        p_2 target = this.target;
        switch (this.type) {
            case 0:
                g_2 delegate = (g_2) target;
                float alpha = ((Float) animator.getAnimatedValue()).floatValue();
                View view = delegate.d;
                view.setScaleX(alpha);
                view.setScaleY(alpha);
                break;
            default:
                o alphaDelegate = (o) target;
                alpha = ((Float) animator.getAnimatedValue()).floatValue();

                View containerView = alphaDelegate.d;
                containerView.setAlpha(alpha);
        }
    }

    /**
     * type must match the target's real class, or the cast in onAnimationUpdate throws
     * ClassCastException.
     */
    public AnimatorUpdateAdapter(p_2 animationTarget, int n) {
        this.type = n;
        this.target = animationTarget;
    }


}
