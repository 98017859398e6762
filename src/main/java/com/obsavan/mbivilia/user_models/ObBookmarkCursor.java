/*
 * Turns an ObBookmark into one native collect call. All of its values fit a single collect313311
 * call, with three strings in the string slots and bookmarkId and synced in the int slots. That
 * one call both opens and completes the put and returns the stored id.
 */
package com.obsavan.mbivilia.user_models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes ObBookmark rows through the native collect calls. The property ids below must match the
 * stored model.
 */
public final class ObBookmarkCursor extends Cursor<ObBookmark> {
    public ObBookmarkCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, ObBookmarkEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ObBookmark entity) {
        return entity.Id;
    }

    @Override
    public final long put(ObBookmark entity) {
        final String comment = entity.getComment();
        // A null string sends property id 0, which leaves that property out of the write.
        final int __id1 = comment == null ? 0 : commentProperty;
        final String bkDateModified = entity.getBkDateModified();
        final int __id2 = bkDateModified == null ? 0 : bkDateModifiedProperty;
        final String bookmarkColor = entity.getBookmarkColor();
        final int __id3 = bookmarkColor == null ? 0 : bookmarkColorProperty;
        final int bookmarkId = entity.getBookmarkId();
        // The boolean goes into an int slot as 1 or 0.
        final int synced = entity.isSynced() ? 1 : 0;
        long Id = collect313311(this.cursor, entity.Id, 3, __id1, comment, __id2, bkDateModified, __id3, bookmarkColor, 0, null, 0, 0, 0, 0, 0, 0, bookmarkIdProperty, bookmarkId, syncedProperty, synced, 0, 0, 0, 0.0f, 0, 0.0);
        // Writing the id back makes a later put of the same object update its row rather than add
        // another.
        entity.Id = Id;
        return Id;
    }

    public static final class ObBookmarkCursorFactory implements CursorFactory<ObBookmark> {
        @Override
        public final Cursor<ObBookmark> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ObBookmarkCursor(tx, cursor, boxStore);
        }
    }

    public static final int bookmarkIdProperty = 2;

    public static final int commentProperty = 3;

    public static final int bkDateModifiedProperty = 4;

    public static final int bookmarkColorProperty = 5;

    public static final int syncedProperty = 6;
}
