/*
 * Writes an ObNewFavorite to ObjectBox in one native call, because a single string and three ints
 * all fit collect313311. The nested factory builds the cursor for each native handle, and put
 * copies the returned id back onto the entity so later puts overwrite the same row.
 */
package com.obsavan.mbivilia.user_models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes ObNewFavorite rows through the native collect calls. The property ids below must match the
 * stored model.
 */
public final class ObNewFavoriteCursor extends Cursor<ObNewFavorite> {
    public ObNewFavoriteCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, ObNewFavoriteEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ObNewFavorite entity) {
        return entity.Id;
    }

    @Override
    public final long put(ObNewFavorite entity) {
        final String color = entity.getColor();
        // If color is null its id becomes 0, the slot is skipped, and no colour is written.
        final int __id1 = color == null ? 0 : colorProperty;
        final int verseNum = entity.getVerseNum();
        final int favorite = entity.isFavorite() ? 1 : 0;
        final int synced = entity.isSynced() ? 1 : 0;
        // Flag 3 opens and completes the record at once. The colour takes the first string slot,
        // and verseNum, favorite and synced (the two booleans as 1 or 0) fill the three int slots.
        long Id = collect313311(this.cursor, entity.Id, 3, __id1, color, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, verseNumProperty, verseNum, favoriteProperty, favorite, syncedProperty, synced, 0, 0.0f, 0, 0.0);
        entity.Id = Id;
        return Id;
    }

    public static final class FavoriteCursorFactory implements CursorFactory<ObNewFavorite> {
        @Override
        public final Cursor<ObNewFavorite> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ObNewFavoriteCursor(tx, cursor, boxStore);
        }
    }

    public static final int verseNumProperty = 2;

    public static final int favoriteProperty = 3;

    public static final int syncedProperty = 4;

    /**
     * Ids 2–4 are ints and 5 is the string, so the id order does not follow the argument order of
     * put.
     */
    public static final int colorProperty = 5;
}
