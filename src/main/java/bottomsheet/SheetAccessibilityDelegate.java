package bottomsheet;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * Class to handle putting a11y actions on BottomSheetDialog instances.
 *
 * <p>Bottom sheets have a single action to dismiss the dialog when accessibility is turned on.
 */
public final class SheetAccessibilityDelegate extends AccessibilityDelegateCompat
{
	public final BottomSheetDialog dialog;

	public SheetAccessibilityDelegate(BottomSheetDialog b)
	{
		super();
		dialog = b;
	}

	@Override
	public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info)
	{
		AccessibilityNodeInfo nodeInfo = info.unwrap();
		// Base node info is filled first so the dismiss action is added on top of it.
		super.onInitializeAccessibilityNodeInfo(host, info);
		boolean dismissWithSheetAccessibilityAction;
		if (dialog.getBehavior().isHideable())
		{
			info.addAction(AccessibilityNodeInfo.ACTION_DISMISS);
			dismissWithSheetAccessibilityAction = true;
		}
		else
		{
			dismissWithSheetAccessibilityAction = false;
		}
		// setDismissable gets true only when the dismiss action was added.
		info.setDismissable(dismissWithSheetAccessibilityAction);
	}

	@Override
	public final boolean performAccessibilityAction(View host, int action, Bundle args)
	{
		// Dismiss is honoured only while the dialog is cancelable (its sheet hideable); every other
		// action goes to the base delegate.
		if (action == AccessibilityNodeInfo.ACTION_DISMISS && dialog.getBehavior().isHideable())
		{
			dialog.cancel();
			return true;
		}
		return super.performAccessibilityAction(host, action, args);
	}
}
