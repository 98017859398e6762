/*
 * Pads a view by the system window insets on top of the padding it started with. The bottom inset
 * is added to the bottom, the left and right insets go to start and end by layout direction, and
 * the top keeps its initial value. The insets are returned unconsumed.
 */
package app.navigation;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils;

public final class BottomInsetsListener implements ViewUtils.OnApplyWindowInsetsListener {

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets, ViewUtils.RelativePadding initialPadding) {
        int bottom = initialPadding.bottom;
        int insetBottom = insets.getSystemWindowInsetBottom();
        // For example, an initial bottom of 8 px and a 48 px inset give 56 px.
        bottom += insetBottom;

        initialPadding.bottom=bottom;
        int ISRTL = ViewCompat.getLayoutDirection(v);
        boolean isRtl_ = (ISRTL == 1);
        int paddingLeft = insets.getSystemWindowInsetLeft();
        int paddingRight = insets.getSystemWindowInsetRight();
        int paddingStart = paddingRight;
        if(!isRtl_) {
            paddingStart = paddingLeft;
        }
        initialPadding.start += paddingStart;
        // In right-to-left layout (direction 1) start lies on the right, so start takes the right
        // inset and end takes the left one.
        int paddingEnd = isRtl_ ? paddingLeft : paddingRight;
        initialPadding.end += paddingEnd;

        int paddingTop_= initialPadding.top;
        int paddingBottom = initialPadding.bottom;
        ViewCompat.setPaddingRelative(v, initialPadding.start, paddingTop_, initialPadding.end, paddingBottom);
        return insets;
    }

}
