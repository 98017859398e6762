/*
 * Applies the preacher name typed in the dialog. It flags unsaved changes, stores the text as
 * typed on the note, and refreshes the preacher label.
 */
package app.listeners3;

import android.content.DialogInterface;
import android.widget.AutoCompleteTextView;

import com.obsavan.mbivilia.core.ActivityNote;

import java.text.MessageFormat;

public final class NotePreacherDialogListener implements DialogInterface.OnClickListener {
  public final ActivityNote note;
  public final androidx.appcompat.widget.l_2 inputLayout;

  public NotePreacherDialogListener(final ActivityNote note, androidx.appcompat.widget.l_2 inputLayout) {
    this.note = note;
    this.inputLayout = inputLayout;
  }

  @Override
  public void onClick (DialogInterface dialog, int which) {
    note.hasUnsavedChanges = true;
    // Any text is accepted, including an empty one, and the flag is set even if the name did not
    // change.
    note.note.setNotePreacher(((AutoCompleteTextView) inputLayout.l).getText().toString());
    // The name is a format argument, not part of the pattern, so braces in it print as typed; for
    // example, X shows as "Preacher: X".
    note.binding.txtPreacher.setText(MessageFormat.format("Preacher: {0}", note.note.getNotePreacher()));
  }
}
