/*
 * Describes the ObBookmark entity to the ObjectBox store: its database name, numeric entity id,
 * six mapped properties, the cursor factory used to read and write rows, and how to read an
 * object's id. Static initialization builds the single descriptor first and then each Property
 * bound to it, so the accessor methods only return these prebuilt shared objects.
 */
package com.obsavan.mbivilia.user_models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ObBookmarkEntityInfo implements EntityInfo<ObBookmark> {
    public static final String __DB_NAME = "ObBookmark";
    public static final int __ENTITY_ID = 3;
    public static final String __ENTITY_NAME = "ObBookmark";

    public static final Property<ObBookmark> Id;
    public static final Class<ObBookmark> __ENTITY_CLASS = ObBookmark.class;
    /**
     * Field initializers above the static block run first in textual order, so this factory and
     * the id getter exist before the block starts.
     */
    public static final CursorFactory<ObBookmark> __CURSOR_FACTORY = new ObBookmarkCursor.ObBookmarkCursorFactory();
    static final ObBookmarkIdGetter __ID_GETTER = new ObBookmarkIdGetter();
    public static final ObBookmarkEntityInfo __INSTANCE;
    public static final Property<ObBookmark> bookmarkId;
    public static final Property<ObBookmark> comment;
    public static final Property<ObBookmark> bkDateModified;
    public static final Property<ObBookmark> bookmarkColor;
    public static final Property<ObBookmark> synced;
    public static final Property<ObBookmark>[] __ALL_PROPERTIES;

    public static final Property<ObBookmark> __ID_PROPERTY;

    static {
        // The descriptor must exist before any Property is built, because each Property
        // constructor below takes it as its owning entity.
        __INSTANCE = new ObBookmarkEntityInfo();
        // The arguments are owner, ordinal, model property id, Java type, name, then true to mark
        // the id property, then its database name; here ordinal 0 maps to property id 1.
        Id = new Property<>(__INSTANCE, 0, 1, long.class, "Id", true, "Id");
        bookmarkId = new Property<>(__INSTANCE, 1, 2, int.class, "bookmarkId");
        comment = new Property<>(__INSTANCE, 2, 3, String.class, "comment");
        bkDateModified = new Property<>(__INSTANCE, 3, 4, String.class, "bkDateModified");
        bookmarkColor = new Property<>(__INSTANCE, 4, 5, String.class, "bookmarkColor");
        synced = new Property<>(__INSTANCE, 5, 6, boolean.class, "synced");
        // Array position must equal each Property's ordinal, so comment, ordinal 2, sits at index
        // 2.
        __ALL_PROPERTIES = new Property[] {Id, bookmarkId, comment, bkDateModified, bookmarkColor, synced};
        __ID_PROPERTY = Id;
    }

    public Property<ObBookmark>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public CursorFactory<ObBookmark> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public IdGetter<ObBookmark> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<ObBookmark> getIdProperty() {
        return __ID_PROPERTY;
    }

    public String getDbName() {
        // Repeats the literal in __DB_NAME, so the two must change together.
        return "ObBookmark";
    }

    public Class<ObBookmark> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public int getEntityId() {
        return 3;
    }

    public String getEntityName() {
        return "ObBookmark";
    }

    public static final class ObBookmarkIdGetter implements IdGetter<ObBookmark> {
        /**
         * Reads the public Id field directly, the same value the Id property at ordinal 0 maps.
         */
        public long getId(ObBookmark entity) {
            return entity.Id;
        }
    }
}
