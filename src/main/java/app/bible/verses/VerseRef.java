/*
 * Holds one verse's fields behind getters and setters. @BaseEntity lets entity classes inherit
 * these fields as stored properties, while VerseRef itself is not stored. Every field starts at 0
 * or at an empty string, so a new object never holds null until a setter stores one.
 */
package app.bible.verses;

import io.objectbox.annotation.BaseEntity;
import io.objectbox.annotation.Id;

/**
 * One verse of one version. ObKam, ObKjv, ObNiv, ObRsv and ObSwa store these columns; for every
 * other version VerseMapper copies an ObVerse into a plain VerseRef.
 */
@BaseEntity
public class VerseRef {

    /**
     * Zero until the first put, which writes the assigned id back.
     */
    @Id
    public long Id = 0L;

    /**
     * verseId is separate from Id: the store assigns only Id, and verseId changes only through
     * setVerseId, as in VerseMapper's copy.
     */
    private int verseId = 0;

    private int bookId = 0;

    private int chapterNumber = 0;

    private int verseNumber = 0;

    private String verseText = "";

    private String subTitle = "";

    private String footNote = "";

    private String references = "";

    private String version = "";

    /**
     * The store creates instances through this no-argument constructor and then fills in the
     * fields.
     */
    public VerseRef() {
        super();
    }

    /**
     * The getters and setters are final, so a subclass stores and reads these columns exactly as
     * written here.
     */
    public final int getBookId() {
        return bookId;
    }

    public final int getChapterNumber() {
        return chapterNumber;
    }

    public final String getFootNote() {
        return footNote;
    }

    public final String getReferences() {
        return references;
    }

    public final String getSubTitle() {
        return subTitle;
    }

    public final int getVerseId() {
        return verseId;
    }

    public final int getVerseNumber() {
        return verseNumber;
    }

    public final String getVerseText() {
        return verseText;
    }

    public final String getVersion() {
        return version;
    }

    public final void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public final void setChapterNumber(int chapterNumber) {
        this.chapterNumber = chapterNumber;
    }

    public final void setFootNote(String footNote) {
        this.footNote = footNote;
    }

    public final void setReferences(String references) {
        this.references = references;
    }

    public final void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public final void setVerseId(int verseId) {
        this.verseId = verseId;
    }

    public final void setVerseNumber(int verseNumber) {
        this.verseNumber = verseNumber;
    }

    public final void setVerseText(String verseText) {
        this.verseText = verseText;
    }

    public final void setVersion(String version) {
        this.version = version;
    }
}
