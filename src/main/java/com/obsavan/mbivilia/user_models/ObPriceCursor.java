/*
 * Writes an ObPrice to ObjectBox in one native call, because its two ints fit the int slots of
 * collect313311 and no strings need sending. The factory builds the cursor for each native handle,
 * and put writes the returned id back onto the entity.
 */
package com.obsavan.mbivilia.user_models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes ObPrice rows through the native collect calls. The property ids below must match the
 * stored model.
 */
public final class ObPriceCursor extends Cursor<ObPrice> {
    public ObPriceCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, ObPriceEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ObPrice entity) {
        return entity.Id;
    }

    @Override
    public final long put(ObPrice entity) {
        final int amount = entity.getAmount();
        final int subDays = entity.getSubDays();
        // Flag 3 opens and completes the record in one call; amount and subDays fill the first two
        // int slots, and every other slot carries id 0.
        long Id = collect313311(this.cursor, entity.Id, 3, 0, null, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, amountProperty, amount, subDaysProperty, subDays, 0, 0, 0, 0.0f, 0, 0.0);
        entity.Id = Id;
        return Id;
    }

    public static final class PriceCursorFactory implements CursorFactory<ObPrice> {
        @Override
        public final Cursor<ObPrice> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ObPriceCursor(tx, cursor, boxStore);
        }
    }

    public static final int amountProperty = 2;

    public static final int subDaysProperty = 3;
}
