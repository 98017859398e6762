/*
 * One click handler serves the note editor buttons, and the mode fixed at construction picks the
 * action: saving a draft and going to sign-up, applying the color_h2 resource color, italic, or
 * inserting a to-do item.
 */
package app.listeners3;

import android.content.Intent;
import android.view.View;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.auth.SignUp;
import com.obsavan.mbivilia.core.NewSmartNote;

import jp.wasabeef.richeditor.RichEditor;

public final class NoteEditorClickListener implements View.OnClickListener {
    public final int mode;
    public final NewSmartNote note;

    public NoteEditorClickListener(NewSmartNote note, int mode) {
        this.mode = mode;
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0 -> {
                // The draft is saved first, since finish then closes the editor that holds the
                // note.
                note.saveDraft();
                note.startActivity(new Intent(note, SignUp.class));
                note.finish();
            }
            case 1 -> {
                String hex = note.getString(R.string.color_h2);
                note.applyColor(hex);
            }
            case 2 -> note.binding.editor.setItalic();
            default -> {
                RichEditor e = note.binding.editor;
                // insertTodo runs prepareInsert, then setTodo with the current time in
                // milliseconds.
                e.insertTodo();
            }
        }

    }

}
