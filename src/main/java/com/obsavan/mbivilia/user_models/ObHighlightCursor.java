/*
 * Writes an ObHighlight to ObjectBox in two native calls and copies the assigned id back into the
 * entity. The first call carries the four strings, and the second carries verseId and synced along
 * with the key. Because a record is opened by flag 1 and finished by flag 2, the string call must
 * run first. The nested factory creates the cursor for each native handle.
 */
package com.obsavan.mbivilia.user_models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes ObHighlight rows through the native collect calls. The property ids below must match the
 * stored model.
 */
public final class ObHighlightCursor extends Cursor<ObHighlight> {
    public ObHighlightCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, ObHighlightEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ObHighlight entity) {
        return entity.Id;
    }

    @Override
    public final long put(ObHighlight entity) {
        final String hid = entity.getHid();
        // A null string maps to id 0, so its slot is skipped; an empty string is still stored.
        final int __id1 = hid == null ? 0 : hidProperty;
        final String version = entity.getVersion();
        final int __id2 = version == null ? 0 : versionProperty;
        final String verseText = entity.getVerseText();
        final int __id3 = verseText == null ? 0 : verseTextProperty;
        final String dateHighModified = entity.getDateHighModified();
        final int __id4 = dateHighModified == null ? 0 : dateHighModifiedProperty;
        final int verseId = entity.getVerseId();
        final int synced = entity.isSynced() ? 1 : 0;
        // Opening call (flag 1) with hid, version, verseText and dateHighModified; the key is 0L
        // here because only the completing call uses it.
        collect400000(this.cursor, 0L, 1, __id1, hid, __id2, version, __id3, verseText, __id4, dateHighModified);
        // Completing call (flag 2). Its string slots are empty, since all four strings went in the
        // call above; verseId and synced (1 or 0) go in int slots. A zero entity.Id gets a new id,
        // and any other value overwrites that row.
        long Id = collect313311(this.cursor, entity.Id, 2, 0, null, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, verseIdProperty, verseId, syncedProperty, synced, 0, 0, 0, 0.0f, 0, 0.0);
        entity.Id = Id;
        return Id;
    }

    public static final class ObHighlightCursorFactory implements CursorFactory<ObHighlight> {
        @Override
        public final Cursor<ObHighlight> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ObHighlightCursor(tx, cursor, boxStore);
        }
    }

    /**
     * Ids must match the stored model: the int fields are 2 and 7, and the strings take 3 to 6.
     */
    public static final int verseIdProperty = 2;

    public static final int hidProperty = 3;

    public static final int versionProperty = 4;

    public static final int verseTextProperty = 5;

    public static final int dateHighModifiedProperty = 6;

    public static final int syncedProperty = 7;
}
