/*
 * Mutable holder for one legacy note row, filled column by column by NotesDbHelper before
 * AppUtils.toNote converts it. noteColor starts at NOTE_AVAILABLE, and migrateNotes skips any note
 * whose noteColor equals NOTE_DELETED. dateCreated and dateModified stay null unless the row
 * supplies them.
 */
package app.migration;

public final class NoteRecord {
    public String noteTitle;
    public String noteBody;
    public String dateCreated;
    public String dateModified;
    public String notePreacher;
    public String noteLocation;
    public String noteColor;
    public int noteId;
    public String uniQueKEy;
    public String syncState;

    public NoteRecord() {

        this.noteTitle = "";
        this.noteBody = "";
        this.notePreacher = "";
        this.noteLocation = "";
        this.noteColor = NOTE_AVAILABLE;
        this.noteId = 0;
        this.uniQueKEy = "";
        this.syncState = "";
    }

    public static final String NOTE_AVAILABLE = "available";
    public static final String NOTE_DELETED = "deleted";

}
