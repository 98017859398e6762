/*
 * Inflates the titled list sheet and binds its title and list, throwing if either is missing; a is
 * the only factory and always returns a fully bound instance.
 */
package com.google.android.gms.internal.firebase_auth_api;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.obsavan.mbivilia.R;

/**
 * The app's view binding of custom_list (a titled list sheet), filed under this name by the
 * shrinker: j is the root, k the title, l the list.
 */
public final class af {
    /**
     * The fields are plain View although the constructor takes concrete types, so reaching
     * RecyclerView or text view methods needs a cast.
     */
    public final View j;
    public final View k;
    public final View l;

    public af(LinearLayout root, AppCompatTextView title, RecyclerView list) {
        this.j = root;
        this.k = title;
        this.l = list;
    }

    public static af a(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.custom_list, null, false);
        // id tracks the lookup in progress, so the exception below names the first id that came
        // back null; a missing my_list, for example, leaves id at R.id.my_list.
        int id = R.id.custom_lst_tlb;
        AppCompatTextView title = (AppCompatTextView) androidx.activity.n_2.B(root, id);
        if (title != null) {
            id = R.id.my_list;
            RecyclerView list = (RecyclerView) androidx.activity.n_2.B(root, id);
            if (list != null) {
                return new af((LinearLayout) root, title, list);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
