/*
 * Click handler for the note editor toolbar. The action code selects hiding the colour panel (0),
 * applying a resource colour (1), redo (2), bullets (3) or, for any other code, removing
 * formatting.
 */
package app.listeners3;

import android.view.View;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.core.NewSmartNote;

public final class NoteToolbarListener implements View.OnClickListener {
    public final int action;
    public final NewSmartNote note;

    public NoteToolbarListener(NewSmartNote newSmartNote, int i) {
        this.action = i;
        this.note = newSmartNote;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        NewSmartNote newSmartNote = this.note;
        switch (i) {
            case 0:
                // Gone, so the color panel also stops taking layout space.
                newSmartNote.binding.colorPanel.setVisibility(View.GONE);
                return;
            case 1:
                newSmartNote.applyColor(newSmartNote.getString(R.string.color_h4));
                return;
            case 2:
                // Editor commands run in the rich text editor page.
                newSmartNote.binding.editor.redo();
                return;
            case 3:
                // Every code above 3 falls through to removeFormat, so a new command needs its own
                // case before the default.
                newSmartNote.binding.editor.setBullets();
                return;
            default:
                newSmartNote.binding.editor.removeFormat();
                return;
        }
    }
}
