/*
 * Turns an ObDevotional into native ObjectBox collect calls and writes the store's id back into
 * the entity. The constructor binds the cursor to a transaction and to ObDevotionalEntityInfo, and
 * the nested factory builds one cursor per native handle. put reads every field first. It then
 * sends four strings in an opening call, and the fifth string plus the day number in a closing
 * call that carries the key, so the two calls must stay in that order.
 */
package com.obsavan.mbivilia.user_models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes ObDevotional rows through the native collect calls. The property ids below must match the
 * stored model.
 */
public final class ObDevotionalCursor extends Cursor<ObDevotional> {
    public ObDevotionalCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, ObDevotionalEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ObDevotional entity) {
        return entity.Id;
    }

    @Override
    public final long put(ObDevotional entity) {
        final String verseOfTheDay = entity.getVerseOfTheDay();
        // A null string gets property id 0, so its slot is skipped and nothing is stored for it.
        final int __id1 = verseOfTheDay == null ? 0 : verseOfTheDayProperty;
        final String devTitle = entity.getDevTitle();
        final int __id2 = devTitle == null ? 0 : devTitleProperty;
        final String devAuthor = entity.getDevAuthor();
        final int __id3 = devAuthor == null ? 0 : devAuthorProperty;
        final String devotionalBody = entity.getDevotionalBody();
        final int __id4 = devotionalBody == null ? 0 : devotionalBodyProperty;
        final String devotionalIntro = entity.getDevotionalIntro();
        final int __id5 = devotionalIntro == null ? 0 : devotionalIntroProperty;
        final int devotionalDay = entity.getDevotionalDay();
        // Flag 1 opens the record; the key here is 0L because only the completing call carries the
        // real key.
        collect400000(this.cursor, 0L, 1, __id1, verseOfTheDay, __id2, devTitle, __id3, devAuthor, __id4, devotionalBody);
        // Flag 2 completes the record. An entity.Id of 0 asks the store for a new id, and any
        // other value overwrites that row. Of the three string, one byte-array, three long, three
        // int, one float and one double slots, only the intro and the day are filled.
        long Id = collect313311(this.cursor, entity.Id, 2, __id5, devotionalIntro, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, devotionalDayProperty, devotionalDay, 0, 0, 0, 0, 0, 0.0f, 0, 0.0);
        entity.Id = Id;
        return Id;
    }

    public static final class ObDevotionalCursorFactory implements CursorFactory<ObDevotional> {
        @Override
        public final Cursor<ObDevotional> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ObDevotionalCursor(tx, cursor, boxStore);
        }
    }

    /**
     * Ids follow the stored model, not the argument order of put: the day (id 3) goes in an int
     * slot, while ids 2 and 4–7 are strings.
     */
    public static final int verseOfTheDayProperty = 2;

    public static final int devotionalDayProperty = 3;

    public static final int devTitleProperty = 4;

    public static final int devAuthorProperty = 5;

    public static final int devotionalBodyProperty = 6;

    public static final int devotionalIntroProperty = 7;
}
