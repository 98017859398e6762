/*
 * Searches the sample KAM Bible through SearchResultsActivity. The @Before method fills the
 * database by running the first-start flow from FirstStartTest when no KAM verse is stored yet.
 * search() sets the match mode on the spinner, types the words, starts the search and waits until
 * the progress bar is hidden, since the search does not finish on the click. Tests check counts in
 * each mode, the highlighted word, opening a hit in ChapterActivity, selecting and sharing hits,
 * and the refusal of a too-short search.
 */
package com.obsavan.mbivilia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.activity.n_2;
import androidx.recyclerview.widget.RecyclerView;

import com.obsavan.mbivilia.core.ChapterActivity;
import com.obsavan.mbivilia.core.SearchResultsActivity;
import com.obsavan.mbivilia.vs_models.ObKam;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.bible.util.AppUtils;

/** Searching the sample Bible (KAM, encoded) from the search screen, and opening a hit. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void bible() {
        // The first-start run is slow, so it only happens when no KAM verse is stored yet.
        if (n_2.j.boxFor(ObKam.class).count() == 0) {
            FirstStartTest.runFirstStart();
        }
    }

    /**
     * As the counts below show, spinner position 0 needs every word in a verse and position 1 any
     * one of them; position 2 finds nothing for "zebra ngai".
     */
    private static SearchResultsActivity search(String words, int matchPosition) {
        SearchResultsActivity screen = Robolectric.buildActivity(SearchResultsActivity.class).setup().get();
        screen.binding.spSt.setSelection(matchPosition);
        screen.binding.txtWord.setText(words);
        screen.binding.rlSearch.performClick();
        // The search runs off the click and hides the bar when done, so results are read only
        // after that.
        FirstStartTest.waitFor(() -> screen.binding.bar.getVisibility() != android.view.View.VISIBLE);
        return screen;
    }

    @Test
    public void findsAWordInEveryModeAndOpensAHit() {
        // Every KAM verse of the shipped text holds "Ngai"; the search is lowercase and goes through encodeText
        SearchResultsActivity screen = search("NGAI", 0);
        // Every verse matches, so the count is the whole Bible's 31102 verses.
        assertEquals(31102, screen.resultCount);
        // The results text ends with two spaces.
        assertEquals("31102 verses found  ", screen.binding.txtResults.getText().toString());
        RecyclerView list = screen.binding.rclResult;
        list.measure(0, 0);
        // measure(0, 0) is unspecified, and the 1000×3000 layout gives the first rows view holders
        // to inspect and click.
        list.layout(0, 0, 1000, 3000);
        TextView text = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.verse_text);
        ForegroundColorSpan[] coloured = ((Spanned) text.getText()).getSpans(0, text.length(), ForegroundColorSpan.class);
        // The coloured span covers "Ngai" as written in the verse, though the query was typed as
        // "NGAI".
        assertEquals("Ngai", text.getText().subSequence(((Spanned) text.getText()).getSpanStart(coloured[0]),
                ((Spanned) text.getText()).getSpanEnd(coloured[0])).toString());

        // The first hit is Genesis 1:1, so the chapter opens with book 1, chapter 1.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChapterActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("bookId", 0));
        assertEquals(1, open.getIntExtra("CHAPTER_NUM", 0));

        // In any-word mode "ngai" alone matches every verse; in all-words mode "zebra" matches
        // none, so the result is 0.
        assertEquals(31102, search("ngai zebra", 1).resultCount);
        assertEquals(0, search("ngai zebra", 0).resultCount);
        SearchResultsActivity none = search("zebra ngai", 2);
        assertEquals(0, none.resultCount);
        // With no hit the results line shows the no_search_found string.
        assertEquals(none.getString(R.string.no_search_found), none.binding.txtResults.getText().toString());

        // All words: each word is looked for in the text or the subtitle of the same verse
        ObKam titled = n_2.j.boxFor(ObKam.class).query().build().findFirst();
        // Only this first verse gets a subtitle, encoded as the verse text is.
        titled.setSubTitle(AppUtils.encodeText("Ostrich"));
        n_2.j.boxFor(ObKam.class).put(titled);
        SearchResultsActivity both = search("ngai ostrich", 0);
        // "ngai" is in the text and "ostrich" in the subtitle of the same verse, so exactly that
        // one verse is found, and the list holds it alone.
        assertEquals(1, both.resultCount);
        assertEquals(1, both.results.size());
        SearchResultsActivity notBoth = search("zebra ostrich", 0);
        // "zebra" is in no verse, so all-words mode gives 0 and leaves the list empty.
        assertEquals(0, notBoth.resultCount);
        assertTrue(notBoth.results.isEmpty());
    }

    @Test
    public void selectedHitsAreShared() {
        SearchResultsActivity screen = search("ngai", 0);
        RecyclerView list = screen.binding.rclResult;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        // A long click selects a hit, and the results line switches to the selection count.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card).performLongClick();
        assertEquals("1 Verses", screen.binding.txtResults.getText().toString());
        screen.binding.resultBtmNav.findViewById(R.id.btm_share_verses).performClick();
        // The share goes through a chooser: the started intent carries the send intent in
        // EXTRA_INTENT.
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text starts with the reference "Genesis 1:1", a space and a line break, then
        // the verse.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Genesis 1:1 \nMwambĩlĩlyo Ngai"));
        // Sharing clears the selection.
        assertEquals(0, screen.resultsAdapter.getSelectedCount());

        // A new search with no match drops the selection, so its share menu goes with it
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card).performLongClick();
        screen.binding.txtWord.setText("zebra");
        screen.binding.rlSearch.performClick();
        FirstStartTest.waitFor(() -> screen.binding.bar.getVisibility() != android.view.View.VISIBLE);
        // The search for "zebra" finds nothing, so the earlier selection is gone and the bottom
        // share bar is hidden.
        assertEquals(0, screen.resultsAdapter.getSelectedCount());
        assertEquals(android.view.View.GONE, screen.binding.resultBtmNav.getVisibility());
    }

    @Test
    public void aTwoLetterSearchIsRefusedAndThereIsNothingToShare() {
        SearchResultsActivity screen = Robolectric.buildActivity(SearchResultsActivity.class).setup().get();
        // The spaces around "na" do not lift it past the length check.
        screen.binding.txtWord.setText(" na ");
        screen.binding.rlSearch.performClick();
        assertEquals("Too Short", screen.binding.txtWord.getError().toString());
        assertTrue(screen.results.isEmpty());
        // No search ran, so the results adapter was never created.
        assertNull(screen.resultsAdapter);
        shadowOf(screen).clickMenuItem(R.id.action_share_verse);
        // With no verse selected, the share menu item only shows this toast.
        assertEquals("Please select at least one verse to share.", ShadowToast.getTextOfLatestToast());
    }
}
