package bottomsheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import k0.k_2;

public final class SheetStateClickListener implements k_2
{
	public final BottomSheetBehavior behavior;
	public final int state;

	public SheetStateClickListener(BottomSheetBehavior b, int state)
	{
		behavior = b;
		this.state = state;
	}

	@Override
	public final boolean a(View v)
	{
		// The stored state goes to behavior.E, and the action is always reported as handled.
		behavior.E(state);
		return true;
	}
}
