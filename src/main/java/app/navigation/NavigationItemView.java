/*
 * Bottom navigation item view that only supplies this app's bottom-navigation item layout and
 * default margin dimension; NavigationMenuView creates one for each menu item.
 */
package app.navigation;

import android.content.Context;

import com.google.android.material.navigation.NavigationBarItemView;
import com.obsavan.mbivilia.R;

public final class NavigationItemView extends NavigationBarItemView {

    public NavigationItemView(Context context) {
        super(context);
    }

    @Override
    public int getItemDefaultMarginResId() {
        return R.dimen.design_bottom_navigation_margin;
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.design_bottom_navigation_item;
    }

}
