/*
 * Closes a dialog on a button click. Index 0 cancels it, which also fires any OnCancelListener,
 * while every other index dismisses it. Index 3 first deletes every ObHistoryItem from the store.
 */
package app.listeners3;

import android.content.DialogInterface;

import com.obsavan.mbivilia.models.ObHistoryItem;

public final class DialogDismissListener
        implements DialogInterface.OnClickListener
{
    public final int index;

    public DialogDismissListener (
            int index
    ) {
        this.index = index;
    }

    @Override
    public final void onClick (
            DialogInterface dialog,
            int which
    ) {
        switch (index) {
            case 0:
                        dialog.cancel();
                      break;
            case 1:
                        dialog.dismiss();
                      break;
            case 2:
                        dialog.dismiss();
                      break;
            case 3:
                        // Clears the whole reading history
                        androidx.activity.n_2.j
                                .boxFor(ObHistoryItem.class)
                                .removeAll();

                        // If removeAll throws, dismiss is not reached and the dialog stays open.
                        dialog.dismiss();
                      break;
            default:
                        dialog.dismiss();
        }
    }
}
