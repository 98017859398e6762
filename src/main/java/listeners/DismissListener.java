package listeners;

import android.content.DialogInterface;

/**
 * The "no" of a confirmation dialog that only closes it, whichever kind (0 DownloadAll's cancel
 * question).
 */
public final class DismissListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
