/*
 * Sizes and places bottom navigation items in one row. onMeasure writes a width for each child
 * into itemWidths, giving the selected item a larger share in shifting mode and splitting evenly
 * otherwise, then measures each child at that width. onLayout places visible children edge to edge
 * in child order, mirrored for right-to-left.
 */
package app.navigation;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.ViewCompat;

import com.google.android.material.navigation.NavigationBarMenuView;
import com.obsavan.mbivilia.R;

public final class NavigationMenuView extends NavigationBarMenuView {

    /**
     * Pixel limits read from dimension resources in the constructor. The item limits bound
     * unselected items in shifting mode; the active limits bound the selected item and cap the
     * even split.
     */
    public final int itemMinWidth;
    public final int itemMaxWidth;
    public final int activeItemMinWidth;
    public final int activeItemMaxWidth;
    /**
     * One width per child, written by onMeasure; it has five slots, so measuring assumes at most
     * five children.
     */
    public final int[] itemWidths;
    public boolean itemHorizontalTranslationEnabled;

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int count = getChildCount();
        int width = right - left;
        int height = bottom - top;
        int currStart = 0;

        for (int i = 0; i < count; ++i) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            // Direction 1 is right-to-left, where children fill inward from the right edge; with
            // width 500, a first child 100 wide is placed from 400 to 500.
            int ISRTL = ViewCompat.getLayoutDirection(this);
            boolean isRtl_ = (ISRTL == 1);
            if (isRtl_) {
                int start = width - currStart;
                int left_ = start - child.getMeasuredWidth();
                child.layout(left_, 0, start, height);
            } else {
                int childWidth = child.getMeasuredWidth();
                child.layout(currStart, 0, childWidth + currStart, height);
            }

            currStart += child.getMeasuredWidth();
        }
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec8) {
        MenuBuilder menu = getMenu();
        int width = View.MeasureSpec.getSize((int) widthSpec);
        int itemCount = menu.getVisibleItems().size();
        int childCount = getChildCount();
        int height = View.MeasureSpec.getSize((int) heightSpec8);
        // 1073741824 is MeasureSpec.EXACTLY, so every child is measured at the full available
        // height.
        int height2 = View.MeasureSpec.makeMeasureSpec((int) height, (int) 1073741824);
        int currWidth = getLabelVisibilityMode();
        boolean isShift = false;
        // Shifting applies when the mode is -1 and there are more than three visible items, or
        // when the mode is 0, and only if itemHorizontalTranslationEnabled is set. currWidth holds
        // the mode here and is reused below.
        shiftCheck:
        {
            if (currWidth == -1) {
                if (itemCount > 3) {
                    isShift = true;
                }
                break shiftCheck;
            }

            if (currWidth != 0) break shiftCheck;
            else isShift = true;
        }
        if (isShift && this.itemHorizontalTranslationEnabled) {
            View navigationItemView = this.getChildAt(this.getSelectedItemPosition());

            int min = this.activeItemMinWidth;
            if (navigationItemView.getVisibility() != View.GONE) {
                // -2147483648 is MeasureSpec.AT_MOST: the selected item is measured up to
                // activeItemMaxWidth to learn the width it wants, and min becomes the larger of
                // that and activeItemMinWidth.
                navigationItemView.measure(View.MeasureSpec.makeMeasureSpec((int) this.activeItemMaxWidth, (int) -2147483648), height2);

                min = Math.max((int) min, (int) navigationItemView.getMeasuredWidth());
            }

            currWidth = navigationItemView.getVisibility() == View.GONE ? 0 : 1;
            // totalWidth counts the unselected items, one fewer than itemCount when the selected
            // child is visible.
            int totalWidth = itemCount - currWidth;
            int minTotalWidth = this.itemMinWidth * totalWidth;
            int remainingWidth_ = width - minTotalWidth;
            // The selected item gets its wanted width, capped at activeItemMaxWidth and at what is
            // left after every other item takes itemMinWidth. The rest is split evenly among the
            // others and capped at itemMaxWidth, with a divisor of 1 guarding against zero.
            int selectedItemWidth = Math.min((int) remainingWidth_, (int) Math.min((int) min, (int) this.activeItemMaxWidth));
            int remainingWidth = width - selectedItemWidth;
            int newWidth = Math.min((int) (remainingWidth / (totalWidth != 0 ? totalWidth : 1)), this.itemMaxWidth);
            int extra = remainingWidth - totalWidth * newWidth;
            for (int i = 0; i < childCount; ++i) {
                if (this.getChildAt(i).getVisibility() != View.GONE) {
                    int itemWidth = i == this.getSelectedItemPosition() ? selectedItemWidth : newWidth;
                    this.itemWidths[i] = itemWidth;
                    // Each visible child takes at most one leftover pixel, in child order, until
                    // extra runs out. Example: width 1000, five items, itemMinWidth 50 and min 120
                    // give 120 for the selected item and 220 for each other, with no extra, when
                    // the caps allow it.
                    if (extra > 0) {
                        itemWidth = this.itemWidths[i];
                        this.itemWidths[i] = itemWidth + 1;
                        --extra;
                    }

                } else {
                    this.itemWidths[i] = 0;
                }
            }

        } else {
            // Without shifting, the width is split evenly and capped at activeItemMaxWidth; width
            // 1003 over four items gives 250 each with extra 3, so the first three visible
            // children get 251.
            int newWidth = Math.min((int) (width / (itemCount == 0 ? 1 : itemCount)), (int) this.activeItemMaxWidth);
            int extra = width - itemCount * newWidth;
            for (int i = 0; i < childCount; ++i) {
                View childAt = this.getChildAt(i);
                if (childAt.getVisibility() != View.GONE) {
                    this.itemWidths[i] = newWidth;
                    if (extra > 0) {
                        this.itemWidths[i] = newWidth + 1;
                        --extra;
                    }

                } else {
                    this.itemWidths[i] = 0;
                }
            }

        }


        int currWidth_ = 0;

        for (int i= 0; i < childCount; ++i) {
            View child = this.getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }

            child.measure(View.MeasureSpec.makeMeasureSpec(this.itemWidths[i], 1073741824), height2);
            child.getLayoutParams().width = child.getMeasuredWidth();
            currWidth_ += child.getMeasuredWidth();
        }

        // The reported width is the sum of the children's measured widths, and the height is
        // resolved against the parent's height spec.
        int resolveSizeAndState = View.MeasureSpec.makeMeasureSpec((int) currWidth_, (int) 1073741824);
        setMeasuredDimension(View.resolveSizeAndState((int) currWidth_, (int) resolveSizeAndState, (int) 0), View.resolveSizeAndState((int) height, (int) heightSpec8, (int) 0));
    }

    public void setItemHorizontalTranslationEnabled(boolean enabled) {
        this.itemHorizontalTranslationEnabled = enabled;
    }

    @Override
    public final NavigationItemView createNavigationBarItemView(Context context) {
        return new NavigationItemView(context);
    }

    public NavigationMenuView(Context context) {
        super(context);
        // -2 is WRAP_CONTENT for both dimensions, and gravity 17 centres the menu inside a
        // FrameLayout parent.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        layoutParams.gravity = 17;
        setLayoutParams(layoutParams);


        final Resources resources = this.getResources();
        this.itemMaxWidth = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_item_max_width);
        this.itemMinWidth = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_item_min_width);

        this.activeItemMaxWidth = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_active_item_max_width);
        this.activeItemMinWidth = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_active_item_min_width);
        this.itemWidths = new int[5];
    }



}
