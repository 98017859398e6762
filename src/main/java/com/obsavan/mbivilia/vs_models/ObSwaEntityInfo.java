/*
 * Builds the static ObjectBox metadata for ObSwa once at class load: a cursor factory, an id
 * getter, the descriptor singleton and ten properties. ObjectBox reads the database and entity
 * names, which are the same string, along with the entity id and property list through the
 * getters. Each property's ordinal is its index in allProperties.
 */
package com.obsavan.mbivilia.vs_models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ObSwaEntityInfo implements EntityInfo<ObSwa> {

    public static final ObSwaCursor.ObSwaCursorFactory cursorFactory = new ObSwaCursor.ObSwaCursorFactory();
    public static final ObSwaIdGetter idGetter = new ObSwaIdGetter();
    /**
     * Declared ahead of the Property fields, since Java runs static initializers top to bottom and
     * each Property needs a non-null instance.
     */
    public static final ObSwaEntityInfo instance = new ObSwaEntityInfo();

    /**
     * The id flag and database name Id mark this as the key property that ObSwaIdGetter reads.
     */
    public static final Property<ObSwa> idProperty = new Property<>(instance, 0, 1, long.class, "Id", true, "Id");

    public static final Property<ObSwa> verseIdProperty = new Property<>(instance,1, 2, int.class, "verseId");
    public static final Property<ObSwa> bookIdProperty = new Property<>(instance,2, 3, int.class, "bookId");
    public static final Property<ObSwa> chapterNumberProperty = new Property<>(instance,3, 4, int.class, "chapterNumber");
    public static final Property<ObSwa> verseNumberProperty = new Property<>(instance,4, 5, int.class, "verseNumber");
    public static final Property<ObSwa> verseTextProperty = new Property<>(instance,5, 6, String.class, "verseText");
    public static final Property<ObSwa> subTitleProperty = new Property<>(instance,7, 7, String.class, "subTitle");
    @SuppressWarnings("unchecked")
    public static final Property<ObSwa>[] allProperties = new Property[]{
        idProperty,
        verseIdProperty,
        bookIdProperty,
        chapterNumberProperty,
        verseNumberProperty,
        verseTextProperty,
        new Property<>(instance,6, 10, String.class, "version"),
        subTitleProperty,
        new Property<>(instance,8, 8, String.class, "footNote"),
        new Property<>(instance,9, 9, String.class, "references")
    };

    @Override
    public String getDbName() {
        return "ObSwa";
    }

    @Override
    public Class<ObSwa> getEntityClass() {
        return ObSwa.class;
    }

    @Override
    public int getEntityId() {
        // Each descriptor shown returns a different entity id.
        return 33;
    }

    @Override
    public String getEntityName() {
        return "ObSwa";
    }

    @Override
    public IdGetter<ObSwa> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<ObSwa> getCursorFactory() {
        return cursorFactory;
    }

    public static final class ObSwaIdGetter implements IdGetter<ObSwa> {
        @Override
        public long getId(ObSwa object) {
            return object.Id;
        }
    }

    @Override
    public Property<ObSwa> getIdProperty() {
        return idProperty;
    }

    @Override
    public Property<ObSwa>[] getAllProperties() {
        // Returns the shared static array, not a copy.
        return allProperties;
    }
}
