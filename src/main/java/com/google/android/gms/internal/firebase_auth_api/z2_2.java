/*
 * Inflates the loading dialog layout and keeps only its root, since nothing inside it is bound. a
 * casts that root to LinearLayout, so a different root type fails there.
 */
package com.google.android.gms.internal.firebase_auth_api;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.obsavan.mbivilia.R;

/**
 * The app's view binding of custom_progress (the loading dialog), filed under this name by the
 * shrinker: j is the root.
 */
public final class z2_2 {
    public final View j;

    public z2_2(LinearLayout root) {
        this.j = root;
    }

    public static z2_2 a(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.custom_progress, null, false);
        return new z2_2((LinearLayout) root);
    }
}
