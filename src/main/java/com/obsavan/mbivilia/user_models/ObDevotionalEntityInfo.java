/*
 * Supplies ObjectBox with the metadata for the ObDevotional entity: name, entity id 24, seven
 * properties, a cursor factory and an id reader. The static block creates the single instance and
 * then the properties that point back to it. It fills the shared all-properties array in ordinal
 * order, and every getter returns one of these static objects without building anything per call.
 */
package com.obsavan.mbivilia.user_models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ObDevotionalEntityInfo implements EntityInfo<ObDevotional> {
    public static final String __DB_NAME = "ObDevotional";
    public static final int __ENTITY_ID = 24;
    public static final String __ENTITY_NAME = "ObDevotional";

    public static final Property<ObDevotional> Id;
    public static final Class<ObDevotional> __ENTITY_CLASS = ObDevotional.class;
    /**
     * Built by a field initializer, which runs before the static block below because it comes
     * earlier in the class.
     */
    public static final CursorFactory<ObDevotional> __CURSOR_FACTORY = new ObDevotionalCursor.ObDevotionalCursorFactory();
    static final ObDevotionalIdGetter __ID_GETTER = new ObDevotionalIdGetter();
    public static final ObDevotionalEntityInfo __INSTANCE;
    public static final Property<ObDevotional> verseOfTheDay;
    public static final Property<ObDevotional> devotionalDay;
    public static final Property<ObDevotional> devTitle;
    public static final Property<ObDevotional> devAuthor;
    public static final Property<ObDevotional> devotionalBody;
    public static final Property<ObDevotional> devotionalIntro;
    public static final Property<ObDevotional>[] __ALL_PROPERTIES;

    public static final Property<ObDevotional> __ID_PROPERTY;

    static {
        // Created before the properties because each one is constructed with this instance as its
        // entity.
        __INSTANCE = new ObDevotionalEntityInfo();
        // The true flag marks the id property. Unlike the other six, this constructor is also
        // given an explicit database name.
        Id = new Property<>(__INSTANCE, 0, 1, long.class, "Id", true, "Id");
        verseOfTheDay = new Property<>(__INSTANCE, 1, 2, String.class, "verseOfTheDay");
        // The one int column among this entity's String columns; ordinal 2 maps to property id 3,
        // and every property here uses ordinal plus one as its id.
        devotionalDay = new Property<>(__INSTANCE, 2, 3, int.class, "devotionalDay");
        devTitle = new Property<>(__INSTANCE, 3, 4, String.class, "devTitle");
        devAuthor = new Property<>(__INSTANCE, 4, 5, String.class, "devAuthor");
        devotionalBody = new Property<>(__INSTANCE, 5, 6, String.class, "devotionalBody");
        devotionalIntro = new Property<>(__INSTANCE, 6, 7, String.class, "devotionalIntro");
        // Index order must follow the ordinals 0 to 6, so devotionalIntro, ordinal 6, is the last
        // element.
        __ALL_PROPERTIES = new Property[] {Id, verseOfTheDay, devotionalDay, devTitle, devAuthor, devotionalBody, devotionalIntro};
        __ID_PROPERTY = Id;
    }

    /**
     * Returns the same static array on every call, not a copy.
     */
    public Property<ObDevotional>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public CursorFactory<ObDevotional> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public IdGetter<ObDevotional> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<ObDevotional> getIdProperty() {
        return __ID_PROPERTY;
    }

    public String getDbName() {
        return "ObDevotional";
    }

    public Class<ObDevotional> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public int getEntityId() {
        // Must stay equal to __ENTITY_ID.
        return 24;
    }

    public String getEntityName() {
        return "ObDevotional";
    }

    public static final class ObDevotionalIdGetter implements IdGetter<ObDevotional> {
        /**
         * Returns the long held in the entity's public Id field, the field the Id property maps.
         */
        public long getId(ObDevotional entity) {
            return entity.Id;
        }
    }
}
