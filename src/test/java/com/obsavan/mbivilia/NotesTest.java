/*
 * Drives the notes screens through Robolectric as a user would, and every test starts from an
 * empty note box with books, the KAM version and one verse seeded so the verse picker has
 * something to return. The shared helpers build a note by creating the editor activity, setting
 * its title, feeding HTML through the editor's callback URL and pressing back. The tests rely on
 * that back press to save the note, and then read the newest stored note back. Background loads
 * are awaited by sleeping and draining the main looper, and lists are measured and laid out by
 * hand before rows are fetched. The trial preference is written before each test, and one test
 * moves it into the past.
 */
package com.obsavan.mbivilia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.n_2;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.obsavan.mbivilia.core.ActivityNote;
import com.obsavan.mbivilia.core.NewSmartNote;
import com.obsavan.mbivilia.core.NotesActivity;
import com.obsavan.mbivilia.models.ObBook;
import com.obsavan.mbivilia.models.ObVersion;
import com.obsavan.mbivilia.user_models.ObNotesItem;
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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import app.bible.util.AppUtils;
import app.bible.verses.VerseRepository;
import app.ui.NotesFragment;
import jp.wasabeef.richeditor.RichEditor;

/**
 * Keeping notes as a user does: write one in the editor (with a verse from the picker), find it in
 * the Notes tab and the notes screen, edit it, trash, restore and delete it, export it.
 */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    /**
     * Runs before each test and adds only what is missing, so data already in the boxes is kept.
     * The note box is emptied every time, so index 0 and the count assertions see only the notes
     * written by the current test.
     */
    @Before
    public void data() {
        // Fails at once if n_2.j is null, before any box is used.
        assertNotNull(n_2.j);
        n_2.j.boxFor(ObNotesItem.class).removeAll();
        // The picker lists the books in order: John is the 43rd
        for (int id = 1; id <= 43; id++) {
            // A book whose English name is empty counts as absent, so only those ids get a
            // generated entry and existing books keep their real names.
            if (VerseRepository.getBook(id).getEnglishName().equals("")) {
                ObBook book = new ObBook();
                book.setBookId(id);
                // Every id from 1 to 43 must exist so that zero-based spinner position 42 lands on
                // John; the other ids get numbered names.
                book.setEnglishName(id == 43 ? "John" : "Book " + id);
                book.setKambaName(id == 43 ? "Yoana" : "Ivuku " + id);
                book.setChapters(id == 43 ? 21 : 10);
                n_2.j.boxFor(ObBook.class).put(book);
            }
        }
        // The picker test fetches its verse from version KAM, so KAM is added as downloaded when
        // it is not among the active codes.
        if (!VerseRepository.listActiveVersionCodes().contains("KAM")) {
            ObVersion kam = new ObVersion();
            kam.setVersionCode("KAM");
            kam.setDownloaded(true);
            n_2.j.boxFor(ObVersion.class).put(kam);
        }
        // John 3:16 in KAM is seeded only when chapter 3 of book 43 is empty. The text is stored
        // as encodeText produces it, while the picker test expects the plain text on screen.
        if (VerseRepository.listVersesInChapter("KAM", 43, 3).isEmpty()) {
            ObKam verse = new ObKam();
            verse.setVerseId(26137);
            verse.setBookId(43);
            verse.setChapterNumber(3);
            verse.setVerseNumber(16);
            verse.setVerseText(AppUtils.encodeText("Nũndũ Ngai nũwendie nthĩ"));
            verse.setVersion("KAM");
            n_2.j.boxFor(ObKam.class).put(verse);
        }
        // Within the app's own trial (first-start setup gives two days)
        trial(true);
    }

    /**
     * Sets the app's trial end by writing AD_BILL as a millisecond timestamp string in the
     * themesdata preferences. commit() writes synchronously, so an activity built right after
     * already sees the new value.
     */
    static void trial(boolean on) {
        // With on, the value is now plus 2*24*3600*1000 = 172,800,000 ms, two days ahead. With
        // off, it is one second in the past.
        long bill = System.currentTimeMillis() + (on ? 2 * 24 * 3600 * 1000L : -1000L);
        RuntimeEnvironment.getApplication().getSharedPreferences("themesdata", Context.MODE_PRIVATE)
                .edit().putString("AD_BILL", "" + bill).commit();
    }

    /** What the editor page reports when the user types: its whole text. */
    static void type(RichEditor editor, String html) {
        shadowOf(editor).getWebViewClient().shouldOverrideUrlLoading(editor, "re-callback://" + html);
    }

    /** Lets background loads finish and reach the screen. */
    static void settle() {
        // Thirty rounds of a 10 ms sleep and a main-looper drain, about 300 ms in all. The sleep
        // gives background threads time to post their results, and idle then runs those posts on
        // the main thread.
        for (int i = 0; i < 30; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException ignored) {
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Takes the last element of getAll as the note that was just saved. A caller who already has
     * earlier notes therefore gets the newest one, as long as the back press saved exactly one
     * note.
     */
    static ObNotesItem writeNote(String title, String text) {
        NewSmartNote editor = Robolectric.buildActivity(NewSmartNote.class).setup().get();
        editor.binding.noteTitle.setText(title);
        type(editor.binding.editor, text);
        // The back press is what stores the note; no save control is used anywhere in these tests.
        editor.onBackPressed();
        List<ObNotesItem> notes = n_2.j.boxFor(ObNotesItem.class).getAll();
        return notes.get(notes.size() - 1);
    }

    static NotesActivity openNotes() {
        NotesActivity notes = Robolectric.buildActivity(NotesActivity.class).setup().get();
        loaded(notes);
        return notes;
    }

    /** Waits for the background load of the notes to reach the list. */
    static void loaded(NotesActivity notes) {
        // The load counts as finished once the loading view is anything but VISIBLE, so GONE and
        // INVISIBLE both pass.
        FirstStartTest.waitFor(() -> notes.loading.getVisibility() != View.VISIBLE);
    }

    /**
     * Measures the list at an exact 1080x1920 and lays it out so RecyclerView binds the rows that
     * fit. Without this, findViewHolderForAdapterPosition returns null and reading itemView
     * throws, and a position outside that area fails the same way.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void writesANoteWithAVerseFromThePicker() {
        NewSmartNote editor = Robolectric.buildActivity(NewSmartNote.class).setup().get();
        editor.binding.noteTitle.setText("Sermon on love");
        type(editor.binding.editor, "<p>God is love</p>");
        // Bold is toggled after the text has been typed, and the saved body must still begin with
        // the typed paragraph unchanged.
        editor.binding.actionBold.performClick();

        // The verse picker opens from the bottom menu
        editor.binding.bottomMenu.setSelectedItemId(R.id.insertvs);
        // The picker is taken as the latest dialog shown; the idle that follows runs its posted
        // setup before the spinner is used.
        BottomSheetDialog picker = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        Spinner books = picker.findViewById(R.id.txtselbook);
        // Spinner positions are zero-based, so 42 selects the 43rd book, John, which data()
        // guarantees exists.
        books.setSelection(42);
        // Lets the selection listener run before the chapter and verse fields are filled.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) picker.findViewById(R.id.txt_select_chap)).setText("3");
        ((EditText) picker.findViewById(R.id.txt_select_verse)).setText("16");
        Button fetch = picker.findViewById(R.id.btnvsadd);
        // The first click fetches John 3:16 from KAM and shows it in txt_fetched_verse as plain
        // text.
        fetch.performClick();
        assertEquals("Nũndũ Ngai nũwendie nthĩ", ((TextView) picker.findViewById(R.id.txt_fetched_verse)).getText().toString());
        // The button is clicked again once the verse is shown, and then Done is pressed. The body
        // assertion further down is the evidence that the verse reached the note.
        fetch.performClick();
        picker.findViewById(R.id.btn_done).performClick();

        editor.onBackPressed();
        // Index 0 is this note because data() emptied the box before the test.
        ObNotesItem note = n_2.j.boxFor(ObNotesItem.class).getAll().get(0);
        assertEquals("Sermon on love", note.getNoteTitle());
        assertTrue(note.getNoteBody().startsWith("<p>God is love</p>"));
        assertTrue(note.getNoteBody().contains("[vs: 16] [KAM]</b>Nũndũ Ngai nũwendie nthĩ"));
        assertFalse(note.getNoteCode().isEmpty());
    }

    @Test
    public void versesChosenInAChapterBecomeANewNote() {
        // NOTE_ID 0, NOTE_MODE 2 and HTML in NOTE_VERSES open the editor on verses chosen in a
        // chapter. Pressing back without typing must save that HTML unchanged as exactly one new
        // note.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewSmartNote.class);
        intent.putExtra("NOTE_ID", 0);
        intent.putExtra("NOTE_VERSES", "<p><b>John 3:16 [KAM]</b> Nũndũ Ngai</p>");
        intent.putExtra("NOTE_MODE", 2);
        Robolectric.buildActivity(NewSmartNote.class, intent).setup().get().onBackPressed();
        List<ObNotesItem> notes = n_2.j.boxFor(ObNotesItem.class).getAll();
        assertEquals(1, notes.size());
        assertEquals("<p><b>John 3:16 [KAM]</b> Nũndũ Ngai</p>", notes.get(0).getNoteBody());
    }

    @Test
    public void findsTheNoteInTheTabAndTheNotesScreen() {
        ObNotesItem note = writeNote("Sermon on love", "<p>God is love</p>");

        // The fragment is added to a plain FragmentActivity with commitNow, so it is attached
        // synchronously and settle only has to wait for its background load.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NotesFragment tab = new NotesFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        settle();
        View tabRow = row(tab.binding.notesList, 0);
        assertEquals("Sermon on love", ((TextView) tabRow.findViewById(R.id.txt_title)).getText().toString());
        // Tapping the row's notepad view records a start of ActivityNote with the note's Id as
        // NOTE_ID. Robolectric records the intent without launching the activity.
        tabRow.findViewById(R.id.notepad).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(ActivityNote.class.getName(), opened.getComponent().getClassName());
        assertEquals(note.Id, opened.getLongExtra("NOTE_ID", 0));

        NotesActivity notes = openNotes();
        assertEquals(1, notes.notes.size());
        // Search ignores case: LOVE finds the note written in lower case, while hope finds nothing
        // and the empty-state view becomes visible.
        notes.search("LOVE");
        assertEquals(1, notes.notes.size());
        notes.search("hope");
        assertEquals(0, notes.notes.size());
        assertEquals(View.VISIBLE, notes.noNotes.getVisibility());
    }

    @Test
    public void clearingOrClosingTheSearchListsAllNotesAgain() {
        writeNote("Sermon on love", "<p>God is love</p>");
        writeNote("Hope", "<p>Hope does not disappoint</p>");
        NotesActivity notes = openNotes();
        assertEquals(2, notes.notes.size());
        MenuItem item = ((Toolbar) notes.findViewById(R.id.toolbar)).getMenu().findItem(R.id.notes_search);
        // The test waits for the loading view after expanding the search item and before using the
        // SearchView.
        item.expandActionView();
        loaded(notes);
        SearchView search = (SearchView) item.getActionView();

        // Submitting the query filters at once, and the row's preview shows the body without its
        // <p> tags.
        search.setQuery("love", true);
        assertEquals(1, notes.notes.size());
        assertEquals("God is love", ((TextView) row(notes.list, 0).findViewById(R.id.txt_note)).getText().toString());
        // Clearing the query without submitting brings both notes back after another background
        // load.
        search.setQuery("", false);
        loaded(notes);
        assertEquals(2, notes.notes.size());

        search.setQuery("love", true);
        assertEquals(1, notes.notes.size());
        // Collapsing the search item while a filter is active also restores the full list.
        item.collapseActionView();
        loaded(notes);
        assertEquals(2, notes.notes.size());
    }

    @Test
    public void editsTheNoteFromItsPage() {
        ObNotesItem note = writeNote("Sermon on love", "<p>God is love</p>");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityNote.class);
        intent.putExtra("NOTE_ID", note.Id);
        ActivityNote page = Robolectric.buildActivity(ActivityNote.class, intent).setup().get();
        assertEquals("Sermon on love", page.binding.txtTitle.getText().toString());

        // Choosing Edit in the page's bottom menu starts the editor for a result with NOTE_MODE 1.
        // That same intent is used to build the editor, which opens on the same note.
        page.binding.btmNewNote.setSelectedItemId(R.id.nav_edit);
        Intent edit = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(1, edit.getIntExtra("NOTE_MODE", 0));
        NewSmartNote editor = Robolectric.buildActivity(NewSmartNote.class, edit).setup().get();
        assertEquals("Sermon on love", editor.binding.noteTitle.getText().toString());
        // The new HTML replaces the whole body, and the count of 1 below shows the note was
        // updated in place rather than added again.
        type(editor.binding.editor, "<p>God is love, and love never fails</p>");
        editor.onBackPressed();

        ObNotesItem saved = AppUtils.findNoteById(note.Id);
        assertEquals("<p>God is love, and love never fails</p>", saved.getNoteBody());
        assertEquals(1, n_2.j.boxFor(ObNotesItem.class).count());
    }

    @Test
    public void trashesRestoresAndDeletesKeepingTheWholeText() {
        // The sentence is 31 characters long, so five copies give 155 characters, 162 with the
        // tags. That is long enough for the list preview to be cut.
        String text = "<p>" + "Love is patient, love is kind. ".repeat(5) + "</p>";
        ObNotesItem note = writeNote("Sermon on love", text);
        NotesActivity notes = openNotes();

        // A long click on position 0 enters selection mode, and the delete action then asks for
        // confirmation.
        notes.onItemLongClick(1, 0);
        notes.onSelectionAction(R.id.delete_note);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming only moves the note to the trash: its state becomes 1, the full body is kept,
        // and the active list empties.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        ObNotesItem trashed = AppUtils.findNoteById(note.Id);
        assertEquals(1, trashed.getNoteState());
        assertEquals(text, trashed.getNoteBody());
        assertEquals(0, notes.notes.size());

        notes.onOptionsItemSelected(new RoboMenuItem(R.id.notes_trash));
        assertEquals(1, notes.notes.size());
        // The preview skips the 3-character <p> and keeps 80 characters, substring(3, 83),
        // followed by "...". With 31-character sentences that is two whole sentences plus the
        // first 18 characters of the third.
        assertEquals(text.substring(3, 83) + "...", ((TextView) row(notes.list, 0).findViewById(R.id.txt_note)).getText().toString());
        notes.onItemLongClick(1, 0);
        // Restoring sets the state back to 0 and leaves the body untouched.
        notes.onSelectionAction(R.id.notes_restore);
        assertEquals(0, AppUtils.findNoteById(note.Id).getNoteState());
        assertEquals(text, AppUtils.findNoteById(note.Id).getNoteBody());

        // Trashed long ago: the trash has expired when the screen opens again
        ObNotesItem old = AppUtils.findNoteById(note.Id);
        // The trash date is 31 days back, 31*24*3600*1000 = 2,678,400,000 ms, and the test expects
        // NotesActivity to delete such a note when it opens.
        old.setNoteState(1);
        old.setDateTrashed(String.valueOf(System.currentTimeMillis() - 31L * 24 * 3600 * 1000));
        n_2.j.boxFor(ObNotesItem.class).put(old);
        // A second note trashed just now must survive the purge, so the trash view still has a row
        // to delete forever.
        ObNotesItem other = writeNote("Hope", "<p>Hope</p>");
        other.setNoteState(1);
        other.setDateTrashed(String.valueOf(System.currentTimeMillis()));
        n_2.j.boxFor(ObNotesItem.class).put(other);
        notes = openNotes();
        assertNull(AppUtils.findNoteById(note.Id));
        notes.onOptionsItemSelected(new RoboMenuItem(R.id.notes_trash));
        notes.onItemLongClick(1, 0);
        // Deleting forever removes that remaining note, and with the expired one already gone the
        // box ends empty.
        notes.onSelectionAction(R.id.notes_delete_forever);
        assertEquals(0, n_2.j.boxFor(ObNotesItem.class).count());
    }

    @Test
    public void exportsTheNoteAsPdf() throws Exception {
        ObNotesItem note = writeNote("Sermon on love", "<p>God is love</p>");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityNote.class);
        intent.putExtra("NOTE_ID", note.Id);
        ActivityNote page = Robolectric.buildActivity(ActivityNote.class, intent).setup().get();
        // save_pdf asks for a document to be created, and Robolectric records the request with the
        // suggested title Note <Id>.pdf.
        page.onOptionsItemSelected(new RoboMenuItem(R.id.save_pdf));
        Intent create = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals("Note " + note.Id + ".pdf", create.getStringExtra(Intent.EXTRA_TITLE));

        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "note.pdf");
        // The result hands back a file: URI inside the app's files directory as the chosen
        // document, and the page writes the PDF there.
        shadowOf(page).receiveResult(create, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // ISO-8859-1 maps every byte to exactly one char, so the binary PDF can be searched for
        // its header and text operators without decoding errors.
        String pdf = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF"));
        // Tj is the PDF show-text operator. The title and the body, with its tags removed, each
        // appear as a literal string.
        assertTrue(pdf.contains("(Sermon on love) Tj"));
        assertTrue(pdf.contains("(God is love) Tj"));
        // After writing, the page starts a viewer for the same URI with the type application/pdf.
        Intent view = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(file), view.getData());
        assertEquals("application/pdf", view.getType());
    }

    @Test
    public void pastTheTrialANewNoteShowsTheAccountSheet() {
        // AD_BILL is set one second in the past, before the screen is built.
        trial(false);
        NotesActivity notes = openNotes();
        notes.findViewById(R.id.fab_new_note).performClick();
        // Past the trial, the new-note button starts no activity and shows a bottom sheet instead,
        // recognised by its crd_refresh view.
        assertNull(shadowOf(notes).getNextStartedActivity());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialog);
        assertNotNull(sheet.findViewById(R.id.crd_refresh));
    }
}
