/*
 * Stores one bookmark as an ObjectBox entity: which verse, the user's note and colour, a modified
 * date kept as a string, and a synced flag. Strings default to empty and synced defaults to false,
 * so a new object starts unsynced.
 */
package com.obsavan.mbivilia.user_models;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * A bookmarked verse (bookmarkId is the verse id) with its comment and colour.
 */
@Entity
public class ObBookmark {

    @Id
    public long Id = 0L;

    private int bookmarkId = 0;

    private String comment = "";

    private String bkDateModified = "";

    private String bookmarkColor = "";

    /**
     * ObBookmarkCursor stores this as an int: 1 for true and 0 for false.
     */
    private boolean synced = false;

    public final int getBookmarkId() {
        return bookmarkId;
    }

    public final void setBookmarkId(int bookmarkId) {
        this.bookmarkId = bookmarkId;
    }

    public final String getComment() {
        return comment;
    }

    public final void setComment(String comment) {
        this.comment = comment;
    }

    public final String getBkDateModified() {
        return bkDateModified;
    }

    public final void setBkDateModified(String bkDateModified) {
        this.bkDateModified = bkDateModified;
    }

    public final String getBookmarkColor() {
        return bookmarkColor;
    }

    public final void setBookmarkColor(String bookmarkColor) {
        this.bookmarkColor = bookmarkColor;
    }

    public final boolean isSynced() {
        return synced;
    }

    public final void setSynced(boolean synced) {
        this.synced = synced;
    }
}
