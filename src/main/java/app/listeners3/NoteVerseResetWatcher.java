/*
 * On every change to the watched text it clears the note's verseFetched flag, blanks
 * txtFetchedVerse and resets btnVsAdd to the fetch_verse label, so the user must fetch the verse
 * again for the edited input. The before and after hooks are left empty.
 */
package app.listeners3;

import android.text.Editable;
import android.text.TextWatcher;

import app.ui.bindings.VersePickerBinding;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.core.NewSmartNote;

public final class NoteVerseResetWatcher implements TextWatcher
{
    public final NewSmartNote noteView;
    public final VersePickerBinding verseHolder;

    public NoteVerseResetWatcher(NewSmartNote noteView, VersePickerBinding verseHolder)
    {
        this.noteView = noteView;
        this.verseHolder = verseHolder;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
        noteView.verseFetched = false;
        verseHolder.txtFetchedVerse.setText("");
        verseHolder.btnVsAdd.setText(R.string.fetch_verse);
    }

    @Override
    public final void afterTextChanged(Editable s)
    {
    }
}
