/*
 * Plain holder for one transaction row's seven views, stored exactly as passed with no lookup or
 * check. Every parameter is a View, so wrongly ordered arguments still compile, and only each
 * argument's position decides its field.
 */
package com.google.android.gms.internal.firebase_auth_api;

import android.view.View;

/**
 * The app's view binding of trxn_row (one payment transaction), filed under this name by the
 * shrinker (the name also stands for a library callback the app never calls): j the card, k the
 * amount, l the days, m the code, n the phone, o_2 the date, p the payment method.
 */
public final class l_2 {
    public final View j;
    public final View k;
    public final View l;
    public final View m;
    public final View n;
    public final View o_2;
    public final View p;

    public l_2(View j, View k, View l, View m, View n, View o_2, View p) {
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o_2 = o_2;
        this.p = p;
    }
}
