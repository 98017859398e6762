/*
 * Copies each animated float into the state of the behavior's g_2 drawable, when one is set, and
 * then requests a redraw. A frame whose value equals the stored one is skipped, so an unchanged
 * value causes no extra invalidation.
 */
package bottomsheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import q5.g_2;

public final class SheetAnimationUpdater implements ValueAnimator.AnimatorUpdateListener
{
	public final BottomSheetBehavior behavior;

	public SheetAnimationUpdater(BottomSheetBehavior b)
	{
		behavior = b;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation)
	{
		float v = (Float)animation.getAnimatedValue();
		g_2 shapeDrawable = behavior.h;
		if (shapeDrawable != null)
		{
			g_2.b_2 state = shapeDrawable.j;
			if (state.j != v)
			{
				state.j = v;
				shapeDrawable.n = true;
				shapeDrawable.invalidateSelf();
			}
		}
	}
}
