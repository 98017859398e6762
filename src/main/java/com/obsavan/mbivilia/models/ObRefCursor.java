/*
 * Writes ObRef objects into an ObjectBox store. The factory supplies one cursor for each
 * transaction, and put sends refs and vid in a single native call tagged with the property ids
 * below, then copies the returned key into the object.
 */
package com.obsavan.mbivilia.models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class ObRefCursor extends Cursor<ObRef> {
    public ObRefCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, RefEntity.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ObRef entity) {
        return entity.id;
    }

    /**
     * One call with flag 3 starts and completes the write. refs takes the first string slot, and
     * vid takes the first long slot, widened from int. Every other slot has id 0 and is ignored.
     */
    @Override
    public final long put(ObRef entity) {
        final String refs = entity.getRefs();

        // refs can be null on a fresh ObRef, and then id 0 makes the store skip it.
        final int __id1 = refs == null ? 0 : refsProperty;

        final int vid = entity.getVid();
        long id = collect313311(this.cursor, entity.id, 3, __id1, refs, 0, null, 0, null, 0, null, vidProperty, vid, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0);
        // A new ObRef put with id 0 receives its assigned key here.
        entity.id = id;
        return id;
    }

    public static final class RefCursorFactory implements CursorFactory<ObRef> {
        @Override
        public final Cursor<ObRef> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ObRefCursor(tx, cursor, boxStore);
        }
    }

    public static final RefEntity.RefIdGetter entityInfo = RefEntity.__ID_GETTER;

    /**
     * These ids must match the store model, because put tags each value with them.
     */
    public static final int refsProperty = 3;

    public static final int vidProperty = 2;
}
