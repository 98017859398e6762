/*
 * Writes an ObNotesItem to ObjectBox through three native calls in a fixed order, then copies the
 * assigned id back onto the entity. Eight strings do not fit one collect400000 call, which takes
 * four, so they are split across two calls. The remaining synced flag and state go in the final
 * call, which also carries the key. The nested factory builds the cursor for each native handle.
 */
package com.obsavan.mbivilia.user_models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes ObNotesItem rows through the native collect calls. The property ids below must match the
 * stored model.
 */
public final class ObNotesItemCursor extends Cursor<ObNotesItem> {
    public ObNotesItemCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, ObNotesItemEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ObNotesItem entity) {
        return entity.Id;
    }

    @Override
    public final long put(ObNotesItem entity) {
        final String noteTitle = entity.getNoteTitle();
        // Each null string gets id 0, so its slot is skipped; strings that are "" are still
        // written.
        final int __id1 = noteTitle == null ? 0 : noteTitleProperty;
        final String noteBody = entity.getNoteBody();
        final int __id2 = noteBody == null ? 0 : noteBodyProperty;
        final String dateCreated = entity.getDateCreated();
        final int __id3 = dateCreated == null ? 0 : dateCreatedProperty;
        final String noteDateModified = entity.getNoteDateModified();
        final int __id4 = noteDateModified == null ? 0 : noteDateModifiedProperty;
        final String notePreacher = entity.getNotePreacher();
        final int __id5 = notePreacher == null ? 0 : notePreacherProperty;
        final String noteLocation = entity.getNoteLocation();
        final int __id6 = noteLocation == null ? 0 : noteLocationProperty;
        final String noteCode = entity.getNoteCode();
        final int __id7 = noteCode == null ? 0 : noteCodeProperty;
        final String dateTrashed = entity.getDateTrashed();
        final int __id8 = dateTrashed == null ? 0 : dateTrashedProperty;
        final int synced = entity.isSynced() ? 1 : 0;
        final int noteState = entity.getNoteState();
        // Flag 1 opens the record with title, body, creation date and modified date; it must come
        // before the other two calls.
        collect400000(this.cursor, 0L, 1, __id1, noteTitle, __id2, noteBody, __id3, dateCreated, __id4, noteDateModified);
        // Flag 0 neither opens nor completes the record; it only adds preacher, location, code and
        // trash date to it.
        collect400000(this.cursor, 0L, 0, __id5, notePreacher, __id6, noteLocation, __id7, noteCode, __id8, dateTrashed);
        // Flag 2 completes the record: synced (1 or 0) and noteState fill two int slots, and all
        // string slots are empty because the strings were sent above. A zero entity.Id gets a new
        // id, and any other value overwrites that row.
        long Id = collect313311(this.cursor, entity.Id, 2, 0, null, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, syncedProperty, synced, noteStateProperty, noteState, 0, 0, 0, 0.0f, 0, 0.0);
        entity.Id = Id;
        return Id;
    }

    public static final class NotesItemCursorFactory implements CursorFactory<ObNotesItem> {
        @Override
        public final Cursor<ObNotesItem> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ObNotesItemCursor(tx, cursor, boxStore);
        }
    }

    /**
     * Ids 2–8 and 10 are strings, while 9 and 11 are ints; the numbers must match the stored
     * model, not the order in put.
     */
    public static final int noteTitleProperty = 2;

    public static final int noteBodyProperty = 3;

    public static final int dateCreatedProperty = 4;

    public static final int noteDateModifiedProperty = 5;

    public static final int notePreacherProperty = 6;

    public static final int noteLocationProperty = 7;

    public static final int noteCodeProperty = 8;

    public static final int syncedProperty = 9;

    public static final int dateTrashedProperty = 10;

    public static final int noteStateProperty = 11;
}
