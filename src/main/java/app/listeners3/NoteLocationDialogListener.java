/*
 * When the dialog button it is attached to is clicked, copies the typed text into the note, marks
 * the note as changed and shows the location in its label.
 */
package app.listeners3;

import android.content.DialogInterface;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.l_2;

import com.obsavan.mbivilia.core.ActivityNote;

import java.text.MessageFormat;

public final class NoteLocationDialogListener implements DialogInterface.OnClickListener {
    public final ActivityNote activity;
    public final l_2 dialogBinding;

    public NoteLocationDialogListener(ActivityNote activity, l_2 dialogBinding) {
        this.activity = activity;
        this.dialogBinding = dialogBinding;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.hasUnsavedChanges = true;
        activity.note.setNoteLocation(((AutoCompleteTextView) dialogBinding.l).getText().toString());
        // MessageFormat fills {0} with the stored location, so "Home" shows as "Location Home".
        activity.binding.txtLocation.setText(MessageFormat.format("Location {0}", activity.note.getNoteLocation()));
    }

}
