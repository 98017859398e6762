/*
 * Runs one note-editor toolbar action per option: two highlight colours, hiding the colour grid,
 * redo, and bullet formatting.
 */
package app.listeners3;

import android.view.View;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.core.ActivityNote;

public final class NoteActionClickListener implements View.OnClickListener {
  public final ActivityNote note;
  public final int option;

  public NoteActionClickListener(final ActivityNote note, int option) {
    this.option = option;
    this.note = note;
  }

  @Override
  public void onClick(final View v) {
    switch (option) {
      case 0:
        note.applyHighlight(note.getString(R.string.color_h2));
        return;
      case 1:
        // Hides the colour grid that NoteLocationClickListener shows for its default option.
        note.binding.gdlHltColors.setVisibility(View.GONE);
        return;
      case 2:
        // Each body edit runs with input enabled only for that call and leaves input disabled
        // afterwards, whatever its earlier state. Only these edit cases set hasUnsavedChanges
        // here.
        note.binding.noteBody.setInputEnabled(true);
        note.binding.noteBody.redo();
        note.binding.noteBody.setInputEnabled(false);
        note.hasUnsavedChanges = true;
        return;
      case 3:
        note.binding.noteBody.setInputEnabled(true);
        note.binding.noteBody.setBullets();
        note.binding.noteBody.setInputEnabled(false);
        note.hasUnsavedChanges = true;
        return;
      default:
        note.applyHighlight(note.getString(R.string.color_bk_h1));
    }
  }

}
