/*
 * Holds the ObjectBox metadata for ObFavorite: entity id 4, the key Id, an int verse number and
 * two boolean flags. One static instance is created first, and its properties are built against
 * it. The getters then serve these shared objects to the store.
 */
package com.obsavan.mbivilia.user_models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ObFavoriteEntityInfo implements EntityInfo<ObFavorite> {
    public static final String __DB_NAME = "ObFavorite";
    public static final int __ENTITY_ID = 4;
    public static final String __ENTITY_NAME = "ObFavorite";

    public static final Property<ObFavorite> Id;
    public static final Class<ObFavorite> __ENTITY_CLASS = ObFavorite.class;
    public static final CursorFactory<ObFavorite> __CURSOR_FACTORY = new ObFavoriteCursor.ObFavoriteCursorFactory();
    static final ObFavoriteIdGetter __ID_GETTER = new ObFavoriteIdGetter();
    /**
     * Assigned in the static block rather than inline, so it is set before the properties that
     * reference it.
     */
    public static final ObFavoriteEntityInfo __INSTANCE;
    public static final Property<ObFavorite> verseNum;
    public static final Property<ObFavorite> favorite;
    public static final Property<ObFavorite> synced;
    public static final Property<ObFavorite>[] __ALL_PROPERTIES;

    public static final Property<ObFavorite> __ID_PROPERTY;

    static {
        __INSTANCE = new ObFavoriteEntityInfo();
        // The true flag and the trailing name mark Id as the key property. Its ordinal is 0 and
        // its model id is 1.
        Id = new Property<>(__INSTANCE, 0, 1, long.class, "Id", true, "Id");
        verseNum = new Property<>(__INSTANCE, 1, 2, int.class, "verseNum");
        favorite = new Property<>(__INSTANCE, 2, 3, boolean.class, "favorite");
        synced = new Property<>(__INSTANCE, 3, 4, boolean.class, "synced");
        // The array holds four entries, each at the index equal to its ordinal, for example
        // synced, ordinal 3, at index 3.
        __ALL_PROPERTIES = new Property[] {Id, verseNum, favorite, synced};
        __ID_PROPERTY = Id;
    }

    public Property<ObFavorite>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public CursorFactory<ObFavorite> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public IdGetter<ObFavorite> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<ObFavorite> getIdProperty() {
        return __ID_PROPERTY;
    }

    public String getDbName() {
        // Same literal as __DB_NAME.
        return "ObFavorite";
    }

    public Class<ObFavorite> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public int getEntityId() {
        // Duplicates __ENTITY_ID; both must change together.
        return 4;
    }

    public String getEntityName() {
        return "ObFavorite";
    }

    public static final class ObFavoriteIdGetter implements IdGetter<ObFavorite> {
        public long getId(ObFavorite entity) {
            // Reads the public Id field with no null check on entity.
            return entity.Id;
        }
    }
}
