/*
 * Opens the old SmartBData SQLite database and moves its bookmarks and favorites into the
 * BoxStore. moveBookmarks stores ObBookmark objects through PlanSaveTask mode 0, which calls
 * saveBookmarks. moveFavorites turns each favorites vid into an ObNewFavorite and stores the list
 * through FavoriteOrNoteSaveTask mode 0, which calls saveFavorites. Only moveBookmarks deletes the
 * file, so moveFavorites must run before a successful moveBookmarks: after the delete, the next
 * open recreates the file empty through onCreate.
 */
package app.migration;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.activity.n_2;

import com.obsavan.mbivilia.user_models.ObBookmark;
import com.obsavan.mbivilia.user_models.ObNewFavorite;

import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.List;

public final class LegacyUserDbHelper extends SQLiteOpenHelper {
    /**
     * An older file is opened as it is, because onUpgrade does nothing.
     */
    private static final int DATABASE_VERSION = 22;
    private static final String DATABASE_NAME = "SmartBData";

    private static final String DATE_CREATED        = "datecreated";
    private static final String LAST_MODIFIED       = "datemodified";
    private static final String KEY_ID              = "id";

    // Verse Id
    private static final String VERSE_ID            = "vid";

    // LIST DETAILS TABLE Columns names
    private static final String LIST_DESC           = "listdesc";
    private static final String LIST_NAME           = "listName";
    private static final String LIST_VERSES         = "verses";

    //Bookmark
    private static final String COMMENT             = "comment";
    private static final String BKMK_COLOR          = "bkmkcolor";

    //Highlight Details
    private static final String BIBLE_VERSION       = "version";

    private static final String H_COLOR             = "hcolor";
    private static final String START_POS           = "startpos";
    private static final String END_POS             = "endpos";

    // Items table name
    private static final String TABLE_LISTS         = "verselist";
    private static final String TABLE_BOOKMARKS     = "bookmarks";
    private static final String TABLE_VERSE_HIGHLIGHTS   = "versehighlights";
    private static final String TABLE_FAVORITES     = "favorites";

    private static final String UNIQUEKEY = "uniquekey", SYNCSTATE = "syncstate";

    private final Context context;

    public LegacyUserDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // This schema matters only when no old file exists; then every table starts empty and both
        // moves find nothing.
        String CREATE_LIST_TABLE = "CREATE TABLE " + TABLE_LISTS + "("
                + KEY_ID + " INTEGER PRIMARY KEY," 
                + LIST_NAME +" VARCHAR," +LIST_DESC+  " VARCHAR,"
                + DATE_CREATED  + " VARCHAR,"+ LAST_MODIFIED + " VARCHAR,"
                +  LIST_VERSES+" VARCHAR"+","

                + " VARCHAR"+","
                + UNIQUEKEY + " VARCHAR" + "," + SYNCSTATE + " VARCHAR" + ")";


        String SEARCH_TABLE = "CREATE INDEX  IF NOT EXISTS list_date ON "+ TABLE_LISTS +" ("+ DATE_CREATED +");";

        // Bookmarks are keyed by verse id, so the old data holds at most one bookmark per verse,
        // and that vid becomes the bookmarkId.
        String CREATE_BOOKMARK_TABLE = "CREATE TABLE " + TABLE_BOOKMARKS + "(" + VERSE_ID + " INTEGER PRIMARY KEY,"
                 +COMMENT  + " VARCHAR," +BKMK_COLOR+  " VARCHAR,"
                + DATE_CREATED + " VARCHAR," + LAST_MODIFIED+ " VARCHAR,"
                + UNIQUEKEY + " VARCHAR" + "," + SYNCSTATE + " VARCHAR" + ")";

        String BOOKMARK_TABLE = "CREATE INDEX  IF NOT EXISTS last_modif ON "+ TABLE_BOOKMARKS +" ("+ LAST_MODIFIED +");";


        String CREATE_VERSE_HIGHLIGHTS_TABLE = "CREATE TABLE " + TABLE_VERSE_HIGHLIGHTS + "(" + KEY_ID + " INTEGER PRIMARY KEY,"
                 + VERSE_ID  + " INTEGER," +BIBLE_VERSION+  " VARCHAR," +H_COLOR+" VARCHAR,"
                 + START_POS + " INTEGER,"+END_POS + " INTEGER,"+UNIQUEKEY + " VARCHAR" + "," + SYNCSTATE + " VARCHAR" + ")";

        // Favorites hold only a vid column; a verse is a favorite if its row is present.
        String CREATE_FAVORITES_TABLE = "CREATE TABLE "+TABLE_FAVORITES+"("+VERSE_ID+" INTEGER PRIMARY KEY)";


        db.execSQL(CREATE_LIST_TABLE);
        db.execSQL(SEARCH_TABLE);
        db.execSQL(CREATE_BOOKMARK_TABLE);
        db.execSQL(BOOKMARK_TABLE);
        db.execSQL(CREATE_VERSE_HIGHLIGHTS_TABLE);
        db.execSQL(CREATE_FAVORITES_TABLE);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

     /**
      * Copies every bookmark into unsynced ObBookmark objects and schedules them with PlanSaveTask
      * mode 0. The finally block deletes the legacy database only when the read succeeded, so
      * this move happens once.
      */
     public void moveBookmarks(){
        // The database is opened before the try, so a failure to open reaches the caller and skips
        // the finally block, which leaves the file in place.
        SQLiteDatabase db =getWritableDatabase();
        String selectQuery = "SELECT *  FROM " + TABLE_BOOKMARKS;
        ArrayList<ObBookmark> bookmarkArrayList = new ArrayList<>();
        // Set only after the read loop and the save transaction have both finished without
        // throwing.
        boolean moved = false;
        try {
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    ObBookmark bookmark = new ObBookmark();
                    // Columns are looked up by name with getColumnIndexOrThrow, so a missing
                    // column throws; the empty catch absorbs it, moved stays false and the file is
                    // kept.
                    bookmark.setComment(cursor.getString(cursor.getColumnIndexOrThrow(COMMENT)));
                    bookmark.setBkDateModified(cursor.getString(cursor.getColumnIndexOrThrow(LAST_MODIFIED)));
                    bookmark.setBookmarkColor(cursor.getString(cursor.getColumnIndexOrThrow(BKMK_COLOR)));
                    bookmark.setBookmarkId(cursor.getInt(cursor.getColumnIndexOrThrow(VERSE_ID)));
                    bookmark.setSynced(false);
                    bookmarkArrayList.add(bookmark);

                }while (cursor.moveToNext());
                   // runInTx runs PlanSaveTask synchronously; if the task throws, the transaction
                   // is rolled back and the exception reaches the empty catch.
                   BoxStore boxStore = n_2.j;
                    boxStore.runInTx(new PlanSaveTask(boxStore,bookmarkArrayList,0));
            }
            cursor.close();
            // An empty table also reaches this line, so a file with no bookmarks is still deleted.
            moved = true;
        }catch (Exception err){
        }finally {
            db.close();
            String oldDB = context.getDatabasePath(DATABASE_NAME).getAbsolutePath();
            if (moved && context.getDatabasePath(oldDB).exists()){
                context.deleteDatabase(DATABASE_NAME);
            }
        }


    }


    /**
     * Collects each favorites vid into an ObNewFavorite marked as favorite and unsynced, then
     * stores the list in one transaction. Read errors are absorbed, and any favorites collected
     * before the error are still saved in the finally block. The database file is left in place.
     */
    public void moveFavorites() {
        ArrayList<ObNewFavorite> favorites = new ArrayList<>();
        SQLiteDatabase db =null;
        try {
            db = this.getReadableDatabase();
            String selectQuery = "SELECT vid  FROM " + TABLE_FAVORITES;
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    // A NULL vid row is skipped rather than stored as verse 0.
                    if (cursor.getString(0) != null) {
                        ObNewFavorite favorite = new ObNewFavorite();
                        favorite.setFavorite(true);
                        favorite.setVerseNum(cursor.getInt(0));
                        favorite.setSynced(false);
                        favorites.add(favorite);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();

        }catch (Exception err){
        }finally {
            if (db!=null){
                db.close();
            }
            // The size check skips the transaction when nothing was read, which also covers a
            // query that failed before the first row.
            if (favorites.size()>0) {
               BoxStore box = n_2.j;
               box.runInTx(new FavoriteOrNoteSaveTask(box,favorites,0));
            }

        }

    }





    /**
     * Called by PlanSaveTask mode 0 inside the bookmark transaction.
     */
    public static void saveBookmarks(BoxStore boxStore, List<ObBookmark> list) {
        boxStore.boxFor(ObBookmark.class).put(list);
    }

    /**
     * Shared by mode 0 of FavoriteOrNoteSaveTask, VerseSaveTask and DevotionalSaveTask.
     */
    public static void saveFavorites(BoxStore boxStore, List<ObNewFavorite> list) {
        boxStore.boxFor(ObNewFavorite.class).put(list);
    }







}
