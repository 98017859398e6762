/*
 * Text view that applies a line height from Material text attributes whenever the theme's
 * textAppearanceLineHeightEnabled flag resolves true, which is its default. On construction it
 * first looks for a line height in the view's own attributes and, only when none is found, falls
 * back to the text appearance resource named there. setTextAppearance applies the appearance's
 * line height after the base class has applied the appearance. Heights come from
 * resolveLineHeight, which follows theme attribute references.
 */
package textview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.obsavan.mbivilia.R;

public final class LineHeightTextView
	extends AppCompatTextView
{
	/**
	 * Tries each index in order, stops at the first non-negative size and returns -1 when none
	 * gives one. A TYPE_ATTRIBUTE value is a theme reference and is resolved against the context's
	 * theme; any other value is read as a size directly. Example: with indices 1 and 2, if index 1
	 * yields -1, index 2 is tried.
	 */
	public static int resolveLineHeight(Context context, TypedArray a, int... attrIds)
	{
		int lineHeight = -1;
		for (int i = 0; i < attrIds.length && lineHeight < 0; i++)
		{
			TypedValue lineHeightTypedValue = new TypedValue();
			if (a.getValue(attrIds[i], lineHeightTypedValue)
				&& lineHeightTypedValue.type == TypedValue.TYPE_ATTRIBUTE)
			{
				TypedArray lineHeightStyleAttr =
					context.getTheme().obtainStyledAttributes(new int[]{lineHeightTypedValue.data});
				lineHeight = lineHeightStyleAttr.getDimensionPixelSize(0, -1);
				lineHeightStyleAttr.recycle();
			}
			else
			{
				lineHeight = a.getDimensionPixelSize(attrIds[i], -1);
			}
		}
		return lineHeight;
	}

	public LineHeightTextView(Context c, AttributeSet attrs)
	{
		// The context is wrapped with the Material theme overlay inside the super call, because
		// super must come first; getContext() below returns that wrapped context.
		super(com.google.android.material.theme.overlay.MaterialThemeOverlay.wrap(c, attrs, android.R.attr.textViewStyle, 0), attrs, android.R.attr.textViewStyle);
		Context context = getContext();

		if (com.google.android.material.resources.MaterialAttributes.resolveBoolean(
			context,
			R.attr.textAppearanceLineHeightEnabled,
			true))
		{
			Resources.Theme theme = context.getTheme();

			TypedArray attributes =
				theme.obtainStyledAttributes(
					attrs, com.google.android.material.R.styleable.MaterialTextView, android.R.attr.textViewStyle, 0);
			int lineHeight =
				resolveLineHeight(
					context,
					attributes,
					1,
					2);
			attributes.recycle();
			boolean lineHeightSet = lineHeight != -1;
			if (!lineHeightSet)
			{
				// The attributes are obtained again because the first TypedArray has already been
				// recycled.
				attributes = theme.obtainStyledAttributes(
					attrs, com.google.android.material.R.styleable.MaterialTextView, android.R.attr.textViewStyle, 0);
				int textAppearanceResId =
					attributes.getResourceId(0, -1);
				attributes.recycle();
				if (textAppearanceResId != -1)
				{
					applyLineHeight(textAppearanceResId, theme);
				}
			}
		}
	}

	@Override
	public final void setTextAppearance(Context context, int resId)
	{
		// super runs first so the line height set here lands on top of the appearance it has just
		// applied.
		super.setTextAppearance(context, resId);
		if (com.google.android.material.resources.MaterialAttributes.resolveBoolean(
			context,
			R.attr.textAppearanceLineHeightEnabled,
			true))
		{
			Resources.Theme theme = context.getTheme();
			applyLineHeight(resId, theme);
		}
	}

	public final void applyLineHeight(
		int resId,
		Resources.Theme theme)
	{
		TypedArray attributes = theme.obtainStyledAttributes(resId, com.google.android.material.R.styleable.MaterialTextAppearance);
		int lineHeight = resolveLineHeight(
			getContext(),
			attributes,
			1,
			2);
		attributes.recycle();
		// A result of -1 leaves the current line height untouched, while 0 is still applied.
		if (lineHeight >= 0)
		{
			setLineHeight(lineHeight);
		}
	}
}
