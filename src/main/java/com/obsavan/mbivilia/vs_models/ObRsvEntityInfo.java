/*
 * Supplies ObjectBox with the static description of ObRsv: names, the entity id, an id getter, a
 * cursor factory and ten properties. All of these objects are created once at class load. Every
 * Property refers back to the singleton instance, and ObjectBox reaches each part through the
 * overridden getters.
 */
package com.obsavan.mbivilia.vs_models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ObRsvEntityInfo implements EntityInfo<ObRsv> {

    public static final ObRsvCursor.ObRsvCursorFactory cursorFactory = new ObRsvCursor.ObRsvCursorFactory();
    public static final ObRsvIdGetter idGetter = new ObRsvIdGetter();
    /**
     * Kept above the properties because each Property constructor takes this instance, and static
     * fields are set in the order written.
     */
    public static final ObRsvEntityInfo instance = new ObRsvEntityInfo();

    public static final Property<ObRsv> idProperty = new Property<>(instance, 0, 1, long.class, "Id", true, "Id");

    public static final Property<ObRsv> verseIdProperty = new Property<>(instance,1, 2, int.class, "verseId");
    public static final Property<ObRsv> bookIdProperty = new Property<>(instance,2, 3, int.class, "bookId");
    public static final Property<ObRsv> chapterNumberProperty = new Property<>(instance,3, 4, int.class, "chapterNumber");
    public static final Property<ObRsv> verseNumberProperty = new Property<>(instance,4, 5, int.class, "verseNumber");
    public static final Property<ObRsv> verseTextProperty = new Property<>(instance,5, 6, String.class, "verseText");
    /**
     * Ordinal 7, after version at 6, so the ordinal matches this property's position in
     * allProperties.
     */
    public static final Property<ObRsv> subTitleProperty = new Property<>(instance,7, 7, String.class, "subTitle");
    @SuppressWarnings("unchecked")
    public static final Property<ObRsv>[] allProperties = new Property[]{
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
        return "ObRsv";
    }

    @Override
    public Class<ObRsv> getEntityClass() {
        return ObRsv.class;
    }

    @Override
    public int getEntityId() {
        // Differs from the entity ids of the other descriptors shown.
        return 32;
    }

    @Override
    public String getEntityName() {
        return "ObRsv";
    }

    @Override
    public IdGetter<ObRsv> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<ObRsv> getCursorFactory() {
        return cursorFactory;
    }

    public static final class ObRsvIdGetter implements IdGetter<ObRsv> {
        @Override
        public long getId(ObRsv object) {
            // Reads the object's Id field directly; a null object throws NullPointerException.
            return object.Id;
        }
    }

    @Override
    public Property<ObRsv> getIdProperty() {
        return idProperty;
    }

    @Override
    public Property<ObRsv>[] getAllProperties() {
        // The returned array is the shared static one, so writes into it affect all callers.
        return allProperties;
    }
}
