/*
 * Holds one verse as an ObjectBox entity: numeric verse, book, chapter and verse-number fields,
 * plus text, version, subtitle, footnote and references strings. ObVerseCursor.put reads all of
 * them through the getters.
 */
package com.obsavan.mbivilia.models;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class ObVerse {

    /**
     * Store key, separate from verseId: 0 marks an unsaved verse, and the cursor writes the
     * assigned key back here.
     */
    @Id
    public long Id = 0L;

    /**
     * An app-level number that is saved as an ordinary int property, apart from the store key Id.
     */
    private int verseId = 0;

    private int bookId = 0;

    private int chapterNumber = 0;

    private int verseNumber = 0;

    /**
     * The strings default to empty rather than null, so a new verse writes empty values instead of
     * having them skipped.
     */
    private String verseText = "";

    private String version = "";

    private String subTitle = "";

    private String footNote = "";

    /**
     * The cursor's second write step carries this field, together with the four int fields.
     */
    private String references = "";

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
