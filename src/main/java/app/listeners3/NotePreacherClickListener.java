package app.listeners3;

import android.view.View;
import android.widget.AutoCompleteTextView;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.core.ActivityNote;

import app.listeners.DialogCancelListener;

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
        noteData.applyStyle(noteData.getString(R.string.color_h3));
        return;
      case 1:
        // The dialog is prefilled with the stored preacher name.
        e5.b_2 builder = new e5.b_2(noteData);
        builder.setTitle("Enter Preacher Name");
        androidx.appcompat.widget.l_2 input = androidx.appcompat.widget.l_2.n(noteData.getLayoutInflater());
        // The stored name must not be null here, since equals is called on it. An empty name
        // leaves the field blank.
        if (!noteData.noteData.getNotePreacher().equals("")) {
          ((AutoCompleteTextView) input.l).setText(noteData.noteData.getNotePreacher());
        }
        builder.setView(input.m());
        ((AutoCompleteTextView) input.l).requestFocus();
        // OK reads the same input object the dialog shows. Cancel writes nothing.
        builder.e("OK", new NotePreacherDialogListener(noteData, input));
        builder.c("Cancel", new DialogCancelListener(1));
        builder.a();
        return;
      case 2:
        noteData.binding.editor.setInputEnabled(true);
        noteData.binding.editor.d("javascript:RE.setBold();");
        noteData.binding.editor.setInputEnabled(false);
        // Bold and numbering edit the text, so changed is set.
        noteData.changed = true;
        return;
      case 3:
        noteData.binding.editor.setInputEnabled(true);
        noteData.binding.editor.d("javascript:RE.setNumbers();");
        noteData.binding.editor.setInputEnabled(false);
        noteData.changed = true;
        return;
      // Covers option 4 and up, and leaves as Back would.
      default:
        noteData.onBackPressed();
    }
  }

}
