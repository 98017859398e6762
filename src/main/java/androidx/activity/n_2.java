package androidx.activity;

import android.view.View;

import io.objectbox.BoxStore;

/**
 * The app's own holder of statics, under the name its callers use: the ObjectBox store that the
 * Application opens, the signed-in user's key and server references, and the find-view helper of
 * the view bindings.
 */
public final class n_2 {

    /** The store; null until App opens it. */
    public static BoxStore j;

    /** Finds a view by id below root, as view bindings do; null when there is none. */
    public static View B(View root, int id) {
        return root.findViewById(id);
    }
}
