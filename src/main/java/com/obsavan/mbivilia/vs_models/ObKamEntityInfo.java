/*
 * Describes the ObKam entity to ObjectBox: its name, numeric entity id, id accessor, cursor
 * factory and ten-entry property list. All state is static and built once when the class loads.
 * The singleton instance is passed into every Property so each property points back at this
 * descriptor.
 */
package com.obsavan.mbivilia.vs_models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ObKamEntityInfo implements EntityInfo<ObKam> {

    public static final ObKamCursor.ObKamCursorFactory cursorFactory = new ObKamCursor.ObKamCursorFactory();
    public static final ObKamIdGetter idGetter = new ObKamIdGetter();
    /**
     * Declared before the properties because Java runs static initializers top to bottom; placed
     * below them, every Property would receive null.
     */
    public static final ObKamEntityInfo instance = new ObKamEntityInfo();

    public static final Property<ObKam> idProperty = new Property<>(instance, 0, 1, long.class, "Id", true, "Id");

    public static final Property<ObKam> verseIdProperty = new Property<>(instance,1, 2, int.class, "verseId");
    public static final Property<ObKam> bookIdProperty = new Property<>(instance,2, 3, int.class, "bookId");
    public static final Property<ObKam> chapterNumberProperty = new Property<>(instance,3, 4, int.class, "chapterNumber");
    public static final Property<ObKam> verseNumberProperty = new Property<>(instance,4, 5, int.class, "verseNumber");
    public static final Property<ObKam> verseTextProperty = new Property<>(instance,5, 6, String.class, "verseText");
    /**
     * Ordinal 7 matches this property's slot in allProperties, after version at slot 6, not its
     * order of declaration here.
     */
    public static final Property<ObKam> subTitleProperty = new Property<>(instance,7, 7, String.class, "subTitle");
    /**
     * Each entry's index equals its ordinal, 0 to 9; version, footNote and references exist only
     * here, and version pairs ordinal 6 with property id 10.
     */
    @SuppressWarnings("unchecked")
    public static final Property<ObKam>[] allProperties = new Property[]{
        idProperty,
        verseIdProperty,
        bookIdProperty,
        chapterNumberProperty,
        verseNumberProperty,
        verseTextProperty,
        new Property<>(instance,6, 10, String.class, "version"),
        subTitleProperty,
        new Property<>(instance,8, 8, String.class, "footNote"),
        new Property<>(instance, 9, 9, String.class, "references")
    };

    @Override
    public String getDbName() {
        return "ObKam";
    }

    @Override
    public Class<ObKam> getEntityClass() {
        return ObKam.class;
    }

    @Override
    public int getEntityId() {
        // Entity id reported to ObjectBox; each descriptor shown returns a different value.
        return 29;
    }

    @Override
    public String getEntityName() {
        return "ObKam";
    }

    @Override
    public IdGetter<ObKam> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<ObKam> getCursorFactory() {
        return cursorFactory;
    }

    public static final class ObKamIdGetter implements IdGetter<ObKam> {
        @Override
        public long getId(ObKam object) {
            // Reads the public Id field directly, so a null object throws NullPointerException.
            return object.Id;
        }
    }

    @Override
    public Property<ObKam> getIdProperty() {
        return idProperty;
    }

    @Override
    public Property<ObKam>[] getAllProperties() {
        // Hands out the shared static array itself, so writing into it changes the list for every
        // caller.
        return allProperties;
    }
}
