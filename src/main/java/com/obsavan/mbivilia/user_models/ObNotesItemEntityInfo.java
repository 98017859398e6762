/*
 * Describes the ObNotesItem entity to ObjectBox with entity id 8 and eleven properties. Besides
 * the key, it has eight String columns, including the three date fields, a boolean synced flag and
 * an int noteState. The static block first creates the single descriptor, then builds each
 * Property against it and gathers them in ordinal order. The getters return only these static
 * objects, and the nested id getter reads the key from an instance.
 */
package com.obsavan.mbivilia.user_models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ObNotesItemEntityInfo implements EntityInfo<ObNotesItem> {
    public static final String __DB_NAME = "ObNotesItem";
    public static final int __ENTITY_ID = 8;
    public static final String __ENTITY_NAME = "ObNotesItem";

    public static final Property<ObNotesItem> Id;
    public static final Class<ObNotesItem> __ENTITY_CLASS = ObNotesItem.class;
    /**
     * The factory is NotesItemCursorFactory inside ObNotesItemCursor, created by a field
     * initializer that runs before the static block.
     */
    public static final CursorFactory<ObNotesItem> __CURSOR_FACTORY = new ObNotesItemCursor.NotesItemCursorFactory();
    static final ObNotesItemIdGetter __ID_GETTER = new ObNotesItemIdGetter();
    public static final ObNotesItemEntityInfo __INSTANCE;
    public static final Property<ObNotesItem> noteTitle;
    public static final Property<ObNotesItem> noteBody;
    public static final Property<ObNotesItem> dateCreated;
    public static final Property<ObNotesItem> noteDateModified;
    public static final Property<ObNotesItem> notePreacher;
    public static final Property<ObNotesItem> noteLocation;
    public static final Property<ObNotesItem> noteCode;
    public static final Property<ObNotesItem> synced;
    public static final Property<ObNotesItem> dateTrashed;
    public static final Property<ObNotesItem> noteState;
    public static final Property<ObNotesItem>[] __ALL_PROPERTIES;

    public static final Property<ObNotesItem> __ID_PROPERTY;

    static {
        // Created first because every Property below is constructed with this instance as its
        // entity.
        __INSTANCE = new ObNotesItemEntityInfo();
        // The key property: ordinal 0, model id 1, long. The true flag and the trailing name mark
        // it as the id.
        Id = new Property<>(__INSTANCE, 0, 1, long.class, "Id", true, "Id");
        noteTitle = new Property<>(__INSTANCE, 1, 2, String.class, "noteTitle");
        noteBody = new Property<>(__INSTANCE, 2, 3, String.class, "noteBody");
        // The three date properties, dateCreated, noteDateModified and dateTrashed, are all typed
        // String, so ObjectBox stores and compares them as text, not as numbers.
        dateCreated = new Property<>(__INSTANCE, 3, 4, String.class, "dateCreated");
        noteDateModified = new Property<>(__INSTANCE, 4, 5, String.class, "noteDateModified");
        notePreacher = new Property<>(__INSTANCE, 5, 6, String.class, "notePreacher");
        noteLocation = new Property<>(__INSTANCE, 6, 7, String.class, "noteLocation");
        noteCode = new Property<>(__INSTANCE, 7, 8, String.class, "noteCode");
        // Each property here uses its ordinal plus one as its model id, so synced, ordinal 8, has
        // id 9.
        synced = new Property<>(__INSTANCE, 8, 9, boolean.class, "synced");
        dateTrashed = new Property<>(__INSTANCE, 9, 10, String.class, "dateTrashed");
        // noteState, the last property at ordinal 10 and id 11, is the only int column.
        noteState = new Property<>(__INSTANCE, 10, 11, int.class, "noteState");
        // Eleven entries, each at the index of its ordinal, so the array must be reordered
        // whenever an ordinal changes.
        __ALL_PROPERTIES = new Property[] {Id, noteTitle, noteBody, dateCreated, noteDateModified, notePreacher, noteLocation, noteCode, synced, dateTrashed, noteState};
        __ID_PROPERTY = Id;
    }

    public Property<ObNotesItem>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public CursorFactory<ObNotesItem> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public IdGetter<ObNotesItem> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<ObNotesItem> getIdProperty() {
        return __ID_PROPERTY;
    }

    public String getDbName() {
        // Duplicates __DB_NAME; keep the two in step.
        return "ObNotesItem";
    }

    public Class<ObNotesItem> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public int getEntityId() {
        // Duplicates __ENTITY_ID.
        return 8;
    }

    public String getEntityName() {
        return "ObNotesItem";
    }

    public static final class ObNotesItemIdGetter implements IdGetter<ObNotesItem> {
        public long getId(ObNotesItem entity) {
            // Reads the public Id field directly.
            return entity.Id;
        }
    }
}
