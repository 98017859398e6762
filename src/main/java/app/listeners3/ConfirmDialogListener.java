/*
 * Handles the confirming button of dialogs shown by several activities, with index choosing which
 * activity is handled. target must be an instance of the class that its index casts to, or onClick
 * throws ClassCastException. Index 0 calls ActivityBibleVersion.confirmSelection. Index 1 clears
 * the comments of the selected bookmarks. Index 2 moves the selected notes to the trash and
 * reloads the list. Any other index dismisses the dialog and finishes a TokenActivation. Each
 * store write goes through boxFor(...).put before the owning activity reloads.
 */
package app.listeners3;

import android.content.DialogInterface;

import app.support.BaseActivity;
import com.obsavan.mbivilia.core.ActivityBibleVersion;
import com.obsavan.mbivilia.core.BookmarksActivity;
import com.obsavan.mbivilia.core.NotesActivity;
import com.obsavan.mbivilia.payments.TokenActivation;
import com.obsavan.mbivilia.user_models.ObBookmark;
import com.obsavan.mbivilia.user_models.ObNotesItem;

import app.bible.util.AppUtils;
import app.zennolix.NoteSettings;

import java.util.ArrayList;

public final class ConfirmDialogListener
        implements DialogInterface.OnClickListener
{
    // Selects which activity's confirmation this listener handles
    public final int index;

    /**
     * The activity that showed the dialog; its runtime type must match index.
     */
    public final BaseActivity target;

    public ConfirmDialogListener (
            BaseActivity target,
            int index
    ) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick (
            DialogInterface dialog,
            int which
    ) {
        // The which argument is never read; only index decides the branch.
        switch (index) {
            case 0:
                        ActivityBibleVersion.confirmSelection((ActivityBibleVersion)target);
                      break;
            case 1:
                        BookmarksActivity bookmarksActivity = (BookmarksActivity)target;

                        int bookmarksCode = BookmarksActivity.REQUEST_CODE;

                        bookmarksActivity.getClass();

                        // An exception, such as a position out of range, ends the loop and skips
                        // reloadBookmarks, but bookmarks already put stay saved.
                        try {
                            // Each selected bookmark gets an empty comment, is marked unsynced and
                            // is saved by its own put call.
                            for (Integer position: (ArrayList<Integer>) bookmarksActivity.bookmarksAdapter.getSelectedPositions()) {
                                ObBookmark bookmark = (ObBookmark) bookmarksActivity.bookmarks.get(position);
                                bookmark.setComment("");
                                bookmark.setSynced(false);

                                androidx.activity.n_2.j
                                        .boxFor(ObBookmark.class)
                                        .put(bookmark);
                            }

                            // The reload runs only after every selected bookmark is saved, so the
                            // list shows the cleared comments.
                            bookmarksActivity.reloadBookmarks();
                        } catch (Exception ignored) {
                        }
                      break;
            case 2:
                        NotesActivity notesActivity = (NotesActivity)target;

                        notesActivity.finishActionMode();
                        ArrayList<Integer> notesToDelete = notesActivity
                                .notesAdapter
                                .getSelectedPositions();
                        ArrayList<ObNotesItem> trashed = new ArrayList<>();

                        // Positions refer to the notes as currently loaded, so every note is read
                        // before notes.clear() below. The listed notes hold only a preview of
                        // their text, so each is read whole from the store.
                        for (int position: notesToDelete) {
                            ObNotesItem note = AppUtils.findNoteById(((ObNotesItem) notesActivity.notes.get(position)).Id);
                            // 1 marks the note as trashed
                            note.setNoteState(1);
                            note.setSynced(false);

                            // The trash time is stored as the decimal text of
                            // System.currentTimeMillis(), not as a number.
                            note.setDateTrashed(
                                    String.valueOf(System.currentTimeMillis())
                            );

                            trashed.add(note);
                        }

                        // All trashed notes go through a single put call, not one call per note.
                        androidx.activity.n_2.j
                                .boxFor(ObNotesItem.class)
                                .put(trashed);
                        new NoteSettings(notesActivity).setLoadNotes(true);

                        // The scroll state, offset and in-memory list are all reset before
                        // loadNotes(0), so the reload starts from the first page with an empty
                        // list.
                        notesActivity.scrollListener.resetState(true);
                        notesActivity.offset = 0;
                        notesActivity.notes.clear();
                        notesActivity.loadNotes(0);
                        // Selection is cleared after the reload because the old positions no
                        // longer describe the refreshed list.
                        notesActivity.clearSelection();
                        notesActivity.updateView();
                        dialog.dismiss();
                      break;
            default:
                        TokenActivation activation = (TokenActivation)target;

                        int tokenCode = TokenActivation.REQUEST_CODE;

                        activation.getClass();

                        // The dialog is dismissed before its activity is finished.
                        dialog.dismiss();
                        activation.finish();
        }
    }
}
