/*
 * Handles taps on ActOnVerse controls. Index 0 resets a text view, index 1 calls performAction(2),
 * and index 2 and every higher index call applyColor with fixed arguments. Case 0 depends on
 * verse.mode: mode 0 rebuilds verseText from the decoded and highlighted verse, and any other mode
 * empties commentInput.
 */
package app.listeners3;

import android.view.View;
import android.widget.TextView;

import app.bible.util.AppUtils;
import app.text.TextHighlighter;
import com.obsavan.mbivilia.core.ActOnVerse;

public final class VerseActionListener
        implements View.OnClickListener
{
    public final int index;

    public final ActOnVerse verse;

    public VerseActionListener (
            ActOnVerse verse,
            int index
    ) {
        this.index = index;
        this.verse = verse;
    }

    @Override
    public final void onClick (
            View view
    ){
        TextView view1;
        switch (index) {
            case 0:
                      // content stays empty outside mode 0, so the comment field is cleared
                      // instead of refilled.
                      CharSequence content = "";

                      if (verse.mode == 0) {
                          view1 = verse.binding.verseText;
                          // The verse text is trimmed, decoded for the verse's own version by
                          // AppUtils.decodeText, then passed with the activity to
                          // TextHighlighter.highlight.
                          content = TextHighlighter.highlight(
                                          verse,
                                          AppUtils.decodeText(verse.verse.getVerseText()
                                                           .trim(),
                                                           verse.verse
                                                                   .getVersion()
                                                    )
                                                     );
                      } else {
                          view1 = verse.binding.commentInput;
                      }

                      view1.setText(content);
                      break;
            case 1:
                      int actionCode = ActOnVerse.REQUEST_CODE;

                      verse.performAction(2);

                      break;
            case 2:
                      int textColorCode = ActOnVerse.REQUEST_CODE;

                      // The first argument is 0 here and 1 in the default branch, the same split
                      // ColorPickListener makes between its first two indexes and the rest.
                      verse.applyColor(
                              0,
                              "#BF360C"
                             );

                      break;
            default:
                      int highlightCode = ActOnVerse.REQUEST_CODE;

                      verse.applyColor(
                                 1,
                                 "#E0F2F1"
                                               );
        }
    }
}
