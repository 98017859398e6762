/*
 * Registers the ObNiv entity with ObjectBox through static metadata: a cursor factory, an id
 * getter and ten properties that all refer back to the singleton instance. Every getter returns
 * one of these prebuilt objects or a constant. The properties are ordered by ordinal, and each
 * ordinal is also the property's index in allProperties.
 */
package com.obsavan.mbivilia.vs_models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ObNivEntityInfo implements EntityInfo<ObNiv> {

    public static final ObNivCursor.ObNivCursorFactory cursorFactory = new ObNivCursor.ObNivCursorFactory();
    public static final ObNivIdGetter idGetter = new ObNivIdGetter();
    /**
     * Created before the properties below so they receive a non-null descriptor; Java evaluates
     * static fields in the order written.
     */
    public static final ObNivEntityInfo instance = new ObNivEntityInfo();

    /**
     * Marked as the id property with database name Id; ObNivIdGetter reads the matching field from
     * the object.
     */
    public static final Property<ObNiv> idProperty = new Property<>(instance, 0, 1, long.class, "Id", true, "Id");

    public static final Property<ObNiv> verseIdProperty = new Property<>(instance,1, 2, int.class, "verseId");
    public static final Property<ObNiv> bookIdProperty = new Property<>(instance,2, 3, int.class, "bookId");
    public static final Property<ObNiv> chapterNumberProperty = new Property<>(instance,3, 4, int.class, "chapterNumber");
    public static final Property<ObNiv> verseNumberProperty = new Property<>(instance,4, 5, int.class, "verseNumber");
    public static final Property<ObNiv> verseTextProperty = new Property<>(instance,5, 6, String.class, "verseText");
    /**
     * Ordinal 7 places subTitle after version in allProperties, even though it is declared before
     * version's inline entry.
     */
    public static final Property<ObNiv> subTitleProperty = new Property<>(instance,7, 7, String.class, "subTitle");
    @SuppressWarnings("unchecked")
    public static final Property<ObNiv>[] allProperties = new Property[]{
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
        return "ObNiv";
    }

    @Override
    public Class<ObNiv> getEntityClass() {
        return ObNiv.class;
    }

    @Override
    public int getEntityId() {
        // Each descriptor shown returns a distinct entity id.
        return 31;
    }

    @Override
    public String getEntityName() {
        return "ObNiv";
    }

    @Override
    public IdGetter<ObNiv> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<ObNiv> getCursorFactory() {
        return cursorFactory;
    }

    public static final class ObNivIdGetter implements IdGetter<ObNiv> {
        @Override
        public long getId(ObNiv object) {
            return object.Id;
        }
    }

    @Override
    public Property<ObNiv> getIdProperty() {
        return idProperty;
    }

    @Override
    public Property<ObNiv>[] getAllProperties() {
        // Exposes the shared static array directly, so edits reach every caller.
        return allProperties;
    }
}
