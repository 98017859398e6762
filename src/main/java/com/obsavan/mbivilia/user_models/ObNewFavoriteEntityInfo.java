/*
 * Registers ObNewFavorite with ObjectBox: entity id 25, a long key, an int verse number, two
 * boolean flags and a String color. The single instance is built in the static block before the
 * properties that refer to it. The getters hand out the resulting shared array, id property,
 * cursor factory and id getter.
 */
package com.obsavan.mbivilia.user_models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ObNewFavoriteEntityInfo implements EntityInfo<ObNewFavorite> {
    public static final String __DB_NAME = "ObNewFavorite";
    public static final int __ENTITY_ID = 25;
    public static final String __ENTITY_NAME = "ObNewFavorite";

    public static final Property<ObNewFavorite> Id;
    public static final Class<ObNewFavorite> __ENTITY_CLASS = ObNewFavorite.class;
    /**
     * The factory class is FavoriteCursorFactory, nested in ObNewFavoriteCursor, and it is set
     * before the static block runs.
     */
    public static final CursorFactory<ObNewFavorite> __CURSOR_FACTORY = new ObNewFavoriteCursor.FavoriteCursorFactory();
    static final ObNewFavoriteIdGetter __ID_GETTER = new ObNewFavoriteIdGetter();
    public static final ObNewFavoriteEntityInfo __INSTANCE;
    public static final Property<ObNewFavorite> verseNum;
    public static final Property<ObNewFavorite> favorite;
    public static final Property<ObNewFavorite> synced;
    public static final Property<ObNewFavorite> color;
    public static final Property<ObNewFavorite>[] __ALL_PROPERTIES;

    public static final Property<ObNewFavorite> __ID_PROPERTY;

    static {
        // Must come before the Property constructions, since each one takes this instance as its
        // owner.
        __INSTANCE = new ObNewFavoriteEntityInfo();
        // The only property built with the id flag set to true and an explicit database name.
        Id = new Property<>(__INSTANCE, 0, 1, long.class, "Id", true, "Id");
        verseNum = new Property<>(__INSTANCE, 1, 2, int.class, "verseNum");
        favorite = new Property<>(__INSTANCE, 2, 3, boolean.class, "favorite");
        synced = new Property<>(__INSTANCE, 3, 4, boolean.class, "synced");
        // color is the last property, ordinal 4 with model id 5, and the only String column of
        // this entity.
        color = new Property<>(__INSTANCE, 4, 5, String.class, "color");
        // Entries are placed by ordinal: Id 0, verseNum 1, favorite 2, synced 3, color 4.
        __ALL_PROPERTIES = new Property[] {Id, verseNum, favorite, synced, color};
        __ID_PROPERTY = Id;
    }

    public Property<ObNewFavorite>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public CursorFactory<ObNewFavorite> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public IdGetter<ObNewFavorite> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<ObNewFavorite> getIdProperty() {
        return __ID_PROPERTY;
    }

    public String getDbName() {
        // Same value as __DB_NAME.
        return "ObNewFavorite";
    }

    public Class<ObNewFavorite> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public int getEntityId() {
        // Same value as __ENTITY_ID.
        return 25;
    }

    public String getEntityName() {
        return "ObNewFavorite";
    }

    public static final class ObNewFavoriteIdGetter implements IdGetter<ObNewFavorite> {
        public long getId(ObNewFavorite entity) {
            // Returns the entity's public Id field, the column flagged as the id.
            return entity.Id;
        }
    }
}
