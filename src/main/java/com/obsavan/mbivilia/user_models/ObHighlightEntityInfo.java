/*
 * Gives ObjectBox the description of ObHighlight, with entity id 5 and seven properties: the long
 * key, an int verse id, four String columns and a boolean flag. The static block creates the
 * singleton and then the properties bound to it, and it collects them in ordinal order. The
 * overridden getters expose the static objects, and the nested id getter reads an object's key.
 */
package com.obsavan.mbivilia.user_models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ObHighlightEntityInfo implements EntityInfo<ObHighlight> {
    public static final String __DB_NAME = "ObHighlight";
    public static final int __ENTITY_ID = 5;
    public static final String __ENTITY_NAME = "ObHighlight";

    public static final Property<ObHighlight> Id;
    public static final Class<ObHighlight> __ENTITY_CLASS = ObHighlight.class;
    /**
     * The factory comes from the nested class in ObHighlightCursor and is created by this
     * initializer before the static block runs.
     */
    public static final CursorFactory<ObHighlight> __CURSOR_FACTORY = new ObHighlightCursor.ObHighlightCursorFactory();
    static final ObHighlightIdGetter __ID_GETTER = new ObHighlightIdGetter();
    public static final ObHighlightEntityInfo __INSTANCE;
    public static final Property<ObHighlight> verseId;
    public static final Property<ObHighlight> hid;
    public static final Property<ObHighlight> version;
    public static final Property<ObHighlight> verseText;
    public static final Property<ObHighlight> dateHighModified;
    public static final Property<ObHighlight> synced;
    public static final Property<ObHighlight>[] __ALL_PROPERTIES;

    public static final Property<ObHighlight> __ID_PROPERTY;

    static {
        // Each Property constructor below receives this instance, so it has to be assigned first.
        __INSTANCE = new ObHighlightEntityInfo();
        // Ordinal 0, property id 1, type long. The true argument flags it as the id property, and
        // the last argument gives its database name.
        Id = new Property<>(__INSTANCE, 0, 1, long.class, "Id", true, "Id");
        verseId = new Property<>(__INSTANCE, 1, 2, int.class, "verseId");
        // hid is stored as String, whereas verseId just above is an int; the two are separate
        // columns.
        hid = new Property<>(__INSTANCE, 2, 3, String.class, "hid");
        version = new Property<>(__INSTANCE, 3, 4, String.class, "version");
        verseText = new Property<>(__INSTANCE, 4, 5, String.class, "verseText");
        dateHighModified = new Property<>(__INSTANCE, 5, 6, String.class, "dateHighModified");
        synced = new Property<>(__INSTANCE, 6, 7, boolean.class, "synced");
        // Seven entries, where index equals ordinal, so dateHighModified, ordinal 5, is at index
        // 5.
        __ALL_PROPERTIES = new Property[] {Id, verseId, hid, version, verseText, dateHighModified, synced};
        __ID_PROPERTY = Id;
    }

    public Property<ObHighlight>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public CursorFactory<ObHighlight> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public IdGetter<ObHighlight> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<ObHighlight> getIdProperty() {
        return __ID_PROPERTY;
    }

    public String getDbName() {
        // Must match __DB_NAME.
        return "ObHighlight";
    }

    public Class<ObHighlight> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public int getEntityId() {
        // Must match __ENTITY_ID.
        return 5;
    }

    public String getEntityName() {
        return "ObHighlight";
    }

    public static final class ObHighlightIdGetter implements IdGetter<ObHighlight> {
        public long getId(ObHighlight entity) {
            // The key is taken straight from the public Id field.
            return entity.Id;
        }
    }
}
