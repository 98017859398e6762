/*
 * Supplies ObjectBox with the metadata for ObNotification, with entity id 27 and eleven
 * properties. The static block creates the singleton and then each Property bound to it. It fills
 * the all-properties array by ordinal, and the getters return these shared objects. Unlike the
 * other entities, the model property ids here do not follow the ordinals.
 */
package com.obsavan.mbivilia.user_models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ObNotificationEntityInfo implements EntityInfo<ObNotification> {
    public static final String __DB_NAME = "ObNotification";
    public static final int __ENTITY_ID = 27;
    public static final String __ENTITY_NAME = "ObNotification";

    public static final Property<ObNotification> Id;
    public static final Class<ObNotification> __ENTITY_CLASS = ObNotification.class;
    /**
     * The factory is NotificationCursorFactory, nested in ObNotificationCursor.
     */
    public static final CursorFactory<ObNotification> __CURSOR_FACTORY = new ObNotificationCursor.NotificationCursorFactory();
    static final ObNotificationIdGetter __ID_GETTER = new ObNotificationIdGetter();
    public static final ObNotificationEntityInfo __INSTANCE;
    public static final Property<ObNotification> ntfId;
    public static final Property<ObNotification> ntfType;
    public static final Property<ObNotification> ntfTitle;
    public static final Property<ObNotification> ntfBody;
    public static final Property<ObNotification> ntfAction;
    public static final Property<ObNotification> startDate;
    public static final Property<ObNotification> lastShowDate;
    public static final Property<ObNotification> target;
    public static final Property<ObNotification> read;
    public static final Property<ObNotification> link;
    public static final Property<ObNotification>[] __ALL_PROPERTIES;

    public static final Property<ObNotification> __ID_PROPERTY;

    static {
        // Assigned before the properties, since each Property constructor receives it.
        __INSTANCE = new ObNotificationEntityInfo();
        // The id property: ordinal 0, model id 1, with the true flag and an explicit database
        // name.
        Id = new Property<>(__INSTANCE, 0, 1, long.class, "Id", true, "Id");
        ntfId = new Property<>(__INSTANCE, 1, 2, String.class, "ntfId");
        ntfType = new Property<>(__INSTANCE, 2, 3, int.class, "ntfType");
        ntfTitle = new Property<>(__INSTANCE, 3, 4, String.class, "ntfTitle");
        ntfBody = new Property<>(__INSTANCE, 4, 5, String.class, "ntfBody");
        ntfAction = new Property<>(__INSTANCE, 5, 6, String.class, "ntfAction");
        // The ordinal is the array position, but the second number is a fixed model id that need
        // not match it. startDate has ordinal 6 but id 14, and lastShowDate has ordinal 7 but id
        // 15. Both are stored as long values.
        startDate = new Property<>(__INSTANCE, 6, 14, long.class, "startDate");
        lastShowDate = new Property<>(__INSTANCE, 7, 15, long.class, "lastShowDate");
        // The ids continue out of sequence: target is ordinal 8 with id 10, read is ordinal 9 with
        // id 11, and link is ordinal 10 with id 13. No property here uses id 7, 8, 9 or 12.
        target = new Property<>(__INSTANCE, 8, 10, int.class, "target");
        read = new Property<>(__INSTANCE, 9, 11, boolean.class, "read");
        link = new Property<>(__INSTANCE, 10, 13, String.class, "link");
        // The array order follows the ordinals 0 to 10, not the model ids, so link, with id 13,
        // still sits at index 10.
        __ALL_PROPERTIES = new Property[] {Id, ntfId, ntfType, ntfTitle, ntfBody, ntfAction, startDate, lastShowDate, target, read, link};
        __ID_PROPERTY = Id;
    }

    public Property<ObNotification>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public CursorFactory<ObNotification> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public IdGetter<ObNotification> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<ObNotification> getIdProperty() {
        return __ID_PROPERTY;
    }

    public String getDbName() {
        // Must match __DB_NAME.
        return "ObNotification";
    }

    public Class<ObNotification> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public int getEntityId() {
        // Must match __ENTITY_ID.
        return 27;
    }

    public String getEntityName() {
        return "ObNotification";
    }

    public static final class ObNotificationIdGetter implements IdGetter<ObNotification> {
        public long getId(ObNotification entity) {
            // Returns the long from the public Id field of the given entity.
            return entity.Id;
        }
    }
}
