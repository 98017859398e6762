/*
 * Runs note-editor actions by option: undo, a highlight colour, underline, and clearing formatting
 * for any other option.
 */
package app.listeners3;

import android.view.View;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.core.ActivityNote;

public final class NoteUndoFormatClickListener implements View.OnClickListener {
  public final ActivityNote note;
  public final int option;

  public NoteUndoFormatClickListener(final ActivityNote note, int option) {
    this.option = option;
    this.note = note;
  }

  @Override
  public void onClick(final View v) {
    switch (option) {
      case 0:
        // Undo runs with input enabled just for the call, ends with input disabled, and marks the
        // note changed even when there was nothing to undo.
        note.binding.noteBody.setInputEnabled(true);
        note.binding.noteBody.undo();
        note.binding.noteBody.setInputEnabled(false);
        note.hasUnsavedChanges = true;
        return;
      case 1:
        note.applyHighlight(note.getString(R.string.color_h5));
        return;
      case 2:
        note.binding.noteBody.setInputEnabled(true);
        note.binding.noteBody.setUnderline();
        note.binding.noteBody.setInputEnabled(false);
        note.hasUnsavedChanges = true;
        return;
      default:
        note.binding.noteBody.setInputEnabled(true);
        // Removing formatting follows the same enable, edit, disable order and also sets
        // hasUnsavedChanges.
        note.binding.noteBody.removeFormat();
        note.binding.noteBody.setInputEnabled(false);
        note.hasUnsavedChanges = true;
    }
  }

}
