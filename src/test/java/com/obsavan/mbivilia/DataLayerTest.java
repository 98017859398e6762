/*
 * Checks the persistence layer directly against the store. One test writes an ObKam row and reads
 * it back through VerseRepository's three lookups. The other fills a legacy SQLite notes table
 * through NotesDbHelper and moves it into ObNotesItem. Verse id 93001 and the titles Grace and
 * Faith keep these rows apart from those written by other tests.
 */
package com.obsavan.mbivilia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import androidx.activity.n_2;

import app.migration.NotesDbHelper;

import com.obsavan.mbivilia.user_models.ObNotesItem;
import com.obsavan.mbivilia.user_models.ObNotesItemEntityInfo;
import com.obsavan.mbivilia.vs_models.ObKam;

import app.bible.verses.VerseRef;
import app.bible.verses.VerseRepository;

import io.objectbox.Box;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The data layer on the real ObjectBox store that App opens. n_2.j is static, so it is shared by
 * every test in this JVM: each test works on rows it can tell apart.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    /** App opens the store on the app's model; a verse written to it reads back in its columns. */
    @Test
    public void appOpensStoreAndVerseColumnsRoundTrip() {
        assertNotNull(RuntimeEnvironment.getApplication());
        assertNotNull(n_2.j);
        ObKam verse = new ObKam();
        verse.setVerseId(93001);
        verse.setBookId(43);
        verse.setChapterNumber(3);
        verse.setVerseNumber(16);
        verse.setVerseText("text");
        verse.setVersion("KAM");
        n_2.j.boxFor(ObKam.class).put(verse);

        // findVerse receives 3, 16, 43 and KAM and must return the row with id 93001 written just
        // above.
        VerseRef found = VerseRepository.findVerse(3, 16, 43, "KAM");
        assertEquals(93001, found.getVerseId());
        assertEquals(43, VerseRepository.getVerseById(93001, "KAM").getBookId());
        // A size of 1 shows the chapter listing sees the single row just written.
        assertEquals(1, VerseRepository.listVersesInChapter("KAM", 43, 3).size());
    }

    /** A legacy notes database in the helper's own schema is moved into ObNotesItem once. */
    @Test
    public void legacyNotesMigrateOnceWithoutDuplicates() {
        Context context = RuntimeEnvironment.getApplication();
        NotesDbHelper helper = new NotesDbHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        // Two rows go into SmartNotes with the columns of the helper's schema, each body
        // containing a newline.
        for (String title : new String[]{"Grace", "Faith"}) {
            ContentValues row = new ContentValues();
            row.put("noteTitle", title);
            row.put("noteBody", "line one\nline two");
            row.put("dateCreated", "01 05, 2020 10:15 30 AM");
            row.put("preacher", "Pastor");
            row.put("noteColor", "available");
            db.insert("SmartNotes", null, row);
        }
        // The database is closed before fresh helpers open it for the counts and the move.
        db.close();

        Box<ObNotesItem> notes = n_2.j.boxFor(ObNotesItem.class);
        long before = notes.count();
        // The same calls, in the same order, as the Profile screen's migrate button.
        assertEquals(2, new NotesDbHelper(context).availableOldNotes());
        // availableOldNotes reports the rows still to move, and extraMigrateNotes returns how many
        // it moved.
        assertEquals(2, new NotesDbHelper(context).extraMigrateNotes());
        List<ObNotesItem> moved = notes.query()
                .equal(ObNotesItemEntityInfo.noteTitle, "Grace", io.objectbox.query.QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build().find();
        assertEquals(1, moved.size());
        // Newlines become <br/> during the move, and the preacher column lands in notePreacher.
        assertEquals("line one<br/>line two", moved.get(0).getNoteBody());
        assertEquals("Pastor", moved.get(0).getNotePreacher());

        // A second press finds nothing left to move.
        assertEquals(0, new NotesDbHelper(context).availableOldNotes());
        new NotesDbHelper(context).extraMigrateNotes();
        // The box grew by exactly two overall, so the second migrate added nothing.
        assertEquals(before + 2, notes.count());
    }
}
