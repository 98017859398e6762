/*
 * Maps ObRef objects for ObjectBox with a shared instance, three Property descriptors, an id
 * getter and a cursor factory, all static and created once at class load. vid is the only
 * descriptor given its own field.
 */
package com.obsavan.mbivilia.models;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * Properties for entity "ObRef".
 */
public final class RefEntity implements EntityInfo<ObRef> {

  /**
   * Placed first so the Property constructors below receive it non-null.
   */
  public final static RefEntity __INSTANCE = new RefEntity();

  public final static Property<ObRef> vid =
      new Property<>(__INSTANCE, 1, 2, int.class, "vid");

  /**
   * Ordinals 0 to 2 match the array positions, with the id property at 0.
   */
  @SuppressWarnings("unchecked")
  public final static Property<ObRef>[] __ALL_PROPERTIES = new Property[]{
      new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id"),
      vid,
      new Property<>(__INSTANCE, 2, 3, String.class, "refs")
  };

  @Override
  public final Property<ObRef>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  public final static RefIdGetter __ID_GETTER = new RefIdGetter();

  /** Returns the getter that reads the ID of an entity object. */
  @Override
  public final IdGetter<ObRef> getIdGetter() {
    return  __ID_GETTER;
  }

  public final static ObRefCursor.RefCursorFactory __CURSOR_FACTORY =
      new ObRefCursor.RefCursorFactory();

  @Override
  public final CursorFactory<ObRef> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public final String getDbName() {
    return "ObRef";
  }

  @Override
  public final String getEntityName() {
    return "ObRef";
  }

  @Override
  public final Property<ObRef> getIdProperty() {
    // Depends on the id property staying at index 0.
    return __ALL_PROPERTIES[0];
  }

  @Override
  public final Class<ObRef> getEntityClass() {
    return ObRef.class;
  }

  @Override
  public final int getEntityId() {
    return 26;
  }

  public static final class RefIdGetter implements IdGetter<ObRef> {
    @Override
    public long getId(ObRef object) {
      // Null input throws NullPointerException.
      return object.id;
    }
  }
}
