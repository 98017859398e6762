/*
 * Writes ObWords objects into an ObjectBox store. The factory gives one cursor for each
 * transaction, and put sends word, variants and wordId in a single native call tagged with the
 * property ids below. It then copies the returned key into the object.
 */
package com.obsavan.mbivilia.models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class ObWordsCursor extends Cursor<ObWords> {
    public ObWordsCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, WordsEntity.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ObWords entity) {
        return entity.Id;
    }

    /**
     * One call with flag 3 starts and completes the put. word and variants take the first two
     * string slots, and wordId takes the first long slot, widened from int. Every unused slot has
     * id 0.
     */
    @Override
    public final long put(ObWords entity) {
        final String word = entity.getWord();

        // A null word gets id 0 and is skipped. variants below follows the same rule.
        final int __id1 = word == null ? 0 : wordProperty;

        final String variants = entity.getVariants();

        final int __id2 = variants == null ? 0 : variantsProperty;

        final int wordId = entity.getWordId();
        long Id = collect313311(this.cursor, entity.Id, 3, __id1, word, __id2, variants, 0, null, 0, null, wordIdProperty, wordId, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0);
        // A new word put with Id 0 gets its assigned key here, so a later put updates it.
        entity.Id = Id;
        return Id;
    }

    /**
     * Lets the store create ObWordsCursor for ObWords inside a transaction.
     */
    public static final class WordsCursorFactory implements CursorFactory<ObWords> {
        @Override
        public final Cursor<ObWords> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ObWordsCursor(tx, cursor, boxStore);
        }
    }

    public static final WordsEntity.WordsIdGetter entityInfo = WordsEntity.__ID_GETTER;

    /**
     * These ids must match the store model's property ids, which put uses to tag each value.
     */
    public static final int wordProperty = 3;

    public static final int variantsProperty = 4;

    public static final int wordIdProperty = 2;
}
