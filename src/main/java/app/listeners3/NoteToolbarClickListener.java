/*
 * One click handler serves the note toolbar buttons, and the mode fixed at construction picks the
 * action: undo, applying the color_h3 resource color, underline, or, for any other mode, opening
 * the color panel.
 */
package app.listeners3;

import android.view.View;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.core.NewSmartNote;

public final class NoteToolbarClickListener implements View.OnClickListener {
    public final int mode;
    public final NewSmartNote note;

    public NoteToolbarClickListener(NewSmartNote note, int mode) {
        this.mode = mode;
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0 -> note.binding.editor.undo();
            case 1 -> {
                String hex = note.getString(R.string.color_h3);
                note.applyColor(hex);
            }
            case 2 -> note.binding.editor.setUnderline();
            default -> {
                // The color panel opens and its icon switches to the fill drawable; nothing here
                // hides the panel again.
                note.binding.colorPanel.setVisibility(View.VISIBLE);
                note.binding.colorIcon.setImageResource(R.drawable.ic_format_color_fill_black_24dp);
            }
        }

    }

}
