/*
 * Robolectric tests of backup and restore. Local user data in the n_2.j boxes and three preference
 * files is wiped, a user signs in through AccountTest, and SynchronizeData runs from its start
 * button while the main looper is idled until its done layout shows. The server's data is a JSON
 * file in a JUnit TemporaryFolder, so each test gets a new folder. That file is set through
 * k6.h_2.file before each test and reset to null after, so wiping local data leaves it intact. The
 * last test instead attaches Welcome's WelcomeSyncListener straight to the VersionStamps node.
 */
package com.obsavan.mbivilia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.activity.n_2;

import com.obsavan.mbivilia.core.SynchronizeData;
import com.obsavan.mbivilia.core.Welcome;
import com.obsavan.mbivilia.user_models.ObBookmark;
import com.obsavan.mbivilia.user_models.ObHighlight;
import com.obsavan.mbivilia.user_models.ObNewFavorite;
import com.obsavan.mbivilia.user_models.ObNotesItem;
import com.obsavan.mbivilia.user_models.ObNotification;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.listeners3.WelcomeSyncListener;
import settings.ConfigSettings;

/** Backup and restore through SynchronizeData's start button, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    @Rule
    public TemporaryFolder server = new TemporaryFolder();

    @Before
    public void serverOutsideTheAppsData() throws Exception {
        // Clearing the app's data must not clear the server.
        k6.h_2.file = new File(server.getRoot(), "server-db.json").getPath();
        clearLocalData();
    }

    @After
    public void serverBackInTheAppsFiles() {
        k6.h_2.file = null;
    }

    /**
     * Removes every note, highlight, bookmark and favourite and clears the themesdata, AppValues
     * and firebase_auth preferences, which is why the tests sign in again after calling it.
     */
    private static void clearLocalData() {
        n_2.j.boxFor(ObNotesItem.class).removeAll();
        n_2.j.boxFor(ObHighlight.class).removeAll();
        n_2.j.boxFor(ObBookmark.class).removeAll();
        n_2.j.boxFor(ObNewFavorite.class).removeAll();
        for (String prefs : new String[]{"themesdata", "AppValues", "firebase_auth"}) {
            RuntimeEnvironment.getApplication().getSharedPreferences(prefs, 0).edit().clear().commit();
        }
    }

    /** Runs SynchronizeData from its start button to the last step. */
    private static SynchronizeData sync() {
        SynchronizeData screen = Robolectric.buildActivity(SynchronizeData.class).setup().get();
        screen.binding.startButton.performClick();
        // Idling the main looper runs the sync steps through to their end; the visible done layout
        // confirms they all finished.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.binding.doneLayout.getVisibility());
        return screen;
    }

    @Test
    public void syncUpThenClearAndSyncDownRestoresEverything() {
        AccountTest.signInWithCode("0712000444", true);
        // One item goes into each box; the highlight's hid joins its verse id and version code,
        // 26046 and KAM.
        ObNotesItem note = new ObNotesItem();
        note.setNoteTitle("Sermon");
        note.setNoteBody("Grace and peace");
        note.setNoteCode("AB12");
        note.setNoteDateModified("1700000000000");
        n_2.j.boxFor(ObNotesItem.class).put(note);
        ObHighlight highlight = new ObHighlight();
        highlight.setVerseId(26046);
        highlight.setVersion("KAM");
        highlight.setHid("26046KAM");
        highlight.setVerseText("<span>For God so loved</span>");
        highlight.setDateHighModified("1700000000000");
        n_2.j.boxFor(ObHighlight.class).put(highlight);
        ObBookmark bookmark = new ObBookmark();
        bookmark.setBookmarkId(26046);
        bookmark.setComment("Read daily");
        bookmark.setBkDateModified("1700000000000");
        n_2.j.boxFor(ObBookmark.class).put(bookmark);
        ObNewFavorite favorite = new ObNewFavorite();
        favorite.setVerseNum(1);
        favorite.setFavorite(true);
        n_2.j.boxFor(ObNewFavorite.class).put(favorite);

        sync();
        // The first sync uploads the items and marks the note synced.
        assertTrue(n_2.j.boxFor(ObNotesItem.class).getAll().get(0).isSynced());

        // After wiping and signing in again with the same code, the server holds the only copy, so
        // the second sync must bring every item back.
        clearLocalData();
        AccountTest.signInWithCode("0712000444", true);
        sync();

        List<ObNotesItem> notes = n_2.j.boxFor(ObNotesItem.class).getAll();
        assertEquals(1, notes.size());
        assertEquals("Grace and peace", notes.get(0).getNoteBody());
        assertEquals("<span>For God so loved</span>", n_2.j.boxFor(ObHighlight.class).getAll().get(0).getVerseText());
        assertEquals("Read daily", n_2.j.boxFor(ObBookmark.class).getAll().get(0).getComment());
        assertEquals(1, n_2.j.boxFor(ObNewFavorite.class).getAll().get(0).getVerseNum());
    }

    /** Notes older versions kept come in once, however often the user syncs. */
    @Test
    public void oldNotesAreNotAddedAgainOnEverySync() {
        AccountTest.signInWithCode("0712000555", true);
        Map<String, Object> old = new HashMap<>();
        old.put("noteTitle", "Old");
        old.put("noteBody", "From the old app");
        old.put("uniQueKEy", "old-1");
        // Writes a note in the older shape, keyed by uniQueKEy under MBIVNOTES, n_2.I() and "1",
        // directly on the server.
        k6.h_2.a().b("MBIVNOTES").b(n_2.I()).b("1").e(old);

        sync();
        // Two syncs still leave one local note, so the old note is imported only once.
        sync();
        assertEquals(1, n_2.j.boxFor(ObNotesItem.class).getAll().size());
    }

    /** A note the server holds in a broken form does not stop the highlights after it. */
    @Test
    public void aBrokenNoteDoesNotStopTheOtherSteps() {
        AccountTest.signInWithCode("0712000666", true);
        String key = n_2.I();
        ObNotesItem local = new ObNotesItem();
        local.setNoteCode("CD34");
        local.setNoteBody("Mine");
        local.setNoteDateModified("1700000000000");
        local.setSynced(true);
        n_2.j.boxFor(ObNotesItem.class).put(local);
        Map<String, Object> broken = new HashMap<>();
        broken.put("noteCode", "CD34");
        // The server copy shares code CD34 with the local note, but its noteDateModified is
        // "yesterday" rather than a millisecond stamp like the local one.
        broken.put("noteDateModified", "yesterday");
        SynchronizeData.notesNode(key).b("CD34").e(broken);
        Map<String, Object> highlight = new HashMap<>();
        highlight.put("hid", "1KAM");
        highlight.put("verseText", "In the beginning");
        highlight.put("dateHighModified", "1700000000000");
        // A highlight stored through n_2.M(key); finding it locally shows that the highlight step
        // still ran after the broken note.
        n_2.M(key).b("1KAM").e(highlight);

        sync();
        assertEquals("In the beginning", n_2.j.boxFor(ObHighlight.class).getAll().get(0).getVerseText());
    }

    /** Welcome's background job: changed stamps bring the payment settings and the notifications. */
    @Test
    public void changedStampsBringSettingsAndNotifications() {
        // Built without setup, so Welcome's own start-up does not run; configPrefs is set by hand
        // because the assertions read its preferences.
        Welcome welcome = Robolectric.buildActivity(Welcome.class).get();
        welcome.configPrefs = new ConfigSettings(welcome);
        // The listener is attached directly to the VersionStamps node; idling the looper delivers
        // the node's data to it.
        k6.h_2.a().b("VersionStamps").a(new WelcomeSyncListener(welcome));
        shadowOf(Looper.getMainLooper()).idle();

        android.content.SharedPreferences values = welcome.configPrefs.preferences;
        // The payment server address and both changed stamps are stored, and at least one
        // notification is saved.
        assertEquals("http://127.0.0.1:8090/", values.getString("EXPRESS_URL", ""));
        assertEquals("1700000000000", values.getString("SETTINGS_CHANGED", ""));
        assertEquals("1700000000000", values.getString("ADS_CHANGED", ""));
        assertTrue(n_2.j.boxFor(ObNotification.class).count() > 0);
    }
}
