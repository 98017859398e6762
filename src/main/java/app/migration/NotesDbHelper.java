/*
 * Reads the old MbivNotes SQLite notes table and copies its rows into the BoxStore as ObNotesItem
 * objects. availableOldNotes counts the rows. migrateNotes converts every row except those marked
 * NOTE_DELETED and stores them through FavoriteOrNoteSaveTask mode 1, which calls saveNotes.
 * extraMigrateNotes converts every row, deleted ones included, stores them through
 * DevotionalSaveTask mode 1, which calls saveExtraNotes, and returns the row count. Each row
 * passes through NoteRecord and AppUtils.toNote. Only the first migration to run finds rows; the
 * other opens a newly created empty file.
 */
package app.migration;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.activity.n_2;

import app.bible.util.AppUtils;

import com.obsavan.mbivilia.user_models.ObNotesItem;

import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads notes from the old SQLite notes database for copying into the BoxStore. Both migrations
 * delete the file once its notes are saved, so the notes are copied once.
 */
public final class NotesDbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "MbivNotes";

    // Notes table name
    private static final String TABLE_NOTES = "SmartNotes";

    // Notes Table Columns names
    private static final String KEY_ID = "id";
    private static final String NOTETITLE = "noteTitle";
    private static final String NOTEBODY = "noteBody";
    private static final String NOTECOLOR = "noteColor";

    private static final String DATE_CREATED = "dateCreated";
    private static final String LAST_MODIFIED = "lastModified";
    private static final String PREACHER = "preacher";
    private static final String LOCATION = "theLocation";

    private static final String UNIQUEKEY = "uniquekey",SYNCSTATE = "syncstate";

    /**
     * Opening an older file runs onUpgrade, which only adds the date_created index and leaves the
     * rows untouched.
     */
    private static final int DATABASE_VERSION = 23;

    private final Context context;

    public NotesDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // Used only when no file exists, so the notes table then starts empty.
        String CREATE_NOTES_TABLE = "CREATE TABLE " + TABLE_NOTES + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + NOTETITLE + " VARCHAR,"
                + NOTEBODY + " VARCHAR," + DATE_CREATED + " VARCHAR," + LAST_MODIFIED + " VARCHAR,"+PREACHER +" VARCHAR,"
                + LOCATION + " VARCHAR," + NOTECOLOR + " VARCHAR," + UNIQUEKEY+" VARCHAR"+","+SYNCSTATE+" VARCHAR"+ ")";

        String DATE_CREATED_INDEX = "CREATE INDEX  IF NOT EXISTS date_created ON "+ TABLE_NOTES +" ("+ DATE_CREATED +");";

        db.execSQL(CREATE_NOTES_TABLE);
        db.execSQL(DATE_CREATED_INDEX);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // IF NOT EXISTS lets this run on a file that already has the index without failing.
        String DATE_CREATED_INDEX = "CREATE INDEX  IF NOT EXISTS date_created ON "+ TABLE_NOTES +" ("+ DATE_CREATED +");";
        db.execSQL(DATE_CREATED_INDEX);

    }

    /**
     * Counts rows by stepping a cursor through SELECT *, deleted-colour rows included. It returns
     * 0 for an empty table or when the query throws, for example on a missing table. The database
     * is opened before the try, so a failure to open reaches the caller.
     */
    public int availableOldNotes(){
        int count =0;
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            String selectQuery = "SELECT *  FROM " + TABLE_NOTES;
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    count++;

                } while (cursor.moveToNext());
            }
            cursor.close();
            // After this close, a later migrateNotes or extraMigrateNotes call reopens the file
            // through getReadableDatabase.
            db.close();

        }catch (Exception err){
        }


        return count;
    }


    /**
     * Builds one ObNotesItem per non-deleted row and saves the batch in a single transaction, then
     * deletes the file. If anything fails before the delete, the file stays and nothing from this
     * call is stored.
     */
    public void migrateNotes(){
        ArrayList<ObNotesItem> notes = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            String selectQuery = "SELECT *  FROM " + TABLE_NOTES;
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    // A fresh NoteRecord for each row keeps values from one row out of the next; a
                    // missing column keeps the constructor default.
                    NoteRecord item = new NoteRecord();
                    // An exception in one row, including one from AppUtils.toNote, drops only that
                    // row and the loop continues.
                    try {
                        // getColumnIndex returns -1 for an absent column, so each field is copied
                        // only when its column exists.
                        int columnIndex = cursor.getColumnIndex("id");
                        if (columnIndex != -1) item.noteId = cursor.getInt(columnIndex);

                        int columnIndex1 = cursor.getColumnIndex("noteTitle");
                        if (columnIndex1 != -1) item.noteTitle = cursor.getString(columnIndex1);

                        int columnIndex2 = cursor.getColumnIndex("noteBody");
                        if (columnIndex2 != -1) item.noteBody = cursor.getString(columnIndex2);

                        int columnIndex3 = cursor.getColumnIndex("dateCreated");
                        if (columnIndex3 != -1) item.dateCreated = cursor.getString(columnIndex3);

                        int columnIndex4 = cursor.getColumnIndex("lastModified");
                        if (columnIndex4 != -1) item.dateModified = cursor.getString(columnIndex4);

                        int columnIndex5 = cursor.getColumnIndex("preacher");
                        if (columnIndex5 != -1) item.notePreacher = cursor.getString(columnIndex5);

                        int columnIndex6 = cursor.getColumnIndex("theLocation");
                        if (columnIndex6 != -1) item.noteLocation = cursor.getString(columnIndex6);

                        int columnIndex7 = cursor.getColumnIndex("noteColor");
                        if (columnIndex7 != -1) item.noteColor = cursor.getString(columnIndex7);

                        // A NULL colour column leaves noteColor null; mapping it to empty keeps
                        // the equals call from throwing and counts the note as not deleted.
                        if (item.noteColor==null){
                            item.noteColor="";
                        }
                        // Example: a row whose noteColor is deleted is dropped, while one with
                        // available, empty or any other value is converted and kept.
                        if (!item.noteColor.equals(NoteRecord.NOTE_DELETED)){
                            notes.add(AppUtils.toNote(item));
                        }

                    } catch (Exception ignore) {
                    }

                } while (cursor.moveToNext());
                // Reached only when the table had at least one row; the list may still be empty if
                // every row was filtered out or failed.
                BoxStore box = n_2.j;
                box.runInTx(new FavoriteOrNoteSaveTask(box,notes,1));
            }
            cursor.close();
            db.close();
            // Reached only when the read and the save both succeeded, so a failed save keeps the
            // old notes for a later attempt.
            context.deleteDatabase(DATABASE_NAME);

        }catch (Exception err){
        }


    }

    /**
     * Converts rows the same way as migrateNotes but without the deleted filter. count goes up
     * before each row is converted, so it is the number of rows read, not the number saved, and it
     * is returned even when the save or the delete throws.
     */
    public int extraMigrateNotes(){
        ArrayList<ObNotesItem>notes = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        int count =0;
        try {
            String selectQuery = "SELECT *  FROM " + TABLE_NOTES;
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    count++;
                    NoteRecord item = new NoteRecord();
                    try {
                        int columnIndex = cursor.getColumnIndex("id");
                        if (columnIndex != -1) item.noteId = cursor.getInt(columnIndex);

                        int columnIndex1 = cursor.getColumnIndex("noteTitle");
                        if (columnIndex1 != -1) item.noteTitle = cursor.getString(columnIndex1);

                        int columnIndex2 = cursor.getColumnIndex("noteBody");
                        if (columnIndex2 != -1) item.noteBody = cursor.getString(columnIndex2);

                        int columnIndex3 = cursor.getColumnIndex("dateCreated");
                        if (columnIndex3 != -1) item.dateCreated = cursor.getString(columnIndex3);

                        int columnIndex4 = cursor.getColumnIndex("lastModified");
                        if (columnIndex4 != -1) item.dateModified = cursor.getString(columnIndex4);

                        int columnIndex5 = cursor.getColumnIndex("preacher");
                        if (columnIndex5 != -1) item.notePreacher = cursor.getString(columnIndex5);

                        int columnIndex6 = cursor.getColumnIndex("theLocation");
                        if (columnIndex6 != -1) item.noteLocation = cursor.getString(columnIndex6);

                        int columnIndex7 = cursor.getColumnIndex("noteColor");
                        if (columnIndex7 != -1) item.noteColor = cursor.getString(columnIndex7);

                        if (item.noteColor==null){
                            item.noteColor="";
                        }

                        // Deleted notes are converted too, with noteColor passed on as read.
                        notes.add(AppUtils.toNote(item));

                    } catch (Exception ignore) {
                    }
                } while (cursor.moveToNext());
                BoxStore box = n_2.j;
                // DevotionalSaveTask mode 1 calls saveExtraNotes, not the ObDevotional replace
                // path.
                box.runInTx(new DevotionalSaveTask(box,notes,1));
            }
            cursor.close();
            db.close();
            context.deleteDatabase(DATABASE_NAME);

        }catch (Exception err){
        }


        return count;
    }


    /**
     * Reached from FavoriteOrNoteSaveTask for any mode other than 0, inside the migrateNotes
     * transaction.
     */
    public static void saveNotes(BoxStore boxStore, List<ObNotesItem> list) {
        boxStore.boxFor(ObNotesItem.class).put(list);
    }



    /**
     * Reached from DevotionalSaveTask mode 1, inside the extraMigrateNotes transaction; it puts
     * into the same ObNotesItem box as saveNotes.
     */
    public static void saveExtraNotes(BoxStore boxStore, List<ObNotesItem> list) {
        boxStore.boxFor(ObNotesItem.class).put(list);
    }


}
