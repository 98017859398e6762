/*
 * Fits a bottom-sheet view to window insets. It records inset values on the behavior, rebuilds
 * padding from the view's initial padding plus inset sizes on each side whose behavior flag is
 * set, and moves margins when other flags ask for it. After that, L() lets the behavior recompute
 * using the values just stored.
 */
package bottomsheet;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import j0.o0_2;

import j5.o;

public final class SheetInsetsListener implements o.b_2
{
	public final BottomSheetBehavior behavior;
	public final boolean applyInsets;

	public SheetInsetsListener(BottomSheetBehavior b, boolean applyInsets)
	{
		behavior = b;
		this.applyInsets = applyInsets;
	}

	@Override
	public final o0_2 a(View view, o0_2 insets, o.c_2 initialPadding)
	{
		// In the code below, the a, b, c and d fields of these inset values are used as left, top,
		// right and bottom.
		c0.b_2 systemBarInsets = insets.a.f(7);
		c0.b_2 waterfall = insets.a.f(32);
		behavior.v = systemBarInsets.b;
		boolean isRtlLayout = o.e(view);
		int bottomPadding = view.getPaddingBottom();
		int leftPadding = view.getPaddingLeft();
		int rightPadding = view.getPaddingRight();
		if (behavior.n)
		{
			// The bottom padding becomes the initial bottom padding plus behavior.u; for example,
			// an initial 16 px and an insets.a() of 48 give 64.
			behavior.u = insets.a();
			bottomPadding = initialPadding.d + behavior.u;
		}
		if (behavior.o_2)
		{
			// When o.e(view) is true, start and end swap, so left padding builds on
			// initialPadding.c instead of initialPadding.a. Example: not swapped, an initial left
			// padding of 16 and an inset left of 24 give 40.
			leftPadding = (isRtlLayout ? initialPadding.c : initialPadding.a) + systemBarInsets.a;
		}
		if (behavior.p)
		{
			rightPadding =
				(isRtlLayout ? initialPadding.a : initialPadding.c) + systemBarInsets.c;
		}
		ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
		boolean layoutAttrsChanged = false;
		// Each margin is written only when it differs, and setLayoutParams is called once and only
		// if something changed, which avoids a needless layout pass.
		if (behavior.r && mlp.leftMargin != systemBarInsets.a)
		{
			mlp.leftMargin = systemBarInsets.a;
			layoutAttrsChanged = true;
		}
		if (behavior.s && mlp.rightMargin != systemBarInsets.c)
		{
			mlp.rightMargin = systemBarInsets.c;
			layoutAttrsChanged = true;
		}
		if (behavior.t && mlp.topMargin != systemBarInsets.b)
		{
			mlp.topMargin = systemBarInsets.b;
			layoutAttrsChanged = true;
		}
		if (layoutAttrsChanged)
		{
			view.setLayoutParams(mlp);
		}
		view.setPadding(
			leftPadding,
			view.getPaddingTop(),
			rightPadding,
			bottomPadding);
		if (applyInsets)
		{
			behavior.l = waterfall.d;
		}
		// L() runs only when behavior.u or behavior.l may have just been updated.
		if (behavior.n || applyInsets)
		{
			behavior.L();
		}
		// Allow whatever insets we received to pass through the listener.
		return insets;
	}
}
