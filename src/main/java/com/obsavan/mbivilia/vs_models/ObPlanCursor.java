/*
 * Writes ObPlan objects into ObjectBox with a single native collect call that pairs each property
 * id with its value and returns the stored id. The nested factory builds a cursor for a given
 * transaction and native handle.
 */
package com.obsavan.mbivilia.vs_models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class ObPlanCursor extends Cursor<ObPlan> {
    public static final ObPlanEntityInfo.ObPlanIdGetter idGetter = ObPlanEntityInfo.idGetter;

    // property ids of the entity's columns
    public final static int detailsColumn = 6;
    public final static int dayColumn = 2;
    public final static int startColumn = 4;
    public final static int endColumn = 5;
    /**
     * These are property ids, not positions. Day, start, end and complete all travel as numbers,
     * with complete sent as 1 or 0.
     */
    public final static int completeColumn = 3;

    @Override
    public long getId(ObPlan entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(ObPlan entity) {
        String details = entity.getDetails();
        // Null details gets id 0, so that slot is skipped. An empty string is still written.
        int __id1 = details != null ? detailsColumn : 0;
        // single-call put, flagged as both first and complete
        long __entityId = collect313311(cursor, entity.Id, 3,
                __id1, details,
                0, null,
                0, null,
                0, null,
                dayColumn, entity.getDay(),
                startColumn, entity.getStart(),
                endColumn, entity.getEnd(),
                completeColumn, entity.isComplete() ? 1 : 0,
                0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Writing the id back lets a later put of the same object update its row instead of
        // inserting a new one.
        entity.Id = __entityId;
        return __entityId;
    }

    public ObPlanCursor (Transaction tx, long cursor, BoxStore boxStore) {
        super(tx,cursor, ObPlanEntityInfo.instance, boxStore);
    }

    public static final class ObPlanCursorFactory implements CursorFactory<ObPlan> {
        @Override
        public Cursor<ObPlan> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ObPlanCursor(tx, cursor, boxStore);
        }
    }
}
