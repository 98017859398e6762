/*
 * Holds one card row's root and three child views plus an int telling which layout they came from;
 * the views alone don't show which row type is held, so code using it checks j to know what l, m
 * and n are.
 */
package com.google.android.gms.internal.firebase_auth_api;

import android.view.View;

/**
 * The app's view binding of two card rows, filed under this name by the shrinker. j tells which
 * row it holds (3 history_item, 4 the price row); k is the root card, l, m and n the row's views.
 */
public final class v4_2 {
    public final int j;
    public final View k;
    public final View l;
    public final View m;
    public final View n;

    public v4_2(View root, View first, View second, View third, int layoutType) {
        this.j = layoutType;
        this.k = root;
        this.l = first;
        this.m = second;
        this.n = third;
    }
}
