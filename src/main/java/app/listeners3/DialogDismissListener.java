package app.listeners3;

import android.content.DialogInterface;

import com.obsavan.mbivilia.core.ActivityBibleVersion;
import com.obsavan.mbivilia.core.ActivityNote;
import com.obsavan.mbivilia.core.BookmarksActivity;
import com.obsavan.mbivilia.core.HistoryActivity;
import com.obsavan.mbivilia.core.NotesActivity;
import com.obsavan.mbivilia.models.ObHistoryItem;

/**
 * Closes the dialog for the given index. Only index 3 does any work first.
 */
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
                        int versionCode = ActivityBibleVersion.REQUEST_CODE;

                        // cancel() rather than dismiss() also fires the dialog's cancel listener,
                        // if one is set.
                        dialog.cancel();
                      break;
            case 1:
                        int noteFlag = ActivityNote.DEFAULT_FLAG;

                        dialog.dismiss();
                      break;
            case 2:
                        int bookmarksCode = BookmarksActivity.REQUEST_CODE;

                        dialog.dismiss();
                      break;
            case 3:
                        int historyCode = HistoryActivity.REQUEST_CODE;

                        // Clears the whole reading history
                        androidx.activity.n_2.j
                                .c(ObHistoryItem.class)
                                .m();

                        // The dialog is dismissed only after the clear call returns.
                        dialog.dismiss();
                      break;
            default:
                        int notesCode = NotesActivity.REQUEST_CODE;

                        dialog.dismiss();
        }
    }
}
