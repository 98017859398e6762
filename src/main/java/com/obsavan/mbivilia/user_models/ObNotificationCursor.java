/*
 * Writes an ObNotification to ObjectBox in two native calls and copies the assigned id back onto
 * the entity. The first call carries four strings, and the second carries the link, both times and
 * three ints together with the key. The opening call must come first. The nested factory builds
 * the cursor for each native handle.
 */
package com.obsavan.mbivilia.user_models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes ObNotification rows through the native collect calls. The property ids below must match the
 * stored model.
 */
public final class ObNotificationCursor extends Cursor<ObNotification> {
    public ObNotificationCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, ObNotificationEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ObNotification entity) {
        return entity.Id;
    }

    @Override
    public final long put(ObNotification entity) {
        final String ntfId = entity.getNtfId();
        final int __id1 = ntfId == null ? 0 : ntfIdProperty;
        final String ntfTitle = entity.getNtfTitle();
        final int __id2 = ntfTitle == null ? 0 : ntfTitleProperty;
        final String ntfBody = entity.getNtfBody();
        final int __id3 = ntfBody == null ? 0 : ntfBodyProperty;
        final String ntfAction = entity.getNtfAction();
        final int __id4 = ntfAction == null ? 0 : ntfActionProperty;
        final String link = entity.getLink();
        // A null link gets id 0, so nothing is written for it.
        final int __id5 = link == null ? 0 : linkProperty;
        final int ntfType = entity.getNtfType();
        final long startDate = entity.getStartDate();
        final long lastShowDate = entity.getLastShowDate();
        final int target = entity.getTarget();
        final int read = entity.isRead() ? 1 : 0;
        // Flag 1 opens the record with the id, title, body and action strings; the key 0L is not
        // used yet.
        collect400000(this.cursor, 0L, 1, __id1, ntfId, __id2, ntfTitle, __id3, ntfBody, __id4, ntfAction);
        // Flag 2 completes the record: the link fills string slot one, startDate and lastShowDate
        // fill two long slots, and ntfType, target and read (1 or 0) fill the int slots. A zero
        // entity.Id gets a new id.
        long Id = collect313311(this.cursor, entity.Id, 2, __id5, link, 0, null, 0, null, 0, null, startDateProperty, startDate, lastShowDateProperty, lastShowDate, 0, 0, ntfTypeProperty, ntfType, targetProperty, target, readProperty, read, 0, 0.0f, 0, 0.0);
        entity.Id = Id;
        return Id;
    }

    public static final class NotificationCursorFactory implements CursorFactory<ObNotification> {
        @Override
        public final Cursor<ObNotification> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ObNotificationCursor(tx, cursor, boxStore);
        }
    }

    /**
     * The ids are not contiguous and not in declaration order, for example the times are 14 and
     * 15; each value must match the stored model.
     */
    public static final int ntfIdProperty = 2;

    public static final int ntfTypeProperty = 3;

    public static final int ntfTitleProperty = 4;

    public static final int ntfBodyProperty = 5;

    public static final int ntfActionProperty = 6;

    public static final int startDateProperty = 14;

    public static final int lastShowDateProperty = 15;

    public static final int targetProperty = 10;

    public static final int readProperty = 11;

    public static final int linkProperty = 13;
}
