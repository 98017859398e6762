package bottomsheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public final class SheetStateClickListener implements AccessibilityViewCommand
{
	public final BottomSheetBehavior behavior;
	public final int state;

	public SheetStateClickListener(BottomSheetBehavior b, int state)
	{
		behavior = b;
		this.state = state;
	}

	@Override
	public final boolean perform(View v, AccessibilityViewCommand.CommandArguments arguments)
	{
		// The stored state goes to behavior.setState, and the action is always reported as handled.
		behavior.setState(state);
		return true;
	}
}
