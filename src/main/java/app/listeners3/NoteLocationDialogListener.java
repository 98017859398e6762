package app.listeners3;

import android.content.DialogInterface;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.LocationDialogBinding;

import com.obsavan.mbivilia.core.ActivityNote;

import java.text.MessageFormat;

/**
 * Handles the location dialog button. It copies the typed text into the note and shows it in the
 * location line.
 */
public final class NoteLocationDialogListener implements DialogInterface.OnClickListener {
    public final ActivityNote activity;
    public final LocationDialogBinding dialogBinding;

    public NoteLocationDialogListener(ActivityNote activity, LocationDialogBinding dialogBinding) {
        this.activity = activity;
        this.dialogBinding = dialogBinding;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Flags the note as changed before its location is overwritten.
        activity.changed = true;
        activity.note.setNoteLocation(((AutoCompleteTextView) dialogBinding.locationInput).getText().toString());
        activity.binding.locationText.setText(MessageFormat.format("Location {0}", activity.note.getNoteLocation()));
    }

}
