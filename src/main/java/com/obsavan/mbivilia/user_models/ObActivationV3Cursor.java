/*
 * Turns an ObActivationV3 into ObjectBox's native put calls. put splits the entity across two
 * collect calls because the four string properties do not fit in one. The first call sends the
 * strings, and the second sends the two ints and the id and returns the stored id.
 */
package com.obsavan.mbivilia.user_models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes ObActivationV3 rows through the native collect calls. The property ids below must match the
 * stored model.
 */
public final class ObActivationV3Cursor extends Cursor<ObActivationV3> {
    public ObActivationV3Cursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, ObActivationV3Info.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ObActivationV3 entity) {
        return entity.Id;
    }

    @Override
    public final long put(ObActivationV3 entity) {
        final String specialKey = entity.getSpecialKey();
        // A null string passes property id 0 instead of its real id, so that property is left out
        // of the write rather than passing null on.
        final int __id1 = specialKey == null ? 0 : specialKeyProperty;
        final String accountId = entity.getAccountId();
        final int __id2 = accountId == null ? 0 : accountIdProperty;
        final String activationDate = entity.getActivationDate();
        final int __id3 = activationDate == null ? 0 : activationDateProperty;
        final String payLoad = entity.getPayLoad();
        final int __id4 = payLoad == null ? 0 : payLoadProperty;
        final int activationStatus = entity.getActivationStatus();
        final int type = entity.getType();
        // The id argument is 0 here because the entity id goes only with the completing call
        // below.
        collect400000(this.cursor, 0L, 1, __id1, specialKey, __id2, accountId, __id3, activationDate, __id4, payLoad);
        long Id = collect313311(this.cursor, entity.Id, 2, 0, null, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, activationStatusProperty, activationStatus, typeProperty, type, 0, 0, 0, 0.0f, 0, 0.0);
        // The returned id is written back, so a new entity with Id 0 receives its assigned id and
        // a later put of the same object updates that row.
        entity.Id = Id;
        return Id;
    }

    public static final class ObActivationV3CursorFactory implements CursorFactory<ObActivationV3> {
        @Override
        public final Cursor<ObActivationV3> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ObActivationV3Cursor(tx, cursor, boxStore);
        }
    }

    /**
     * These ids match the second number given to each Property in ObActivationV3Info: specialKey 2
     * through payLoad 7.
     */
    public static final int specialKeyProperty = 2;

    public static final int accountIdProperty = 3;

    public static final int activationDateProperty = 4;

    public static final int activationStatusProperty = 5;

    public static final int typeProperty = 6;

    public static final int payLoadProperty = 7;
}
