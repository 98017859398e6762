/*
 * Writes ObMessage objects into an ObjectBox store. There are six strings, so put splits the write
 * into two native calls: a collect400000 call for msgId, title, intro and content, then a
 * collect313311 call for start, end and the four int settings. The second call carries the real
 * key and returns it. Null strings are skipped with id 0, and the returned key is copied back into
 * the message.
 */
package com.obsavan.mbivilia.models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class ObMessageCursor extends Cursor<ObMessage> {
    public ObMessageCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, MessageEntity.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ObMessage entity) {
        return entity.Id;
    }

    /**
     * The two calls must run in this order on the same cursor. The first uses flag 1 and key 0,
     * because only the completing call with flag 2 supplies entity.Id. If the first call were
     * dropped, msgId, title, intro and content would not be written.
     */
    @Override
    public final long put(ObMessage entity) {
        final String msgId = entity.msgId;

        // A null string gets id 0, so its slot is skipped. The other three strings in this call
        // and the two in the second call follow the same rule.
        final int __id1 = msgId == null ? 0 : msgIdProperty;

        final String msgTitle = entity.getMsgTitle();

        final int __id2 = msgTitle == null ? 0 : titleProperty;

        final String msgIntro = entity.getMsgIntro();

        final int __id3 = msgIntro == null ? 0 : introProperty;

        final String msgContent = entity.getMsgContent();

        final int __id4 = msgContent == null ? 0 : contentProperty;

        // First part of a two-step put; the call below completes it
        collect400000(this.cursor, 0L, 1, __id1, msgId, __id2, msgTitle, __id3, msgIntro, __id4, msgContent);

        final String msgStart = entity.getMsgStart();

        final int __id5 = msgStart == null ? 0 : startProperty;

        final String msgEnd = entity.getMsgEnd();

        final int __id6 = msgEnd == null ? 0 : endProperty;

        final int msgStatus = entity.getMsgStatus();

        final int priority = entity.getPriority();

        final int msgType = entity.getMsgType();

        final int msgScope = entity.getMsgScope();

        // msgStart and msgEnd fill the first two string slots. Status, priority and type fill the
        // three long slots, scope fills the first int slot, and every remaining slot has id 0.
        long Id = collect313311(this.cursor, entity.Id, 2, __id5, msgStart, __id6, msgEnd, 0, null, 0, null, statusProperty, msgStatus, priorityProperty, priority, typeProperty, msgType, scopeProperty, msgScope, 0, 0, 0, 0, 0, 0.0f, 0, 0.0);
        // A message put with Id 0 gets its new key here, so a later put of the same instance
        // updates it.
        entity.Id = Id;
        return Id;
    }

    /**
     * Lets the store create ObMessageCursor instances for ObMessage in a transaction.
     */
    public static final class MessageCursorFactory implements CursorFactory<ObMessage> {
        @Override
        public final Cursor<ObMessage> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ObMessageCursor(tx, cursor, boxStore);
        }
    }

    public static final MessageEntity.MessageIdGetter entityInfo = MessageEntity.__ID_GETTER;

    /**
     * These ids must match the store model's property ids. put tags every value with one of them.
     */
    public static final int msgIdProperty = 2;

    public static final int titleProperty = 3;

    public static final int contentProperty = 5;

    public static final int endProperty = 7;

    public static final int introProperty = 4;

    public static final int scopeProperty = 11;

    public static final int startProperty = 6;

    public static final int statusProperty = 8;

    public static final int typeProperty = 10;

    public static final int priorityProperty = 12;
}
