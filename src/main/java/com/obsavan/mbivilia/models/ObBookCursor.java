/*
 * Writes ObBook objects into an ObjectBox store. The factory creates one cursor for each
 * transaction, and put sends the two names and the two int fields in one native call tagged with
 * the property ids at the bottom. Null names are skipped by passing id 0, and the returned key is
 * copied back into the object.
 */
package com.obsavan.mbivilia.models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class ObBookCursor extends Cursor<ObBook> {
    public ObBookCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, BookEntity.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ObBook entity) {
        return entity.id;
    }

    /**
     * Uses one call with flag 3, so the put both starts and completes here. englishName and
     * kambaName fill the first two string slots, and bookId and chapters fill the first two long
     * slots. Every other slot is given id 0, so it is ignored.
     */
    @Override
    public final long put(ObBook entity) {
        final String englishName = entity.getEnglishName();

        // A null name gets id 0, so its slot is skipped; the same rule covers kambaName below.
        final int __id1 = englishName == null ? 0 : englishNameProperty;

        final String kambaName = entity.getKambaName();

        final int __id2 = kambaName == null ? 0 : kambaNameProperty;

        final int bookId = entity.getBookId();

        final int chapters = entity.getChapters();

        long id = collect313311(this.cursor, entity.id, 3, __id1, englishName, __id2, kambaName, 0, null, 0, null, bookIdProperty, bookId, chaptersProperty, chapters, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0);
        // A new object put with id 0 gets its assigned key here, and later puts then update it.
        entity.id = id;
        return id;
    }

    /**
     * Lets the store build ObBookCursor instances for ObBook inside a transaction.
     */
    public static final class BookCursorFactory implements CursorFactory<ObBook> {
        @Override
        public final Cursor<ObBook> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ObBookCursor(tx, cursor, boxStore);
        }
    }

    public static final BookEntity.BookIdGetter entityInfo = BookEntity.__ID_GETTER;

    /**
     * These ids must match the store model, because put tags each value with one of them.
     */
    public static final int bookIdProperty = 2;

    public static final int englishNameProperty = 3;

    public static final int chaptersProperty = 4;

    public static final int kambaNameProperty = 5;
}
