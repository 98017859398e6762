/*
 * Writes ObVerse objects into an ObjectBox store. It has five strings, so put uses two native
 * calls: collect400000 sends verseText, version, subTitle and footNote, then collect313311 sends
 * references and the four ints with the real key. Null strings are skipped with id 0, and the
 * returned key is copied back into the verse.
 */
package com.obsavan.mbivilia.models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class ObVerseCursor extends Cursor<ObVerse> {
    public ObVerseCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, VerseEntity.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ObVerse entity) {
        return entity.Id;
    }

    /**
     * The call order is fixed. The first call uses flag 1 with key 0, and only the second call,
     * with flag 2 and entity.Id, completes the put and returns the key. Without the first call,
     * the four strings in it would not be stored.
     */
    @Override
    public final long put(ObVerse entity) {
        final String verseText = entity.getVerseText();

        // A null string gets id 0, so its slot is skipped. The same rule covers every string in
        // both calls.
        final int __id2 = verseText == null ? 0 : verseTextProperty;

        final String version = entity.getVersion();

        final int __id3 = version == null ? 0 : versionProperty;

        final String subTitle = entity.getSubTitle();

        final int __id4 = subTitle == null ? 0 : subTitleProperty;

        final String footNote = entity.getFootNote();

        final int __id5 = footNote == null ? 0 : footNoteProperty;

        // First part of a two-step put; the call below completes it
        collect400000(this.cursor, 0L, 1, __id2, verseText, __id3, version, __id4, subTitle, __id5, footNote);

        final String references = entity.getReferences();

        final int __id6 = references == null ? 0 : referencesProperty;

        final int verseId = entity.getVerseId();

        final int bookId = entity.getBookId();

        final int chapterNumber = entity.getChapterNumber();

        final int verseNumber = entity.getVerseNumber();

        // references takes the first string slot. verseId, bookId and chapterNumber take the three
        // long slots, verseNumber takes the first int slot, and the rest have id 0.
        long Id = collect313311(this.cursor, entity.Id, 2, __id6, references, 0, null, 0, null, 0, null, verseIdProperty, verseId, bookIdProperty, bookId, chapterNumberProperty, chapterNumber, verseNumberProperty, verseNumber, 0, 0, 0, 0, 0, 0.0f, 0, 0.0);
        // A verse put with Id 0 receives its new key here, so a later put updates the same record.
        entity.Id = Id;
        return Id;
    }

    /**
     * Lets the store create ObVerseCursor for ObVerse inside a transaction.
     */
    public static final class VerseCursorFactory implements CursorFactory<ObVerse> {
        @Override
        public final Cursor<ObVerse> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ObVerseCursor(tx, cursor, boxStore);
        }
    }

    public static final VerseEntity.VerseIdGetter entityInfo = VerseEntity.__ID_GETTER;

    /**
     * Each id must match the store model's property. put tags every value with one of these
     * numbers.
     */
    public static final int verseIdProperty = 2;

    public static final int bookIdProperty = 3;

    public static final int chapterNumberProperty = 4;

    public static final int verseNumberProperty = 5;

    public static final int verseTextProperty = 6;

    public static final int versionProperty = 7;

    public static final int subTitleProperty = 8;

    public static final int footNoteProperty = 9;

    public static final int referencesProperty = 10;
}
