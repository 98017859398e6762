/*
 * Positive-button listener for a cancel confirmation. For kind 2 it casts the target to
 * ImportVersion and passes it to ImportVersion.forceBack; any other kind does nothing.
 */
package listeners;

import android.content.DialogInterface;

import com.obsavan.mbivilia.core.ImportVersion;

/**
 * The "yes" of a cancel confirmation, chosen by kind: 2 leaves ImportVersion while its import
 * runs.
 */
public final class CancelConfirmListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    /**
     * When kind is 2 the target must be an ImportVersion, or the cast in onClick throws.
     */
    public CancelConfirmListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 2:
                ImportVersion.forceBack((ImportVersion) target);
                break;
        }
    }
}
