/*
 * Holds one favourite with a display colour string, plus the verse number, marked and synced flags
 * that ObNewFavoriteCursor writes.
 */
package com.obsavan.mbivilia.user_models;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * A favourite verse (verseNum is the verse id) with the colour it is shown in.
 */
@Entity
public class ObNewFavorite {

    @Id
    public long Id = 0L;

    private int verseNum = 0;

    private boolean favorite = false;

    private boolean synced = false;

    /**
     * New favourites start with this colour string. The cursor stores it in its only string slot,
     * or skips the slot if a setter stored null.
     */
    private String color = "#0050cb";

    public final int getVerseNum() {
        return verseNum;
    }

    public final void setVerseNum(int verseNum) {
        this.verseNum = verseNum;
    }

    public final boolean isFavorite() {
        return favorite;
    }

    public final void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public final boolean isSynced() {
        return synced;
    }

    public final void setSynced(boolean synced) {
        this.synced = synced;
    }

    public final String getColor() {
        return color;
    }

    public final void setColor(String color) {
        this.color = color;
    }
}
