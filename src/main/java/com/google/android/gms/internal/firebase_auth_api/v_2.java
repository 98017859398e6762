/*
 * Stores the Plans tab root, loading bar and list exactly as passed; the fields are widened to
 * View, so ProgressBar or RecyclerView methods need a cast.
 */
package com.google.android.gms.internal.firebase_auth_api;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The app's view binding of activity_nourish (the Plans tab), filed under this name by the
 * shrinker: j the root, k the loading bar, l the plans list.
 */
public final class v_2 {
    public final View j;
    public final View k;
    public final View l;

    public v_2(LinearLayout root, ProgressBar loading, RecyclerView list) {
        this.j = root;
        this.k = loading;
        this.l = list;
    }
}
