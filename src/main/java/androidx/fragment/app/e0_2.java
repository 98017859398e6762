/*
 * Inflates the chip row layout, finds its chip and its label, and returns all three views together
 * so the caller does not search for them again.
 */
package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.obsavan.mbivilia.R;

/**
 * The app's view binding of chip_row (a tinted chip with a label, for version tags and word
 * suggestions), filed under this name by the shrinker: j is the root, k the chip, l its label.
 */
public final class e0_2 {
    public final View j;
    public final View k;
    public final View l;

    public e0_2(LinearLayoutCompat root, LinearLayoutCompat chip, AppCompatTextView label) {
        this.j = root;
        this.k = chip;
        this.l = label;
    }

    public static e0_2 k(LayoutInflater inflater, ViewGroup parent) {
        // Passing the parent with attach set to false gives the root the parent's layout
        // parameters and leaves adding the row to the caller.
        View root = inflater.inflate(R.layout.chip_row, parent, false);
        // id always names the view being looked up, so if either lookup fails the exception names
        // that view.
        int id = R.id.chip;
        LinearLayoutCompat chip = (LinearLayoutCompat) androidx.activity.n_2.B(root, id);
        if (chip != null) {
            id = R.id.chip_text;
            AppCompatTextView label = (AppCompatTextView) androidx.activity.n_2.B(root, id);
            if (label != null) {
                return new e0_2((LinearLayoutCompat) root, chip, label);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
