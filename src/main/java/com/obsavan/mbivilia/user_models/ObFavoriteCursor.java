/*
 * Writes an ObFavorite to ObjectBox in a single native call, because its three values fit the int
 * slots of collect313311 and no string call is needed. The nested factory builds a cursor for each
 * native handle, and put stores the returned id back on the entity.
 */
package com.obsavan.mbivilia.user_models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes ObFavorite rows through the native collect calls. The property ids below must match the
 * stored model.
 */
public final class ObFavoriteCursor extends Cursor<ObFavorite> {
    public ObFavoriteCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, ObFavoriteEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ObFavorite entity) {
        return entity.Id;
    }

    @Override
    public final long put(ObFavorite entity) {
        final int verseNum = entity.getVerseNum();
        // Booleans go to the store as ints, true as 1 and false as 0.
        final int favorite = entity.isFavorite() ? 1 : 0;
        final int synced = entity.isSynced() ? 1 : 0;
        // Flag 3 both opens and completes the record in one call. Every string, byte-array, long,
        // float and double slot is unused and carries id 0.
        long Id = collect313311(this.cursor, entity.Id, 3, 0, null, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, verseNumProperty, verseNum, favoriteProperty, favorite, syncedProperty, synced, 0, 0.0f, 0, 0.0);
        entity.Id = Id;
        return Id;
    }

    public static final class ObFavoriteCursorFactory implements CursorFactory<ObFavorite> {
        @Override
        public final Cursor<ObFavorite> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ObFavoriteCursor(tx, cursor, boxStore);
        }
    }

    public static final int verseNumProperty = 2;

    public static final int favoriteProperty = 3;

    public static final int syncedProperty = 4;
}
