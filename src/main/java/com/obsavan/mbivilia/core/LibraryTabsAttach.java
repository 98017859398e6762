/*
 * Connects a TabLayout to a ViewPager2 through a TabLayoutMediator by setting the mediator's and
 * the views' fields directly, then gives one tab the local-library icon. The mediator must not
 * already be attached and the pager must already hold an adapter; either failure throws
 * IllegalStateException before any callback is registered. The page-change callback, the
 * tab-selected listener and the adapter observer are hooked up, mediator.a() runs, and then the
 * tab's icon is set and its view refreshed.
 */
package com.obsavan.mbivilia.core;

import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

/**
 * Material's TabLayoutMediator.attach() and TabLayout.Tab.setIcon as the shrinker inlined them into
 * Welcome.initViewPager, moved out unchanged: they reach the classes' private fields. Welcome makes the real
 * calls in their place, so this file stays out of the build (see README).
 */
final class LibraryTabsAttach {

    void attach(Welcome welcome, TabLayout tabs, ViewPager2 pager, TabLayoutMediator mediator, TabLayout.Tab tab) {
        // This block attaches the tabs to the pager by hand. setAdapter must run before it, or the
        // null-adapter check below throws.
        if (mediator.e) {
            throw new IllegalStateException("TabLayoutMediator is already attached");
        }
        mediator.d = pager.getAdapter();
        if (mediator.d == null) {
            throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
        }
        // Marked as attached only after both checks pass, so an attach that failed can be tried
        // again.
        mediator.e = true;
        TabLayoutMediator.TabLayoutOnPageChangeCallback pageChangeCallback =
                new TabLayoutMediator.TabLayoutOnPageChangeCallback(tabs);
        pager.l.a.add(pageChangeCallback);
        TabLayoutMediator.ViewPagerOnTabSelectedListener tabSelectedListener =
                new TabLayoutMediator.ViewPagerOnTabSelectedListener(pager, true);
        ArrayList<TabLayout.c_2> selectedListeners = tabs.Q;
        if (!selectedListeners.contains(tabSelectedListener)) {
            selectedListeners.add(tabSelectedListener);
        }
        TabLayoutMediator.PagerAdapterObserver adapterObserver = mediator.new PagerAdapterObserver();
        mediator.d.a.registerObserver(adapterObserver);
        mediator.a();
        View customView = tab.g;
        // A tab without g throws IllegalArgumentException after the tabs are already attached, and
        // that attachment is not undone.
        if (customView == null) {
            throw new IllegalArgumentException("Tab not attached to a TabLayout");
        }

        tab.a = AppCompatResources.getDrawable(customView.getContext(), R.drawable.ic_baseline_local_library_24);
        TabLayout tabLayout = tab.g;
        if (tabLayout.F == TabLayout.GRAVITY_CENTER || tabLayout.I == 2) {
            tabLayout.m(true);
        }
        TabLayout.TabView tabView = tab.h;
        if (tabView != null) {
            tabView.e();
        }
    }
}
