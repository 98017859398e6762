/*
 * Holds one stored favourite: a verse number, whether it is marked, and whether it has been
 * synced; ObFavoriteCursor writes these three fields plus the Id.
 */
package com.obsavan.mbivilia.user_models;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * A favourite verse as the app stored it before colours were added; ObNewFavorite replaces it.
 */
@Entity
public class ObFavorite {

    /**
     * Starts at 0, so the first put gets a fresh id from the store, which the cursor then writes
     * back here.
     */
    @Id
    public long Id = 0L;

    private int verseNum = 0;

    private boolean favorite = false;

    private boolean synced = false;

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
}
