/*
 * Describes ObActivationV3 to ObjectBox: its names, its entity id, every property with its ordinal
 * and model id, the id getter, and the cursor factory that produces ObActivationV3Cursor. All
 * values are static and fixed when the class loads, and the instance methods only return them, so
 * every caller shares the same Property objects.
 */
package com.obsavan.mbivilia.user_models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Metadata ObjectBox uses to map ObActivationV3 to its stored entity. There is one shared
 * instance, built once in the static block.
 */
public final class ObActivationV3Info implements EntityInfo<ObActivationV3> {
    public static final String __DB_NAME = "ObActivationV3";
    public static final int __ENTITY_ID = 36;
    public static final String __ENTITY_NAME = "ObActivationV3";

    public static final Property<ObActivationV3> Id;
    public static final Class<ObActivationV3> __ENTITY_CLASS = ObActivationV3.class;
    /**
     * Static fields initialise in text order, so this factory and the id getter exist before the
     * static block runs, and building them does not touch __INSTANCE.
     */
    public static final CursorFactory<ObActivationV3> __CURSOR_FACTORY = new ObActivationV3Cursor.ObActivationV3CursorFactory();
    static final ObActivationV3IdGetter __ID_GETTER = new ObActivationV3IdGetter();
    public static final ObActivationV3Info __INSTANCE;
    public static final Property<ObActivationV3> specialKey;
    public static final Property<ObActivationV3> accountId;
    public static final Property<ObActivationV3> activationDate;
    public static final Property<ObActivationV3> activationStatus;
    public static final Property<ObActivationV3> type;
    public static final Property<ObActivationV3> payLoad;
    public static final Property<ObActivationV3>[] __ALL_PROPERTIES;

    public static final Property<ObActivationV3> __ID_PROPERTY;

    static {
        // This must come first because every Property below is bound to __INSTANCE. Building them
        // earlier would give them a null owner.
        __INSTANCE = new ObActivationV3Info();
        // Arguments: owner, ordinal 0, model id 1, Java type, name, true to mark the id property,
        // and the stored name.
        Id = new Property<>(__INSTANCE, 0, 1, long.class, "Id", true, "Id");
        // The first number is the ordinal and equals the index in __ALL_PROPERTIES. The second is
        // the model property id.
        specialKey = new Property<>(__INSTANCE, 1, 2, String.class, "specialKey");
        accountId = new Property<>(__INSTANCE, 2, 3, String.class, "accountId");
        activationDate = new Property<>(__INSTANCE, 3, 4, String.class, "activationDate");
        activationStatus = new Property<>(__INSTANCE, 4, 5, int.class, "activationStatus");
        type = new Property<>(__INSTANCE, 5, 6, int.class, "type");
        payLoad = new Property<>(__INSTANCE, 6, 7, String.class, "payLoad");
        // Array order follows the ordinals 0 to 6, so index and ordinal agree; adding a property
        // means extending both the array and the ordinals.
        __ALL_PROPERTIES = new Property[] {Id, specialKey, accountId, activationDate, activationStatus, type, payLoad};
        __ID_PROPERTY = Id;
    }

    /**
     * Returns the shared array itself, so a caller that writes into it changes it for every other
     * user.
     */
    public Property<ObActivationV3>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public CursorFactory<ObActivationV3> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public IdGetter<ObActivationV3> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<ObActivationV3> getIdProperty() {
        return __ID_PROPERTY;
    }

    public String getDbName() {
        // Same value as __DB_NAME.
        return "ObActivationV3";
    }

    public Class<ObActivationV3> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public int getEntityId() {
        // Same value as __ENTITY_ID.
        return 36;
    }

    public String getEntityName() {
        return "ObActivationV3";
    }

    public static final class ObActivationV3IdGetter implements IdGetter<ObActivationV3> {
        public long getId(ObActivationV3 entity) {
            // A null entity throws NullPointerException. ObjectBox reads an Id of 0 as an object
            // not yet stored.
            return entity.Id;
        }
    }
}
