/*
 * Dialog button handler for a note's detail fields: action 0 stores the dialog's text as the note
 * location, and any other code stores it as the preacher.
 */
package app.listeners3;

import android.content.DialogInterface;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.l_2;

import com.obsavan.mbivilia.core.NewSmartNote;

public final class NoteFieldDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final l_2 dialog;
    public final NewSmartNote note;

    public NoteFieldDialogListener(NewSmartNote newSmartNote, l_2 binding, int i) {
        this.action = i;
        this.note = newSmartNote;
        this.dialog = binding;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.action) {
            case 0:
                NewSmartNote newSmartNote = this.note;
                // Both branches raise modified, so the note counts as edited even when the text is
                // unchanged; the text comes from the binding's l view cast to
                // AutoCompleteTextView.
                newSmartNote.modified = true;
                newSmartNote.currentNote.setNoteLocation(((AutoCompleteTextView) this.dialog.l).getText().toString());
                return;
            default:
                NewSmartNote newSmartNote2 = this.note;
                newSmartNote2.modified = true;
                newSmartNote2.currentNote.setNotePreacher(((AutoCompleteTextView) this.dialog.l).getText().toString());
                return;
        }
    }
}
