/*
 * Holds the inflated views of one of two layouts: j records which layout it is, k holds the root
 * and l the single inner view. n builds the input dialog form and throws if the text field is
 * missing.
 */
package androidx.appcompat.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.obsavan.mbivilia.R;

/**
 * The app's merged view binding filed under this name by the shrinker. Kind 10 is activity_more
 * (the More tab): l is its list and m() its root. Kind 0 is input_dialog (the one-line text dialog
 * of a note's preacher and location): l is its text field.
 */
public final class l_2 {
    public final int j;
    public final View k;
    public final View l;

    public l_2(LinearLayout root, int kind, RecyclerView list) {
        this.k = root;
        this.j = kind;
        this.l = list;
    }

    public l_2(LinearLayout root, AutoCompleteTextView input) {
        this.k = root;
        this.j = 0;
        this.l = input;
    }

    public static l_2 n(LayoutInflater inflater) {
        // Inflating with a null parent leaves the root without layout parameters from any
        // container.
        View root = inflater.inflate(R.layout.input_dialog, null, false);
        AutoCompleteTextView input = (AutoCompleteTextView) androidx.activity.n_2.B(root, R.id.dialog_input);
        if (input != null) {
            return new l_2((LinearLayout) root, input);
        }
        // The exception names the missing resource, which points straight at the layout that lacks
        // the field.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.dialog_input)));
    }

    public final View m() {
        return k;
    }
}
