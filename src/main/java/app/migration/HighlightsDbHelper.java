/*
 * Opens the old SQLite highlights database and turns each vshighlights row into an unsynced
 * ObHighlight. It writes the batch to the BoxStore in one transaction through VerseSaveTask mode
 * 1, which calls saveHighlights. moveAllHighlights drives the whole move, and replacedText
 * rewrites inline span colour styles in each verse text on the way. The finally block deletes the
 * database file in every case, even after an exception.
 */
package app.migration;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import androidx.activity.n_2;

import com.obsavan.mbivilia.user_models.ObHighlight;

import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.List;

public final class HighlightsDbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "highlights";

    // Items table name
    private static final String TABLE_NEW_VERSE_HIGHLIGHTS   = "vshighlights";


    private static final String VERSE_ID            = "vid";
    private static final String KEY_ID              = "id";

    //Highlight Details
    private static final String BIBLE_VERSION       = "version";
    private static final String VERSE_TEXT          = "versetext";

    private static final String UNIQUEKEY = "uniquekey",SYNCSTATE = "syncstate";

    private static final int DATABASE_VERSION = 1;

    private final Context context;

    public HighlightsDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // moveAllHighlights reads columns by position, so this order matters: 0 id, 1 vid, 2
        // version, 3 versetext.
        String CREATE_NEW_HIGH_LIGHTS_TABLE = "CREATE TABLE " + TABLE_NEW_VERSE_HIGHLIGHTS + "("
                + KEY_ID + " VARCHAR PRIMARY KEY,"
                + VERSE_ID  + " INTEGER," +BIBLE_VERSION+  " VARCHAR,"
                +VERSE_TEXT+ " VARCHAR" +","+UNIQUEKEY + " VARCHAR"
                + "," + SYNCSTATE + " VARCHAR" + ")";

        // onCreate runs only when no file exists yet, so the table is then empty and the move
        // copies nothing.
        db.execSQL(CREATE_NEW_HIGH_LIGHTS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public void moveAllHighlights() {
        SQLiteDatabase db = null;
        try {
            db = this.getReadableDatabase();
            ArrayList<ObHighlight> hList = new ArrayList<>();
            String SELECT_VS_HIGHLIGHT_LIST = "SELECT *  FROM " + TABLE_NEW_VERSE_HIGHLIGHTS;
            Cursor cVS = db.rawQuery(SELECT_VS_HIGHLIGHT_LIST, null);
            // moveToFirst is false on an empty table, so no transaction is opened and nothing is
            // saved.
            if (cVS.moveToFirst()) {
                do {
                    ObHighlight element = new ObHighlight();
                    element.setHid(cVS.getString(0));
                    element.setVerseId(cVS.getInt(1));
                    element.setVersion(cVS.getString(2));
                    element.setVerseText(replacedText(cVS.getString(3)));
                    // The old table has no date column, so the modification time is set to the
                    // migration moment, as milliseconds written in decimal text.
                    element.setDateHighModified(System.currentTimeMillis() + "");
                    element.setSynced(false);
                    hList.add(element);
                } while (cVS.moveToNext());
                // runInTx runs VerseSaveTask synchronously in one write transaction, so either
                // every highlight is stored or none is.
                BoxStore boxStore = n_2.j;
                boxStore.runInTx(new VerseSaveTask(boxStore,hList,1));
            }
            cVS.close();

        } catch (Exception exception) {
            // Any failure, such as a missing table or a null verse text reaching replacedText,
            // shows as a short toast and is not rethrown.
            Toast.makeText(context, exception.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        } finally {
            if (db != null) {
                db.close();
            }
            // This runs after close, so the open handle is released before the file is removed;
            // the existence check skips deleteDatabase when there is no file.
            String oldDB = context.getDatabasePath(DATABASE_NAME).getAbsolutePath();
            if (context.getDatabasePath(oldDB).exists()){
                context.deleteDatabase(DATABASE_NAME);
            }
        }


    }




    /**
     * Called by VerseSaveTask mode 1 inside the migration transaction.
     */
    public static void saveHighlights(BoxStore boxStore, List<ObHighlight> list) {
        boxStore.boxFor(ObHighlight.class).put(list);
    }

    /**
     * Applies four plain literal replacements in order, each turning one rgb(...) inline
     * background into a single-quoted hex form with a leading space. For example, rgb(0, 151, 167)
     * becomes #0097a7, since 151 is 0x97 and 167 is 0xa7. Text that matches none of them passes
     * through unchanged.
     */
    private String replacedText(String input) {
        String finding = "<span style=\"background-color: rgb(17, 122, 101);\"";
        String replacer = " <span style='background-color:#117a65;' ";
        String psal = "<span style=\"background-color: rgb(0, 151, 167);\"";
        String psalReplace = " <span style='background-color:#0097a7;' ";
        String proverbs = "<span style=\"background-color: rgb(108, 52, 131);\"";
        String proverbReplacer = "  <span style='background-color:#6c3483 ;' ";

        String acts = "<span style=\"background-color: rgb(255, 160, 0);\"";
        String actsReplacer = "  <span style='background-color:#ffa000 ;' ";

        // String.replace swaps every occurrence, not just the first, so a verse with several spans
        // of the same colour is fully rewritten.
        String output = input.replace(finding, replacer);
        String output2 = output.replace(psal, psalReplace);
        String output3 = output2.replace(proverbs, proverbReplacer);
        String output4 = output3.replace(acts, actsReplacer);
        return output4;
    }
}
