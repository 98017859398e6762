/*
 * Gives ObjectBox the metadata for ObTransaction2: its entity names and id, twelve typed
 * properties, the id property, an id reader and the cursor factory. Each override returns a static
 * constant, so every call yields the same shared objects. The properties have ordinals 0 to 11 and
 * property ids 1 to 12, and __ALL_PROPERTIES lists them in ordinal order.
 */
package com.obsavan.mbivilia.user_models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ObTransaction2EntityInfo implements EntityInfo<ObTransaction2> {
  public static final String __DB_NAME = "ObTransaction2";

  public static final int __ENTITY_ID = 20;

  public static final String __ENTITY_NAME = "ObTransaction2";

  public static final Class<ObTransaction2> __ENTITY_CLASS = ObTransaction2.class;

  public static final CursorFactory<ObTransaction2> __CURSOR_FACTORY = new ObTransaction2Cursor.Transaction2CursorFactory();

  static final ObTransaction2IdGetter __ID_GETTER = new ObTransaction2IdGetter();

  /**
   * Created before the Property constants that take it as their owner. Static initialisers run in
   * source order, so placing this after them would leave them holding null.
   */
  public static final ObTransaction2EntityInfo __INSTANCE = new ObTransaction2EntityInfo();

  /**
   * The trailing true marks Id as the id column, and it is the only property flagged this way. Its
   * long value is what ObTransaction2IdGetter returns.
   */
  public static final Property<ObTransaction2> Id = new Property<>(__INSTANCE, 0, 1, long.class, "Id", true, "Id");

  public static final Property<ObTransaction2> transactionId = new Property<>(__INSTANCE, 1, 2, String.class, "transactionId");

  public static final Property<ObTransaction2> paidAmount = new Property<>(__INSTANCE, 2, 3, int.class, "paidAmount");

  public static final Property<ObTransaction2> transactionDate = new Property<>(__INSTANCE, 3, 4, String.class, "transactionDate");

  public static final Property<ObTransaction2> phoneNumber = new Property<>(__INSTANCE, 4, 5, String.class, "phoneNumber");

  public static final Property<ObTransaction2> emailAddress = new Property<>(__INSTANCE, 5, 6, String.class, "emailAddress");

  public static final Property<ObTransaction2> owner = new Property<>(__INSTANCE, 6, 7, String.class, "owner");

  public static final Property<ObTransaction2> paymentMethod = new Property<>(__INSTANCE, 7, 8, String.class, "paymentMethod");

  public static final Property<ObTransaction2> transactionStatus = new Property<>(__INSTANCE, 8, 9, int.class, "transactionStatus");

  public static final Property<ObTransaction2> otherDetails = new Property<>(__INSTANCE, 9, 10, String.class, "otherDetails");

  public static final Property<ObTransaction2> usageDays = new Property<>(__INSTANCE, 10, 11, int.class, "usageDays");

  public static final Property<ObTransaction2> synced = new Property<>(__INSTANCE, 11, 12, boolean.class, "synced");

  /**
   * Built after all twelve constants, so none of its entries is null. Entry i is the property
   * whose ordinal is i, for example entry 11 is synced.
   */
  @SuppressWarnings("unchecked")
  public static final Property<ObTransaction2>[] __ALL_PROPERTIES = new Property[]{
      Id,
      transactionId,
      paidAmount,
      transactionDate,
      phoneNumber,
      emailAddress,
      owner,
      paymentMethod,
      transactionStatus,
      otherDetails,
      usageDays,
      synced
  };

  /**
   * Refers to the same object as Id, so getIdProperty and the Id constant are interchangeable.
   */
  public static final Property<ObTransaction2> __ID_PROPERTY = Id;

  @Override
  public Property<ObTransaction2>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<ObTransaction2> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public Class<ObTransaction2> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public IdGetter<ObTransaction2> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<ObTransaction2> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  /**
   * Reads the public Id field directly rather than going through an accessor.
   */
  public static final class ObTransaction2IdGetter implements IdGetter<ObTransaction2> {
    @Override
    public long getId(ObTransaction2 object) {
      return object.Id;
    }
  }
}
