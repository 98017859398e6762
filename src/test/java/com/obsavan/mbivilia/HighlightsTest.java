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
import java.util.List;

import app.bible.util.AppUtils;

/** The highlights, bookmarks and favourites lists, with verses marked the way the reader marks them. */
@RunWith(RobolectricTestRunner.class)
public class HighlightsTest {

    @Before
    public void bible() {
        if (n_2.j.boxFor(ObKam.class).count() == 0) {
            FirstStartTest.runFirstStart();
        }
        n_2.j.boxFor(ObHighlight.class).removeAll();
        n_2.j.boxFor(ObBookmark.class).removeAll();
        n_2.j.boxFor(ObNewFavorite.class).removeAll();
    }

    /** Marks Genesis 1:1 (KAM) in the verse screen the chapter opens: 0 highlight, 1 bookmark comment. */
    private static void actOnVerse(int mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActOnVerse.class)
                .putExtra("VERSE_NUM", 1).putExtra("BIBLE_VERSION", "KAM").putExtra("VS_ACTION", mode);
        ActOnVerse screen = Robolectric.buildActivity(ActOnVerse.class, intent).setup().get();
        if (mode == 0) {
            screen.applyColor(1, "#117a65");
        } else {
            ((EditText) screen.findViewById(R.id.act_comment)).setText("In the beginning");
        }
        screen.findViewById(R.id.act_save).performClick();
    }

    private static RecyclerView list(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.rcl_my_items);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    private static void confirmDelete(Activity screen, RecyclerView list) {
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void highlightIsListedFilteredOpenedAndDeleted() {
        actOnVerse(0);
        HighlightsActivity screen = Robolectric.buildActivity(HighlightsActivity.class).setup().get();
        FirstStartTest.waitFor(() -> screen.selectionTracker != null);
        RecyclerView list = list(screen);
        assertEquals(1, list.getAdapter().getItemCount());
        TextView label = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_bk_title);
        assertEquals("Genesis 1:1 [KAM]", label.getText().toString());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChapterActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("VERSE_NUM", 0));

        // The version filter lists "All" and the versions highlighted
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.filter));
        AlertDialog filter = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, filter.getListView().getCount());
        filter.getListView().setItemChecked(1, true);
        filter.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FirstStartTest.waitFor(() -> screen.binding.progressBar.getVisibility() == View.GONE);
        assertEquals("KAM", screen.versionFilter);
        assertEquals(1, screen.highlights.size());
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.sortby));
        AlertDialog sort = (AlertDialog) ShadowDialog.getLatestDialog();
        sort.getListView().setItemChecked(1, true);
        sort.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, screen.sortOrder);

        confirmDelete(screen, list(screen));
        assertEquals(0, n_2.j.boxFor(ObHighlight.class).count());
        assertEquals(View.VISIBLE, screen.binding.noItemsText.getVisibility());
    }

    @Test
    public void highlightsExportWritesTheDocument() {
        actOnVerse(0);
        HighlightsActivity screen = Robolectric.buildActivity(HighlightsActivity.class).setup().get();
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.export));
        Intent create = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("Mbivilia_Highlights.pdf", create.getStringExtra(Intent.EXTRA_TITLE));
        assertTrue(screen.htmlTemplate.contains("Genesis 1:1[KAM]"));

        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "highlights.pdf");
        shadowOf(screen).receiveResult(create, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertTrue(file.exists());
        assertEquals(Uri.fromFile(file), screen.outputUri);
    }

    @Test
    public void bookmarkIsListedAndDeleted() {
        actOnVerse(1);
        BookmarksActivity screen = Robolectric.buildActivity(BookmarksActivity.class).setup().get();
        RecyclerView list = list(screen);
        assertEquals(1, list.getAdapter().getItemCount());
        TextView comment = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_bkm_comment);
        assertEquals("In the beginning", comment.getText().toString());

        confirmDelete(screen, list);
        assertEquals("", n_2.j.boxFor(ObBookmark.class).getAll().get(0).getComment());
        assertEquals(View.VISIBLE, screen.binding.noItemsText.getVisibility());
    }

    @Test
    public void favouriteIsListedAndDeleted() {
        // What the chapter screen's favourite colours do for a selected verse
        ObNewFavorite favorite = AppUtils.findFavoriteByVerse(26137);
        favorite.setVerseNum(26137);
        favorite.setColor("#7d0023");
        favorite.setFavorite(true);
        List<ObNewFavorite> changed = new ArrayList<>();
        changed.add(favorite);
        AppUtils.removeFavorites(changed);

        FavoritesActivity screen = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        FirstStartTest.waitFor(() -> screen.adapter != null);
        RecyclerView list = list(screen);
        assertEquals(1, list.getAdapter().getItemCount());
        TextView text = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_verse_text);
        assertEquals(0xff7d0023, text.getCurrentTextColor());

        confirmDelete(screen, list);
        FirstStartTest.waitFor(() -> screen.binding.progressBar.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, screen.binding.noItemsText.getVisibility());
        assertTrue(!AppUtils.findFavoriteByVerse(26137).isFavorite());
    }
}
