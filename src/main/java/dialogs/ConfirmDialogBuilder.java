/*
 * Wraps MaterialAlertDialogBuilder so that a confirmation can be built in one chained expression:
 * a title, the positive button through e, the negative button through c, and then a, which builds
 * and shows the dialog. Each setter returns this subclass rather than the parent type, so the
 * short methods stay reachable further down the chain.
 */
package dialogs;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * The app's dialog builder: a MaterialAlertDialogBuilder with short names for its buttons and
 * for showing.
 */
public class ConfirmDialogBuilder extends MaterialAlertDialogBuilder {

    public ConfirmDialogBuilder(Context context) {
        super(context);
    }

    @Override
    public ConfirmDialogBuilder setTitle(CharSequence title) {
        // The override only narrows the return type: the parent's result is dropped and this
        // builder is returned instead.
        super.setTitle(title);
        return this;
    }

    /** Positive button. */
    public ConfirmDialogBuilder e(CharSequence text, DialogInterface.OnClickListener listener) {
        setPositiveButton(text, listener);
        return this;
    }

    /** Negative button. */
    public ConfirmDialogBuilder c(CharSequence text, DialogInterface.OnClickListener listener) {
        setNegativeButton(text, listener);
        return this;
    }

    /** Builds and shows the dialog. */
    public AlertDialog a() {
        return show();
    }
}
