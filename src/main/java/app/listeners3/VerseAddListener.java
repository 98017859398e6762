/*
 * A single button toggles between fetching a verse into a note and clearing it. The first press
 * validates the chosen chapter and verse, looks the verse up, and fills selectedVerse and
 * savedVerse. It also shows the highlighted text and stores an HTML snippet on the note. The next
 * press clears that state, and the note's verseFetched flag decides which half runs.
 */
package app.listeners3;

import android.view.View;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.core.NewSmartNote;
import com.obsavan.mbivilia.models.ObBook;

import app.bible.util.AppUtils;
import app.bible.verses.VerseRef;
import app.bible.verses.VerseRepository;
import app.text.TextHighlighter;
import app.ui.bindings.VersePickerBinding;

public final class VerseAddListener implements View.OnClickListener {
    public final NewSmartNote note;
    public final VerseRef selectedVerse;
    public final VersePickerBinding widgets;
    public final ObBook book;
    public final VerseRef savedVerse;

    public VerseAddListener(NewSmartNote mNote, VersePickerBinding mWidgets, ObBook bk, VerseRef sVerse, VerseRef saveVerse) {
        this.note = mNote;
        this.widgets = mWidgets;
        this.book = bk;
        this.selectedVerse = sVerse;
        this.savedVerse = saveVerse;
    }

    @Override
    public final void onClick(View view) {
        NewSmartNote note = this.note;
        VersePickerBinding widgets = this.widgets;

        try {
            boolean fetched = note.verseFetched;
            VerseRef verseRef = this.savedVerse;
            // On the clearing press, a savedVerse with bookId 0 resets only the button and the
            // flag; otherwise the note's verse, its HTML and the shown text are cleared too.
            if (fetched) {
                if (verseRef.getBookId() == 0) {
                    widgets.btnVsAdd.setText(R.string.fetch_verse);
                    note.verseFetched = false;
                    return;
                } else {
                    widgets.btnVsAdd.setText(R.string.fetch_verse);
                    note.resetVerse();
                    note.verseHtml = "";
                    note.verseFetched = false;
                    widgets.txtFetchedVerse.setText("");
                    return;
                }
            }
            try {
                String sbook = widgets.spnVs.getSelectedItem().toString();
                // Spinner positions start at 0 and book numbers at 1, e.g. position 0 gives book
                // 1.
                int sbooknum = widgets.txtselbook.getSelectedItemPosition() + 1;
                if (widgets.txtSelectChap.getText().toString().equals("")) {
                    widgets.txtSelectChap.setError("Please Fill Chapter");
                } else {
                    int vchapNum = Integer.parseInt(widgets.txtSelectChap.getText().toString());
                    // Chapters outside 1 to this.book's chapter count are refused; e.g. chapter 51
                    // for a 50-chapter book shows the error.
                    if (vchapNum >= 1 && vchapNum <= book.getChapters()) {
                        if (widgets.txtSelectVerse.getText().toString().equals("")) {
                            widgets.txtSelectVerse.setError("Fill Verse");
                        } else {
                            // A non-number or a failed lookup throws and lands in the catch, which
                            // shows the message in the fetched-verse view.
                            int vnum = Integer.parseInt(widgets.txtSelectVerse.getText().toString());
                            VerseRef ref = VerseRepository.findVerse(vchapNum, vnum, sbooknum, sbook);
                            VerseRef verseRef2 = this.selectedVerse;
                            // The text is decoded for its version before it is stored, and decoded
                            // again for highlighting.
                            verseRef2.setVerseText(AppUtils.decodeText(ref.getVerseText(), ref.getVersion()));
                            CharSequence highlighted = TextHighlighter.highlight(note, AppUtils.decodeText(ref.getVerseText(), ref.getVersion()));
                            widgets.txtFetchedVerse.setText(highlighted);
                            verseRef2.setVerseId(ref.getVerseId());
                            verseRef2.setVersion(ref.getVersion());
                            verseRef.setBookId(ref.getBookId());
                            verseRef.setChapterNumber(ref.getChapterNumber());
                            verseRef.setVerseNumber(ref.getVerseNumber());
                            // E.g. Genesis, chapter 1, verse 1 and version A give "<p> <b>Genesis
                            // 1<br/>[vs: 1] [A]</b>", then the text, then "</p><br/>".
                            note.verseHtml = "<p> <b>" + widgets.txtselbook.getSelectedItem().toString() + " " + ref.getChapterNumber() + "<br/>[vs: " + ref.getVerseNumber() + "] [" + sbook + "]</b>" + verseRef2.getVerseText() + "</p><br/>";
                            widgets.btnVsAdd.setText(R.string.add_verses);
                            note.verseFetched = true;
                            return;
                        }
                    } else {
                        widgets.txtSelectChap.setError("Chapter does not exist");
                    }
                }
                // Reached only after a validation error, so the next press still fetches.
                note.verseFetched = false;
            } catch (Exception ex1) {
                widgets.txtFetchedVerse.setText(ex1.getLocalizedMessage());
            }
        } catch (Exception ex2) {
            widgets.txtFetchedVerse.setText(ex2.getLocalizedMessage());
        }
    }
}
