/*
 * Click handler for note formatting buttons, where the action code picks one command: 0 and 1
 * apply two colours from string resources, 2 makes the editor text bold, and any other code starts
 * a numbered list.
 */
package app.listeners3;

import android.view.View;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.core.NewSmartNote;

public final class NoteStyleListener implements View.OnClickListener {
    public final int action;
    public final NewSmartNote note;

    public NoteStyleListener(NewSmartNote newSmartNote, int i) {
        this.action = i;
        this.note = newSmartNote;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        NewSmartNote newSmartNote = this.note;
        switch (i) {
            case 0:
                // The colour is read from resources on each click, so the resource value alone
                // decides the applied colour.
                newSmartNote.applyColor(newSmartNote.getString(R.string.color_bk_h1));
                return;
            case 1:
                newSmartNote.applyColor(newSmartNote.getString(R.string.color_h5));
                return;
            case 2:
                newSmartNote.binding.editor.setBold();
                return;
            default:
                newSmartNote.binding.editor.setNumbers();
                return;
        }
    }
}
