/*
 * Cancels a showing bottom-sheet dialog on a click when its r flag is set and the theme allows
 * closing on an outside touch. The theme's windowCloseOnTouchOutside value, defaulting to true, is
 * read once and cached in dialog.s, with dialog.t marking the cache as filled, so later clicks
 * reuse it.
 */
package bottomsheet;

import android.content.res.TypedArray;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class OutsideTouchListener implements View.OnClickListener
{
	public final BottomSheetDialog dialog;

	public OutsideTouchListener(BottomSheetDialog b)
	{
		dialog = b;
	}

	@Override
	public final void onClick(View view)
	{
		if (dialog.r && dialog.isShowing())
		{
			if (!dialog.t)
			{
				// The dialog has not checked if it should be cancelable.
				TypedArray a =
					dialog.getContext()
						.obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
				dialog.s = a.getBoolean(0, true);
				a.recycle();
				dialog.t = true;
			}

			if (dialog.s)
			{
				dialog.cancel();
			}
		}
	}
}
