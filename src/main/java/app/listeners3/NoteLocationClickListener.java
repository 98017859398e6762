/*
 * Runs note-editor actions by option: a highlight colour, a dialog for editing the note's
 * location, italic formatting, and showing the colour grid.
 */
package app.listeners3;

import android.view.View;
import android.widget.AutoCompleteTextView;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.core.ActivityNote;

import dialogs.ConfirmDialogBuilder;

public final class NoteLocationClickListener implements View.OnClickListener {
  public final ActivityNote note;
  public final int option;

  public NoteLocationClickListener(final ActivityNote note, int option) {
    this.option = option;
    this.note = note;
  }

  @Override
  public void onClick(final View v) {
    switch (option) {
      case 0:
        note.applyHighlight(note.getString(R.string.color_h4));
        return;
      case 1:
        // Builds the location dialog around an input view. The input is prefilled with the current
        // location only when that location is not empty, and is then given focus.
        ConfirmDialogBuilder builder = new ConfirmDialogBuilder(note);
        builder.setTitle("Add Location");
        androidx.appcompat.widget.l_2 input = androidx.appcompat.widget.l_2.n(note.getLayoutInflater());
        if (!note.note.getNoteLocation().equals("")) {
          ((AutoCompleteTextView) input.l).setText(note.note.getNoteLocation());
        }
        builder.setView(input.m());
        ((AutoCompleteTextView) input.l).requestFocus();
        // NoteLocationDialogListener gets the same input object that is shown.
        // DialogDismissListener2 with option 1 goes with the "Cancel" label, and that option
        // cancels.
        builder.e("OK", new NoteLocationDialogListener(note, input));
        builder.c("Cancel", new DialogDismissListener2(1));
        builder.a();
        return;
      case 2:
        note.binding.noteBody.setInputEnabled(true);
        // Like the other formatting actions, italic runs with input enabled only for the call and
        // marks the note as changed.
        note.binding.noteBody.setItalic();
        note.binding.noteBody.setInputEnabled(false);
        note.hasUnsavedChanges = true;
        return;
      default:
        // Showing the grid also swaps the whatIs icon to the fill-colour drawable.
        note.binding.gdlHltColors.setVisibility(View.VISIBLE);
        note.binding.whatIs.setImageResource(R.drawable.ic_format_color_fill_black_24dp);
    }
  }

}
