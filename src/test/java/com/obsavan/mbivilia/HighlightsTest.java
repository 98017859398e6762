/*
 * Drives the highlights, bookmarks and favourites screens end to end. Verses are first marked
 * through the ActOnVerse screen or through AppUtils, then each list screen is built and its rows
 * are read back once the background load has finished. Rows are opened with a click and deleted
 * through a long click, the delete menu item and a confirm dialog. The @Before step empties the
 * three user boxes so each test starts with no marks and counts are exact. Every helper that
 * presses a dialog button idles the main looper afterwards, so the queued reload lands before the
 * next assertion.
 */
package com.obsavan.mbivilia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.n_2;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.obsavan.mbivilia.core.ActOnVerse;
import com.obsavan.mbivilia.core.BookmarksActivity;
import com.obsavan.mbivilia.core.ChapterActivity;
import com.obsavan.mbivilia.core.FavoritesActivity;
import com.obsavan.mbivilia.core.HighlightsActivity;
import com.obsavan.mbivilia.user_models.ObBookmark;
import com.obsavan.mbivilia.user_models.ObHighlight;
import com.obsavan.mbivilia.user_models.ObNewFavorite;
import com.obsavan.mbivilia.vs_models.ObKam;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.bible.util.AppUtils;

/** The highlights, bookmarks and favourites lists, with verses marked the way the reader marks them. */
@RunWith(RobolectricTestRunner.class)
public class HighlightsTest {

    @Before
    public void bible() {
        // The first-start data is seeded only while the ObKam box is empty, so later tests skip
        // that setup. The highlight, bookmark and favourite boxes below are cleared before every
        // test regardless.
        if (n_2.j.boxFor(ObKam.class).count() == 0) {
            FirstStartTest.runFirstStart();
        }
        n_2.j.boxFor(ObHighlight.class).removeAll();
        n_2.j.boxFor(ObBookmark.class).removeAll();
        n_2.j.boxFor(ObNewFavorite.class).removeAll();
    }

    /** Marks a verse in the verse screen the chapter opens: 0 highlight, 1 bookmark comment. */
    private static void actOnVerse(int mode, int verse, String version) {
        // The screen receives the verse, the version and the mode as VS_ACTION. setup() takes it
        // through its start so its views exist before they are filled.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActOnVerse.class)
                .putExtra("VERSE_NUM", verse).putExtra("BIBLE_VERSION", version).putExtra("VS_ACTION", mode);
        ActOnVerse screen = Robolectric.buildActivity(ActOnVerse.class, intent).setup().get();
        // Mode 0 picks colour slot 1 with #117a65 before saving. Any other mode types the comment,
        // and bookmarkIsListedAndDeleted later expects to read exactly that text, so the two must
        // match.
        if (mode == 0) {
            screen.applyColor(1, "#117a65");
        } else {
            ((EditText) screen.findViewById(R.id.act_comment)).setText("In the beginning");
        }
        // The save click is what the later list screens rely on, since each test counts the rows
        // the saved marks produce.
        screen.findViewById(R.id.act_save).performClick();
    }

    /**
     * Laying the list out in a 1000 by 3000 frame binds view holders for the rows that fit, so
     * callers can reach rows by child index or adapter position. It runs again on every call
     * because the adapter may have changed since the last layout.
     */
    private static RecyclerView list(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.rcl_my_items);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    /** The references the list's rows show once the load is in, the list laid out meanwhile as the screen's frames do. */
    private static List<String> shownRows(Activity screen) {
        // waitFor polls until the progress bar is GONE, which is taken as the end of the load.
        // Because list(screen) is called inside the condition, the list is laid out again on each
        // poll, so rows are bound as soon as the data arrives.
        FirstStartTest.waitFor(() -> list(screen) != null && screen.findViewById(R.id.progressBar3).getVisibility() == View.GONE);
        RecyclerView list = list(screen);
        List<String> rows = new ArrayList<>();
        // Only children laid out in the 3000-pixel frame are read, so every row is seen only while
        // all rows fit; these tests stay at two rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.item_bk_title)).getText().toString());
        }
        return rows;
    }

    /** Chooses a version in the highlights' filter dialog. */
    private static void filter(HighlightsActivity screen, String version) {
        // The filter item opens a list dialog. Each row is checked only when its label equals
        // version, so passing "All" checks that row and clears every other one.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.filter));
        AlertDialog filter = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int i = 0; i < filter.getListView().getCount(); i++) {
            filter.getListView().setItemChecked(i, version.equals(filter.getListView().getItemAtPosition(i)));
        }
        filter.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the reload that the positive button queued, so a following shownRows waits
        // on the filtered load.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirmDelete(Activity screen, RecyclerView list) {
        // The long click on row 0 marks it for the delete menu item. The confirm dialog's positive
        // button then deletes, and the idle lets the list refresh before the caller looks.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void highlightsAreListedOpenedAndDeletedLeavingTheOthers() {
        // Verses 1 and 2 of KAM get the same colour, giving two rows to sort, open and delete.
        actOnVerse(0, 1, "KAM");
        actOnVerse(0, 2, "KAM");
        HighlightsActivity screen = Robolectric.buildActivity(HighlightsActivity.class).setup().get();
        assertEquals(2, shownRows(screen).size());
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.sortby));
        AlertDialog sort = (AlertDialog) ShadowDialog.getLatestDialog();
        // The second sort choice is the one expected to put verse 1 before verse 2. The order
        // asserted below depends on this choice index.
        sort.getListView().setItemChecked(1, true);
        sort.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Genesis 1:1 [KAM]", "Genesis 1:2 [KAM]"), shownRows(screen));

        // Clicking row 0 opens ChapterActivity at that row's verse, so VERSE_NUM must be 1, the
        // first row after sorting.
        list(screen).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChapterActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("VERSE_NUM", 0));

        // After one deletion a single ObHighlight record remains, checked both on screen and in
        // the box. Deleting the last row leaves the empty-list text visible.
        confirmDelete(screen, list(screen));
        assertEquals(Arrays.asList("Genesis 1:2 [KAM]"), shownRows(screen));
        assertEquals(1, n_2.j.boxFor(ObHighlight.class).count());
        confirmDelete(screen, list(screen));
        assertEquals(View.VISIBLE, screen.binding.noItemsText.getVisibility());
    }

    @Test
    public void eachVersionInTheFilterListsItsOwnHighlights() {
        // Two versions are marked, so each single-version filter should show exactly one row and
        // All should show both.
        actOnVerse(0, 1, "KAM");
        actOnVerse(0, 2, "SWA");
        HighlightsActivity screen = Robolectric.buildActivity(HighlightsActivity.class).setup().get();
        assertEquals(2, shownRows(screen).size());
        filter(screen, "SWA");
        assertEquals(Arrays.asList("Genesis 1:2 [SWA]"), shownRows(screen));
        filter(screen, "KAM");
        assertEquals(Arrays.asList("Genesis 1:1 [KAM]"), shownRows(screen));
        filter(screen, "All");
        assertEquals(2, shownRows(screen).size());
    }

    @Test
    public void highlightsExportWritesTheDocument() {
        // Export starts a create-document request with the fixed title Mbivilia_Highlights.pdf.
        // The HTML template already holds the highlight's reference, written with no space before
        // the version tag.
        actOnVerse(0, 1, "KAM");
        HighlightsActivity screen = Robolectric.buildActivity(HighlightsActivity.class).setup().get();
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.export));
        Intent create = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("Mbivilia_Highlights.pdf", create.getStringExtra(Intent.EXTRA_TITLE));
        assertTrue(screen.htmlTemplate.contains("Genesis 1:1[KAM]"));

        // A file Uri in the app's files directory is handed back as the chosen location. With
        // RESULT_OK the screen writes the file there and keeps the Uri in outputUri.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "highlights.pdf");
        shadowOf(screen).receiveResult(create, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertTrue(file.exists());
        assertEquals(Uri.fromFile(file), screen.outputUri);
    }

    @Test
    public void bookmarkIsListedAndDeleted() {
        // Mode 1 saves a bookmark carrying the comment that actOnVerse typed.
        actOnVerse(1, 1, "KAM");
        BookmarksActivity screen = Robolectric.buildActivity(BookmarksActivity.class).setup().get();
        RecyclerView list = list(screen);
        assertEquals(1, list.getAdapter().getItemCount());
        TextView comment = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_bkm_comment);
        assertEquals("In the beginning", comment.getText().toString());

        // After the deletion the ObBookmark record is still there with an empty comment, while the
        // screen shows its empty-list text.
        confirmDelete(screen, list);
        assertEquals("", n_2.j.boxFor(ObBookmark.class).getAll().get(0).getComment());
        assertEquals(View.VISIBLE, screen.binding.noItemsText.getVisibility());
    }

    @Test
    public void favouritesAreListedAndDeletedLeavingTheOthers() {
        // What the chapter screen's favourite colours do for two selected verses
        List<ObNewFavorite> changed = new ArrayList<>();
        // Each record returned for a verse is given that verse, the colour #7d0023 and the
        // favourite flag. Both records are then passed to removeFavorites together.
        for (int verse : new int[]{26137, 26138}) {
            ObNewFavorite favorite = AppUtils.findFavoriteByVerse(verse);
            favorite.setVerseNum(verse);
            favorite.setColor("#7d0023");
            favorite.setFavorite(true);
            changed.add(favorite);
        }
        AppUtils.removeFavorites(changed);

        FavoritesActivity screen = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        // The rows come out in the order shown. The verse text takes the saved colour with full
        // alpha, so #7d0023 reads back as 0xff7d0023.
        assertEquals(Arrays.asList("John 3:17", "John 3:16"), shownRows(screen));
        TextView text = list(screen).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_verse_text);
        assertEquals(0xff7d0023, text.getCurrentTextColor());

        // Deleting row 0 leaves one row, and the flag of verse number 26138, read back through
        // findFavoriteByVerse, must be false. A second deletion empties the list.
        confirmDelete(screen, list(screen));
        assertEquals(Arrays.asList("John 3:16"), shownRows(screen));
        assertTrue(!AppUtils.findFavoriteByVerse(26138).isFavorite());
        confirmDelete(screen, list(screen));
        assertEquals(View.VISIBLE, screen.binding.noItemsText.getVisibility());
    }
}
