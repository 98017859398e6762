/*
 * Persists ObRsv objects by pairing each property id with a value across two native collect calls.
 * The first carries verse text, version, subtitle and footnote. The second adds references and the
 * numeric verse fields and returns the entity id. That id is stored in the object so later puts
 * update the same row. The nested factory creates a cursor for a given transaction and handle.
 */
package com.obsavan.mbivilia.vs_models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class ObRsvCursor extends Cursor<ObRsv> {
    public static final ObRsvEntityInfo.ObRsvIdGetter idGetter = ObRsvEntityInfo.idGetter;

    // property ids of the entity's columns
    public final static int textColumn = 6;
    /**
     * Ids, not positions: text 6, subtitle 7, footnote 8, references 9, version 10.
     */
    public final static int keyColumn = 10;
    public final static int nameColumn = 7;
    public final static int refColumn = 8;
    public final static int noteColumn = 9;
    public final static int verseIdColumn = 2;
    public final static int bookIdColumn = 3;
    public final static int chapterColumn = 4;
    public final static int verseColumn = 5;

    @Override
    public long getId(ObRsv entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(ObRsv entity) {
        String text = entity.getVerseText();
        int __id1 = text != null ? textColumn : 0;
        String key = entity.getVersion();
        int __key = key != null ? keyColumn : 0;
        String name = entity.getSubTitle();
        int __id2 = name != null ? nameColumn : 0;
        String ref = entity.getFootNote();
        // Every string is tested for null on its own, so any mix of present and missing strings is
        // allowed. Missing ones are sent with id 0.
        int __id3 = ref != null ? refColumn : 0;
        // first part of the put; the second call completes it
        collect400000(cursor,
                0, 1,
                __id1,  text,
                __key,  key,
                __id2, name,
                __id3,  ref);
        String note = entity.getReferences();
        int __id4 = note != null ? noteColumn : 0;
        // The references string is read only after the first call is made, and it is the single
        // string in this call.
        long __entityId = collect313311(cursor, entity.Id, 2,
                __id4, note,
                0, null, 0, null, 0, null,
                verseIdColumn, entity.getVerseId(),
                bookIdColumn, entity.getBookId(),
                chapterColumn, entity.getChapterNumber(),
                verseColumn, entity.getVerseNumber(),
                0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // An Id of 0 on entry means insert, and the store's new id replaces it here.
        entity.Id = __entityId;
        return __entityId;
    }

    public ObRsvCursor (Transaction tx, long cursor, BoxStore boxStore) {
        super(tx,cursor, ObRsvEntityInfo.instance, boxStore);
    }

    public static final class ObRsvCursorFactory implements CursorFactory<ObRsv> {
        @Override
        public Cursor<ObRsv> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ObRsvCursor(tx, cursor, boxStore);
        }
    }
}
