/*
 * Holds a plan row's five views exactly as passed, all typed View, with no lookup or check;
 * argument order alone decides which view lands in which field.
 */
package com.google.android.gms.internal.firebase_auth_api;

import android.view.View;

/**
 * The app's view binding of plan_item, filed under this name by the shrinker: j the root card, k
 * the tappable card, l the state icon, m the day, n the plan text.
 */
public final class we {
    public final View j;
    public final View k;
    public final View l;
    public final View m;
    public final View n;

    public we(View j, View k, View l, View m, View n) {
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
    }
}
