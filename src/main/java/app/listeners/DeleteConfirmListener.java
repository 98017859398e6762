/*
 * Runs one confirmed action per kind against the screen that opened the dialog, casting target to
 * that screen's type. The button index which is never read, so every press runs the action. Kinds
 * without a case do nothing.
 */
package app.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.activity.n_2;
import androidx.appcompat.app.AlertDialog;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.audio2.DownloadAll;
import com.obsavan.mbivilia.core.About;
import com.obsavan.mbivilia.core.ActivityBibleVersion;
import com.obsavan.mbivilia.core.ActivityNote;
import com.obsavan.mbivilia.core.HighlightsActivity;
import com.obsavan.mbivilia.core.Welcome;
import com.obsavan.mbivilia.user_models.ObNotesItem;

/**
 * The "yes" of the app's delete/reset confirmations, chosen by kind; target is the screen that
 * asked: 0 DownloadAll stops its download and closes, 1 About resets the app (setup runs again), 2 ActivityBibleVersion removes its version, 3 ActivityNote moves its note to the trash,
 * 6 HighlightsActivity lists its highlights again in the order checked in its sort dialog.
 * Each other kind gets its own case.
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public DeleteConfirmListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                DownloadAll.cancelAndFinish((DownloadAll) target);
                break;
            case 1: {
                // About's reset: the settings go back to a new install's, all but the key and install
                // date, and the first-start setup runs again.
                About about = (About) target;
                SharedPreferences state = about.getSharedPreferences("State", Context.MODE_PRIVATE);
                // The key and install date are read before the clear so they can be written back.
                // The defaults apply when they were never stored.
                String key = state.getString(about.getString(R.string.prefs_key), "NO KEY");
                long installed = state.getLong(about.getString(R.string.prefs_date_installed), System.currentTimeMillis());
                // With SharedPreferences the editor's clear is applied before its puts, whatever
                // the call order. So the two puts below survive, and every other key is dropped.
                SharedPreferences.Editor editor = state.edit().clear();
                editor.putString(about.getString(R.string.prefs_key), key);
                editor.putLong(about.getString(R.string.prefs_date_installed), installed);
                editor.apply();
                Intent intent = new Intent(about, Welcome.class);
                // NEW_TASK together with CLEAR_TASK removes every activity in the task, so Welcome
                // starts alone and back cannot return to the old screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                about.startActivity(intent);
                about.finish();
                break;
            }
            case 2:
                ((ActivityBibleVersion) target).removeVersion();
                break;
            case 3: {
                ActivityNote activity = (ActivityNote) target;
                // Trashed as the notes list trashes: it stays restorable until the trash expires
                ObNotesItem note = activity.note;
                // State 1 is written with synced set to false, so the change is sent again on the
                // next sync. The trash time is stored as the current millisecond count in text
                // form.
                note.setNoteState(1);
                note.setSynced(false);
                note.setDateTrashed(String.valueOf(System.currentTimeMillis()));
                n_2.j.boxFor(ObNotesItem.class).put(note);
                // Flags the notes to be loaded again before this screen closes.
                activity.settings.setLoadNotes(true);
                activity.finish();
                break;
            }
            case 6: {
                HighlightsActivity highlights = (HighlightsActivity) target;
                // The index of the checked row becomes sortOrder, and the first page is loaded
                // again in that order. If no row is checked, getCheckedItemPosition returns -1.
                highlights.sortOrder = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                highlights.loadPage(0);
                break;
            }
        }
    }
}
