/*
 * Writes ObVersion objects into an ObjectBox store. There are four strings, so put sends them
 * first with collect400000 and flag 1. It then finishes with collect004000, which carries the real
 * key and the two numeric fields. Null strings are skipped with id 0, and the returned key is
 * copied back into the version.
 */
package com.obsavan.mbivilia.models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class ObVersionCursor extends Cursor<ObVersion> {
    public ObVersionCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, VersionEntity.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ObVersion entity) {
        return entity.id;
    }

    /**
     * Both calls must run on this cursor in this order. The first passes key 0 because the
     * completing call, with flag 2, supplies entity.id. collect004000 takes four long slots: src
     * and downloaded fill two, and the other two are unused with id 0.
     */
    @Override
    public final long put(ObVersion entity) {
        final String versionCode = entity.getVersionCode();

        // A null string is given id 0, so the store skips that slot. The same applies to title,
        // description and link.
        final int __id1 = versionCode == null ? 0 : versionCodeProperty;

        final String versionTitle = entity.getVersionTitle();

        final int __id2 = versionTitle == null ? 0 : versionTitleProperty;

        final String versionDescription = entity.getVersionDescription();

        final int __id3 = versionDescription == null ? 0 : versionDescriptionProperty;

        final String link = entity.getLink();

        final int __id4 = link == null ? 0 : linkProperty;

        // First part of a two-step put; the call below completes it
        collect400000(this.cursor, 0L, 1, __id1, versionCode, __id2, versionTitle, __id3, versionDescription, __id4, link);

        final int src = entity.getSrc();

        // For example, a downloaded version is sent as 1L and any other version as 0L.
        final long downloaded = entity.getDownloaded() ? 1L : 0L;

        long id = collect004000(this.cursor, entity.id, 2, srcProperty, src, downloadedProperty, downloaded, 0, 0L, 0, 0L);
        // A version put with id 0 gets its new key here, so later puts update it.
        entity.id = id;
        return id;
    }

    /**
     * Lets the store build ObVersionCursor instances for ObVersion within a transaction.
     */
    public static final class VersionCursorFactory implements CursorFactory<ObVersion> {
        @Override
        public final Cursor<ObVersion> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ObVersionCursor(tx, cursor, boxStore);
        }
    }

    public static final VersionEntity.VersionIdGetter entityInfo = VersionEntity.__ID_GETTER;

    /**
     * These ids must match the store model, because put tags values with them. They are not listed
     * in numeric order.
     */
    public static final int linkProperty = 5;

    public static final int versionCodeProperty = 2;

    public static final int downloadedProperty = 7;

    public static final int srcProperty = 6;

    public static final int versionDescriptionProperty = 4;

    public static final int versionTitleProperty = 3;
}
