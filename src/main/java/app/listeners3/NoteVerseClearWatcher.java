/*
 * Invalidates a fetched verse whenever the watched text changes. Each edit marks the note's verse
 * as not fetched, empties the shown verse text and puts the fetch_verse label back on the button,
 * so a verse fetched for the old input can't be kept by mistake. Only onTextChanged does any work.
 */
package app.listeners3;

import android.text.Editable;
import android.text.TextWatcher;

import app.ui.bindings.VersePickerBinding;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.core.NewSmartNote;

public final class NoteVerseClearWatcher implements TextWatcher
{
    public final NewSmartNote noteView;
    public final VersePickerBinding verseHolder;

    public NoteVerseClearWatcher(NewSmartNote noteView, VersePickerBinding verseHolder)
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
