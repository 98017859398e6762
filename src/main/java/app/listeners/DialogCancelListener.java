package app.listeners;

import android.content.DialogInterface;

/**
 * The "no"/"cancel" button of the app's confirmation dialogs: closes the dialog, whichever kind
 * (0 DownloadAll, 1 version delete and note preacher, 2 note delete).
 */
public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogCancelListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
