/*
 * Robolectric tests of Bible versions, each starting after FirstStartTest's first start. Versions
 * are opened through VersionManager's list, installed with the read button, and removed with the
 * delete button, with each choice confirmed through an AlertDialog. Version files are imported
 * through ImportVersion's document picker. Installs and imports are awaited with
 * FirstStartTest.waitFor, polling the working flag or the screen's finishing. Results are checked
 * through VerseRepository and, for reading, by opening ChapterActivity through ChapterTest.
 */
package com.obsavan.mbivilia;

import static com.obsavan.mbivilia.FirstStartTest.runFirstStart;
import static com.obsavan.mbivilia.FirstStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import app.adapters.VersionAdapter;
import app.bible.verses.VerseRef;
import app.bible.verses.VerseRepository;
import app.zennolix.NoteSettings;

import com.obsavan.mbivilia.core.ActivityBibleVersion;
import com.obsavan.mbivilia.core.ChapterActivity;
import com.obsavan.mbivilia.core.ImportVersion;
import com.obsavan.mbivilia.core.VersionManager;
import com.obsavan.mbivilia.models.ObVersion;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

/**
 * Bible versions after the first start (KAM and SWA installed): pick, remove and install one,
 * import a version file.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionsTest {

    @Before
    public void firstStart() {
        runFirstStart();
    }

    @Test
    public void makeVersionReadAfterReadingPastTheSamples() {
        // Reads John 3 in KAM and goes back first, and making KJV the default then opens that same
        // book and chapter in KJV.
        ChapterActivity kam = ChapterTest.open(43, 3, "KAM");
        kam.onBackPressed();
        installKjv();
        ActivityBibleVersion version = openFromVersionList("KJV");
        version.binding.defaultButton.performClick();
        // Confirming the default dialog stores KJV as the Bible version and starts the reading
        // screen.
        answerDialog(DialogInterface.BUTTON_POSITIVE);

        assertEquals("KJV", new NoteSettings(version).getBibleVersion());
        Intent reading = shadowOf(version).getNextStartedActivity();
        ChapterActivity john = Robolectric.buildActivity(ChapterActivity.class, reading).setup().get();
        ChapterTest.loaded(john);
        assertEquals(43, john.bookId);
        assertEquals("Chapter 3 [KJV]", john.viewBinding.toolbar.getSubtitle().toString());
        // John 3 shows 36 rows in KJV, counted through the selection adapter.
        assertEquals(36, john.selection.getItemCount());
        assertEquals("For God so loved the world, that he gave his only begotten Son, that whosoever believeth in him"
                + " should not perish, but have everlasting life.", VerseRepository.getVerseById(26137, "KJV").getVerseText());
    }

    @Test
    public void removeAndInstallAgain() {
        ActivityBibleVersion version = openFromVersionList("SWA");
        // Deleting keeps SWA listed but marks it as not downloaded and empties its verses, so
        // Genesis 1 gives 0; reading it again installs all 31.
        version.binding.deleteButton.performClick();
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertFalse(VerseRepository.getVersionByCode("SWA").getDownloaded());
        assertEquals(0, VerseRepository.listVersesInChapter("SWA", 1, 1).size());

        version.binding.readButton.performClick();
        // The read button starts the install, and working turns false when the install ends.
        waitFor(() -> !version.working);
        assertTrue(VerseRepository.getVersionByCode("SWA").getDownloaded());
        assertEquals(31, VerseRepository.listVersesInChapter("SWA", 1, 1).size());
    }

    @Test
    public void importedVersionFileReadsBack() throws Exception {
        installKjv();
        // An OSIS file: the header gives the title and identifier, and the chapter's title becomes
        // the first verse's subtitle.
        ImportVersion screen = importFile("<osis>\n<header>\n<title>Test Bible</title>\n<identifier type='OSIS'>TST</identifier>\n"
                + "<description>A test version</description>\n</header>\n<div type='book' osisID='Gen'>\n"
                + "<chapter osisID='Gen.1'>\n<title>The Start</title>\n<verse osisID='Gen.1.1'>First words\n</verse>\n"
                + "<verse osisID='Gen.1.2'>Second words\n</verse>\n</chapter>\n</div>\n</osis>\n");

        // Success shows a toast and finishes the import screen; the identifier TST becomes the
        // version code.
        assertTrue(ShadowToast.showedToast("Done Successfully"));
        ObVersion version = VerseRepository.getVersionByCode("TST");
        assertEquals("Test Bible", version.getVersionTitle());
        List<VerseRef> verses = VerseRepository.listVersesInChapter("TST", 1, 1);
        assertEquals("First words", verses.get(0).getVerseText());
        assertEquals("The Start", verses.get(0).getSubTitle());
        assertEquals("Second words", verses.get(1).getVerseText());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void malformedFileGivesImportError() throws Exception {
        installKjv();
        // The first verse never closes before its chapter does, so the import is refused with a
        // toast and no BAD version is stored.
        importFile("<osis>\n<identifier type='OSIS'>BAD</identifier>\n<div type='book' osisID='Gen'>\n"
                + "<chapter osisID='Gen.1'>\n<verse osisID='Gen.1.1'>Never closed\n</chapter>\n</div>\n</osis>\n");

        assertTrue(ShadowToast.showedToast("Could Not add Bible version"));
        assertFalse(ShadowToast.showedToast("Done Successfully"));
        assertFalse(VerseRepository.listVersionCodes().contains("BAD"));
    }

    @Test
    public void zefaniaFileOfAWholeBibleImportsAndReadsWhileAFewVersesAreRefused() throws Exception {
        // A Zefania file built from every KAM verse, tagged with each verse's book, chapter and
        // number. Each text is "Verse " plus the verse id, so a row that is read back tells which
        // id it came from.
        StringBuilder xml = new StringBuilder("<XMLBIBLE>\n<title>Whole Bible</title>\n<identifier>ZEF</identifier>\n");
        VerseRef previous = new VerseRef();
        for (VerseRef verse : VerseRepository.listAllVerses("KAM")) {
            // A BIBLEBOOK opens when the book id changes, and a CHAPTER when the book or chapter
            // changes (as from Genesis 1:31 to 2:1); neither tag is ever closed.
            if (verse.getBookId() != previous.getBookId()) {
                xml.append("<BIBLEBOOK bnumber=\"").append(verse.getBookId()).append("\" bname=\"Book\">\n");
            }
            if (verse.getBookId() != previous.getBookId() || verse.getChapterNumber() != previous.getChapterNumber()) {
                xml.append("<CHAPTER cnumber=\"").append(verse.getChapterNumber()).append("\">\n");
            }
            // John's verses each stand on one line, the others close on the next
            xml.append("<VERS vnumber=\"").append(verse.getVerseNumber()).append("\">Verse ").append(verse.getVerseId())
                    .append(verse.getBookId() == 43 ? "</VERS>\n" : "\n</VERS>\n");
            previous = verse;
        }
        // The whole Bible imports: John 3 shows 36 rows starting at Verse 26122, and Genesis 1:1
        // reads Verse 1.
        importFile(xml.append("</XMLBIBLE>\n").toString());
        assertTrue(ShadowToast.showedToast("Done Successfully"));
        assertEquals("Whole Bible", VerseRepository.getVersionByCode("ZEF").getVersionTitle());
        ChapterActivity john = ChapterTest.open(43, 3, "ZEF");
        assertEquals(36, john.selection.getItemCount());
        assertEquals("Verse 26122", ChapterTest.firstRowText(john));
        assertEquals("Verse 1", VerseRepository.listVersesInChapter("ZEF", 1, 1).get(0).getVerseText());

        // Clears the recorded toasts so the checks below see only the second import's toasts.
        ShadowToast.reset();
        // A file holding a single verse is refused, even though it is tagged like the whole Bible
        // above.
        importFile("<XMLBIBLE>\n<identifier>FEW</identifier>\n<BIBLEBOOK bnumber=\"1\" bname=\"Genesis\">\n"
                + "<CHAPTER cnumber=\"1\">\n<VERS vnumber=\"1\">In the beginning\n</VERS>\n</XMLBIBLE>\n");
        assertTrue(ShadowToast.showedToast("Could Not add Bible version"));
        assertFalse(VerseRepository.listVersionCodes().contains("FEW"));
    }

    /** VersionManager's row for the code, tapped: the version screen it opens. */
    private static ActivityBibleVersion openFromVersionList(String code) {
        // Expects five versions in the list, binds a fresh view holder to the row whose code
        // matches, and clicks its q view; the intent that click starts opens ActivityBibleVersion.
        VersionManager manager = Robolectric.buildActivity(VersionManager.class).setup().get();
        VersionAdapter adapter = (VersionAdapter) manager.list.getAdapter();
        assertEquals(5, adapter.getItemCount());
        for (int i = 0; i < adapter.versions.size(); i++) {
            if (adapter.versions.get(i).getVersionCode().equals(code)) {
                VersionAdapter.VersionViewHolder row = (VersionAdapter.VersionViewHolder) adapter.onCreateViewHolder(manager.list, 0);
                adapter.onBindViewHolder(row, i);
                row.binding.q.performClick();
            }
        }
        Intent intent = shadowOf(manager).getNextStartedActivity();
        return Robolectric.buildActivity(ActivityBibleVersion.class, intent).setup().get();
    }

    /**
     * Presses the given button of the newest AlertDialog, then idles the main looper so work the
     * button posts runs before the test goes on.
     */
    private static void answerDialog(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Installs KJV from its version screen and checks that Genesis 2 now has 25 verses.
     */
    private static void installKjv() {
        ActivityBibleVersion version = openFromVersionList("KJV");
        version.binding.readButton.performClick();
        waitFor(() -> !version.working);
        assertEquals(25, VerseRepository.listVersesInChapter("KJV", 1, 2).size());
    }

    /** Fills the import form, picks the file the test wrote and waits for the import to end. */
    private static ImportVersion importFile(String xml) throws Exception {
        // Both form fields are filled, then the action button starts an ACTION_OPEN_DOCUMENT pick
        // for a result.
        ImportVersion screen = Robolectric.buildActivity(ImportVersion.class).setup().get();
        screen.binding.inputField.setText("Test Bible");
        screen.binding.statusText.setText("TEST1");
        screen.binding.actionButton.performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        File file = new File(screen.getCacheDir(), "version.xml");
        try (FileWriter out = new FileWriter(file)) {
            out.write(xml);
        }
        // The pick is answered with a file Uri pointing at the XML just written to the cache dir.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Waiting for the screen to finish serves both outcomes; the refused imports above also go
        // through this helper.
        waitFor(screen::isFinishing);
        return screen;
    }
}
