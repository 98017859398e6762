/*
 * Writes ObAudioModel objects into an ObjectBox store. The nested factory builds one cursor for
 * each transaction and native cursor handle, passing AudioModelEntity's entity info to the base
 * class. put packs every field into a single native collect call, naming each value by the numeric
 * property ids declared at the bottom of the class. A null title is left out by giving it id 0,
 * and the key the store returns is copied back into the object so that a later put updates the
 * same record.
 */
package com.obsavan.mbivilia.models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class ObAudioModelCursor extends Cursor<ObAudioModel> {
    public ObAudioModelCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, AudioModelEntity.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ObAudioModel entity) {
        return entity.Id;
    }

    /**
     * Sends all seven fields in one call with flag 3, so the write starts and finishes here. Slot
     * order matters: title takes the first string slot; mediaId, chapter and book take the three
     * long slots (widened from int); the two versions and the downloaded flag take the three int
     * slots. Slots with id 0 are unused.
     */
    @Override
    public final long put(ObAudioModel entity) {
        final String title = entity.getTitle();

        // An id of 0 tells the native layer to skip the slot, so a null title stores no value
        // instead of being sent as a string.
        final int __id6 = title == null ? 0 : titleProperty;

        final int mediaId = entity.getMediaId();

        final int chapter = entity.getChap();

        final int book = entity.getBk();

        final int downloadedVersion = entity.getDownloadedVersion();

        final int currentVersion = entity.getCurrentVersion();

        // Booleans travel as ints, so true becomes 1 and false becomes 0.
        final int downloaded = entity.getDownloaded() ? 1 : 0;
        long Id = collect313311(this.cursor, entity.Id, 3, __id6, title, 0, null, 0, null, 0, null, mediaIdProperty, mediaId, chapterProperty, chapter, bookProperty, book, downloadedVersionProperty, downloadedVersion, currentVersionProperty, currentVersion, downloadedProperty, downloaded, 0, 0.0f, 0, 0.0);
        // An object put with Id 0 receives its new key here, so the next put of the same instance
        // updates it rather than adding another record.
        entity.Id = Id;
        return Id;
    }

    /**
     * Lets the store create this cursor type whenever it opens a cursor for ObAudioModel inside a
     * transaction.
     */
    public static final class AudioModelCursorFactory implements CursorFactory<ObAudioModel> {
        @Override
        public final Cursor<ObAudioModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ObAudioModelCursor(tx, cursor, boxStore);
        }
    }

    /**
     * Exposes AudioModelEntity's id getter under this cursor class.
     */
    public static final AudioModelEntity.AudioModelIdGetter entityInfo = AudioModelEntity.__ID_GETTER;

    /**
     * Each id must match the entity's property in the store model, because put tags every value
     * with one of these numbers.
     */
    public static final int mediaIdProperty = 2;

    public static final int titleProperty = 3;

    public static final int chapterProperty = 4;

    public static final int bookProperty = 5;

    public static final int downloadedProperty = 6;

    public static final int downloadedVersionProperty = 7;

    public static final int currentVersionProperty = 8;
}
