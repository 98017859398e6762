/*
 * Records one history entry as an ObjectBox entity: a verse id, a book name, chapter and verse
 * numbers, and a creation value kept as a long. ObHistoryItemCursor.put reads all of them through
 * the getters.
 */
package com.obsavan.mbivilia.models;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class ObHistoryItem {

    /**
     * Starts at 0, which marks the item as not yet stored. The cursor replaces it with the
     * assigned key after a put.
     */
    @Id
    public long id = 0L;

    private int verseId = 0;

    private String bookName = "";

    private int chapterNumber = 0;

    private int verseNumber = 0;

    /**
     * Kept as a long, so the cursor puts it into a long slot without narrowing it.
     */
    private long dateCreated = 0L;

    public final String getBookName() {
        return bookName;
    }

    public final int getChapterNumber() {
        return chapterNumber;
    }

    public final long getDateCreated() {
        return dateCreated;
    }

    public final int getVerseId() {
        return verseId;
    }

    public final int getVerseNumber() {
        return verseNumber;
    }

    public final void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public final void setDateCreated(long dateCreated) {
        this.dateCreated = dateCreated;
    }

    public final void setVerseId(int verseId) {
        this.verseId = verseId;
    }
}
