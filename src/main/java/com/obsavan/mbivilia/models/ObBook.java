/*
 * Holds one book record as an ObjectBox entity: an app-level bookId, a chapter count, and two name
 * strings. ObBookCursor.put reads these through the getters to store them.
 */
package com.obsavan.mbivilia.models;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class ObBook {

    /**
     * Store key: it stays 0 until the first put, which writes the new key back here.
     */
    @Id
    public long id;

    /**
     * Separate from the store key id. This number is saved as an ordinary property.
     */
    private int bookId = 0;

    private String englishName = "";

    private int chapters = 0;

    private String kambaName = "";

    public final int getBookId() {
        return bookId;
    }

    // Alias of getBookId()
    public final int getBookid() {
        return bookId;
    }

    public final int getChapters() {
        return chapters;
    }

    public final String getEnglishName() {
        return englishName;
    }

    public final String getKambaName() {
        return kambaName;
    }

    public final void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public final void setChapters(int chapters) {
        this.chapters = chapters;
    }

    public final void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public final void setKambaName(String kambaName) {
        this.kambaName = kambaName;
    }
}
