/*
 * Handles note-editor buttons by option: a highlight colour, a dialog to enter the preacher name,
 * bold and numbered-list formatting, and the back action for any other option.
 */
package app.listeners3;

import android.view.View;
import android.widget.AutoCompleteTextView;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.core.ActivityNote;


import dialogs.ConfirmDialogBuilder;

public final class NotePreacherClickListener implements View.OnClickListener {
  public final ActivityNote noteData;
  public final int option;

  public NotePreacherClickListener(final ActivityNote noteData, int option) {
    this.option = option;
    this.noteData = noteData;
  }

  @Override
  public void onClick(final View v) {
    switch (option) {
      case 0:
        noteData.applyHighlight(noteData.getString(R.string.color_h3));
        return;
      case 1:
        // The preacher dialog prefills its input only when a name is already set, then focuses the
        // input.
        ConfirmDialogBuilder builder = new ConfirmDialogBuilder(noteData);
        builder.setTitle("Enter Preacher Name");
        androidx.appcompat.widget.l_2 input = androidx.appcompat.widget.l_2.n(noteData.getLayoutInflater());
        if (!noteData.note.getNotePreacher().equals("")) {
          ((AutoCompleteTextView) input.l).setText(noteData.note.getNotePreacher());
        }
        builder.setView(input.m());
        ((AutoCompleteTextView) input.l).requestFocus();
        // NotePreacherDialogListener gets the same input object that is shown, and it updates the
        // note and the preacher label. The "Cancel" label goes with DialogDismissListener2 option
        // 1, which cancels.
        builder.e("OK", new NotePreacherDialogListener(noteData, input));
        builder.c("Cancel", new DialogDismissListener2(1));
        builder.a();
        return;
      case 2:
        // Bold and numbering each enable input just for the call, leave it disabled afterwards,
        // and mark the note as having unsaved changes.
        noteData.binding.noteBody.setInputEnabled(true);
        noteData.binding.noteBody.setBold();
        noteData.binding.noteBody.setInputEnabled(false);
        noteData.hasUnsavedChanges = true;
        return;
      case 3:
        noteData.binding.noteBody.setInputEnabled(true);
        noteData.binding.noteBody.setNumbers();
        noteData.binding.noteBody.setInputEnabled(false);
        noteData.hasUnsavedChanges = true;
        return;
      default:
        // Any option above 3 goes through onBackPressed, so whatever the activity does on back
        // also happens here.
        noteData.onBackPressed();
    }
  }

}
