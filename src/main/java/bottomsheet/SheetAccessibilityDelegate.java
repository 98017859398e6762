package bottomsheet;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import k0.g_2;

/**
 * Class to handle putting a11y actions on BottomSheetDialog instances.
 *
 * <p>Bottom sheets have a single action to dismiss the dialog when accessibility is turned on.
 */
public final class SheetAccessibilityDelegate extends j0.a_2
{
	public final BottomSheetDialog dialog;

	public SheetAccessibilityDelegate(BottomSheetDialog b)
	{
		super();
		dialog = b;
	}

	@Override
	public final void d(View host, g_2 info)
	{
		AccessibilityNodeInfo nodeInfo = info.a;
		// Base node info is filled first so the dismiss action is added on top of it.
		this.a.onInitializeAccessibilityNodeInfo(host, nodeInfo);
		boolean dismissWithSheetAccessibilityAction;
		if (dialog.r)
		{
			info.a(AccessibilityNodeInfo.ACTION_DISMISS);
			dismissWithSheetAccessibilityAction = true;
		}
		else
		{
			dismissWithSheetAccessibilityAction = false;
		}
		// info.i gets true only when the dismiss action was added.
		info.i(dismissWithSheetAccessibilityAction);
	}

	@Override
	public final boolean g(View host, int action, Bundle args)
	{
		// Dismiss is honoured only while dialog.r is set; every other action goes to the base
		// delegate.
		if (action == AccessibilityNodeInfo.ACTION_DISMISS && dialog.r)
		{
			dialog.cancel();
			return true;
		}
		return super.g(host, action, args);
	}
}
