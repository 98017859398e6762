/*
 * Describes the ObPrice entity to ObjectBox: its names, its entity id, its three properties and
 * their order, which property is the id, how to read an object's id and how to make cursors for
 * it. Each getter returns one of the static constants, so the store gets the same shared objects
 * on every call.
 */
package com.obsavan.mbivilia.user_models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ObPriceEntityInfo implements EntityInfo<ObPrice> {
  public static final String __DB_NAME = "ObPrice";

  public static final int __ENTITY_ID = 9;

  public static final String __ENTITY_NAME = "ObPrice";

  public static final Class<ObPrice> __ENTITY_CLASS = ObPrice.class;

  public static final CursorFactory<ObPrice> __CURSOR_FACTORY = new ObPriceCursor.PriceCursorFactory();

  static final ObPriceIdGetter __ID_GETTER = new ObPriceIdGetter();

  /**
   * Must be initialised before the Property constants below, because each one passes this instance
   * to its constructor. Java runs static initialisers from top to bottom, so moving this line
   * lower would hand them null.
   */
  public static final ObPriceEntityInfo __INSTANCE = new ObPriceEntityInfo();

  /**
   * The arguments are the ordinal (the position in __ALL_PROPERTIES), the property id, the Java
   * type and the name. Only Id carries the extra true flag that marks it as the id property.
   */
  public static final Property<ObPrice> Id = new Property<>(__INSTANCE, 0, 1, long.class, "Id", true, "Id");

  public static final Property<ObPrice> amount = new Property<>(__INSTANCE, 1, 2, int.class, "amount");

  public static final Property<ObPrice> subDays = new Property<>(__INSTANCE, 2, 3, int.class, "subDays");

  @SuppressWarnings("unchecked")
  public static final Property<ObPrice>[] __ALL_PROPERTIES = new Property[]{
      Id,
      amount,
      subDays
  };

  public static final Property<ObPrice> __ID_PROPERTY = Id;

  @Override
  public Property<ObPrice>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<ObPrice> getIdProperty() {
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
  public Class<ObPrice> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public IdGetter<ObPrice> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<ObPrice> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  public static final class ObPriceIdGetter implements IdGetter<ObPrice> {
    @Override
    public long getId(ObPrice object) {
      return object.Id;
    }
  }
}
