/*
 * Holds a version row's views, all passed in by the caller with no lookup or check. Unlike the
 * View-typed holders, each field keeps its concrete widget type, so text and image calls need no
 * cast.
 */
package com.google.android.gms.internal.firebase_auth_api;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's view binding of a version row (layout version_row), under the name its adapter uses:
 * j the root, l the add/remove/default label, n the description, o the title, p the row number,
 * q the clickable row.
 */
public final class n_2 {
    public final LinearLayout j;
    /**
     * k holds the FrameLayout passed in as frmNumbers.
     */
    public final FrameLayout k;
    public final AppCompatTextView l;
    /**
     * m holds the ImageView passed in as versionCode; despite the parameter name it is an image
     * view, not text.
     */
    public final ImageView m;
    public final TextView n;
    public final TextView o;
    public final TextView p;
    public final LinearLayout q;

    public n_2(LinearLayout root, FrameLayout frmNumbers, AppCompatTextView txtDefault, ImageView versionCode,
               TextView versionIntro, TextView versionTitle, TextView vnums, LinearLayout row) {
        this.j = root;
        this.k = frmNumbers;
        this.l = txtDefault;
        this.m = versionCode;
        this.n = versionIntro;
        this.o = versionTitle;
        this.p = vnums;
        this.q = row;
    }
}
