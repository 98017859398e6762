/*
 * Covers the reading-history screen starting from a real chapter visit. Each test runs first
 * start, opens a chapter through ChapterTest and backs out of it, then builds the history screen
 * with openHistory, which waits out the background load before any rows are read. One test follows
 * a row back to ChapterActivity by checking the extras it sends. The other clears the history from
 * the menu and rebuilds the screen from the intent it started.
 */
package com.obsavan.mbivilia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.activity.n_2;
import androidx.appcompat.app.AlertDialog;

import com.obsavan.mbivilia.core.ChapterActivity;
import com.obsavan.mbivilia.core.HistoryActivity;
import com.obsavan.mbivilia.models.ObHistoryItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/**
 * The reading history: a visit read in the chapter screen is listed, opens its chapter again, and
 * the whole list can be cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    static HistoryActivity openHistory() {
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // Polls up to 500 times at 10 ms, about five seconds in all. Each round idles the main
        // looper so the load's result, posted there, can hide the progress bar, and the loop stops
        // as soon as the bar is no longer VISIBLE.
        for (int i = 0; i < 500 && history.binding.progressBar.getVisibility() == View.VISIBLE; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException ignored) {
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle after the bar hides lets the list lay out its rows before the caller reads
        // child 0.
        shadowOf(Looper.getMainLooper()).idle();
        return history;
    }

    @Test
    public void aVisitIsListedAndReopensItsChapter() {
        // The continue button is pressed after first start so the chapter can then be opened. The
        // visit is expected in the history once the chapter screen is backed out of.
        FirstStartTest.runFirstStart().continueButton.performClick();
        ChapterActivity chapter = ChapterTest.open(43, 3, "KAM");
        chapter.onBackPressed();

        HistoryActivity history = openHistory();
        View row = history.binding.itemsList.getChildAt(0);
        assertTrue(((TextView) row.findViewById(R.id.book_name_history)).getText().toString().startsWith("John 3: "));
        row.findViewById(R.id.reg_layout_).performClick();
        Intent opened = shadowOf(history).getNextStartedActivity();
        assertEquals(ChapterActivity.class.getName(), opened.getComponent().getClassName());
        // Book 43, chapter 3 comes back as bookId and CHAPTER_NUM, matching the row title that
        // begins John 3.
        assertEquals(43, opened.getIntExtra("bookId", 0));
        assertEquals(3, opened.getIntExtra("CHAPTER_NUM", 0));
    }

    @Test
    public void clearingHistoryEmptiesTheList() {
        FirstStartTest.runFirstStart().continueButton.performClick();
        ChapterTest.open(1, 1, "KAM").onBackPressed();
        HistoryActivity history = openHistory();
        history.onOptionsItemSelected(new RoboMenuItem(R.id.delete_note));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, n_2.j.boxFor(ObHistoryItem.class).count());

        // The screen opens again on the empty history.
        Intent again = shadowOf(history).getNextStartedActivity();
        // Confirming makes the history screen start itself again. A new screen built from that
        // intent shows the no_history text in place of rows.
        HistoryActivity reopened = Robolectric.buildActivity(HistoryActivity.class, again).setup().get();
        assertEquals(View.VISIBLE, reopened.binding.noItemsText.getVisibility());
        assertEquals(reopened.getString(R.string.no_history), reopened.binding.noItemsText.getText().toString());
    }
}
