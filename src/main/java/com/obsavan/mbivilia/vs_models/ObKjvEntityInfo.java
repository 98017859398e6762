/*
 * Holds the ObjectBox metadata for ObKjv as static singletons created at class load: the cursor
 * factory, the id getter, the descriptor instance and ten Property objects. ObjectBox reads names,
 * the entity id and the property list through the overridden getters. The database name and the
 * entity name are the same string.
 */
package com.obsavan.mbivilia.vs_models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ObKjvEntityInfo implements EntityInfo<ObKjv> {

    public static final ObKjvCursor.ObKjvCursorFactory cursorFactory = new ObKjvCursor.ObKjvCursorFactory();
    public static final ObKjvIdGetter idGetter = new ObKjvIdGetter();
    /**
     * Must stay above the Property fields, because static initializers run in textual order and
     * each Property takes this instance.
     */
    public static final ObKjvEntityInfo instance = new ObKjvEntityInfo();

    /**
     * The only property built with the id flag; its ordinal 0 and property id 1 make it the first
     * entry of allProperties.
     */
    public static final Property<ObKjv> idProperty = new Property<>(instance, 0, 1, long.class, "Id", true, "Id");

    public static final Property<ObKjv> verseIdProperty = new Property<>(instance, 1, 2, int.class, "verseId");
    public static final Property<ObKjv> bookIdProperty = new Property<>(instance, 2, 3, int.class, "bookId");
    public static final Property<ObKjv> chapterNumberProperty = new Property<>(instance, 3, 4, int.class, "chapterNumber");
    public static final Property<ObKjv> verseNumberProperty = new Property<>(instance, 4, 5, int.class, "verseNumber");
    public static final Property<ObKjv> verseTextProperty = new Property<>(instance, 5, 6, String.class, "verseText");
    public static final Property<ObKjv> subTitleProperty = new Property<>(instance, 7, 7, String.class, "subTitle");
    @SuppressWarnings("unchecked")
    public static final Property<ObKjv>[] allProperties = new Property[]{
        idProperty,
        verseIdProperty,
        bookIdProperty,
        chapterNumberProperty,
        verseNumberProperty,
        verseTextProperty,
        new Property<>(instance, 6, 10, String.class, "version"),
        subTitleProperty,
        new Property<>(instance, 8, 8, String.class, "footNote"),
        new Property<>(instance, 9, 9, String.class, "references")
    };

    @Override
    public String getDbName() {
        return "ObKjv";
    }

    @Override
    public Class<ObKjv> getEntityClass() {
        return ObKjv.class;
    }

    @Override
    public int getEntityId() {
        // Differs from the ids returned by the other descriptors shown.
        return 30;
    }

    @Override
    public String getEntityName() {
        return "ObKjv";
    }

    @Override
    public IdGetter<ObKjv> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<ObKjv> getCursorFactory() {
        return cursorFactory;
    }

    /**
     * A stateless getter that returns the object's Id field; one shared instance serves all calls.
     */
    public static final class ObKjvIdGetter implements IdGetter<ObKjv> {
        @Override
        public long getId(ObKjv object) {
            return object.Id;
        }
    }

    @Override
    public Property<ObKjv> getIdProperty() {
        return idProperty;
    }

    @Override
    public Property<ObKjv>[] getAllProperties() {
        // Returns the same array instance on every call rather than a copy.
        return allProperties;
    }
}
