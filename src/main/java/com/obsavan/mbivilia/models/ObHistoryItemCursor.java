/*
 * Writes ObHistoryItem objects into an ObjectBox store. The factory gives one cursor for each
 * transaction, and put sends the book name, the long creation value and three int fields in a
 * single native call tagged with the property ids below. A null bookName is skipped through id 0,
 * and the store's key is copied back into the item.
 */
package com.obsavan.mbivilia.models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class ObHistoryItemCursor extends Cursor<ObHistoryItem> {
    public ObHistoryItemCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, HistoryItemEntity.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ObHistoryItem entity) {
        return entity.id;
    }

    /**
     * One call with flag 3 starts and completes the put. bookName takes the first string slot.
     * dateCreated, verseId and chapterNumber take the three long slots, with the ints widened.
     * verseNumber takes the first int slot, and every unused slot has id 0.
     */
    @Override
    public final long put(ObHistoryItem entity) {
        final String bookName = entity.getBookName();

        // A null bookName gets id 0, so no value is written for it.
        final int __id1 = bookName == null ? 0 : bookNameProperty;

        final long dateCreated = entity.getDateCreated();

        final int verseId = entity.getVerseId();

        final int chapterNumber = entity.getChapterNumber();

        final int verseNumber = entity.getVerseNumber();
        long id = collect313311(this.cursor, entity.id, 3, __id1, bookName, 0, null, 0, null, 0, null, dateCreatedProperty, dateCreated, verseIdProperty, verseId, chapterNumberProperty, chapterNumber, verseNumberProperty, verseNumber, 0, 0, 0, 0, 0, 0.0f, 0, 0.0);
        // Items put with id 0 receive their new key here, which lets the same instance be updated
        // later.
        entity.id = id;
        return id;
    }

    /**
     * Lets the store create this cursor for ObHistoryItem within a transaction.
     */
    public static final class HistoryItemCursorFactory implements CursorFactory<ObHistoryItem> {
        @Override
        public final Cursor<ObHistoryItem> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ObHistoryItemCursor(tx, cursor, boxStore);
        }
    }

    public static final HistoryItemEntity.HistoryItemIdGetter entityInfo = HistoryItemEntity.__ID_GETTER;

    /**
     * These ids must agree with the store model. They are listed out of numeric order, so check
     * each value rather than the sequence.
     */
    public static final int verseIdProperty = 2;

    public static final int bookNameProperty = 3;

    public static final int chapterNumberProperty = 4;

    public static final int dateCreatedProperty = 6;

    public static final int verseNumberProperty = 5;
}
