/*
 * Provides ObjectBox with the mapping for ObVersion: a shared instance, seven Property
 * descriptors, an id getter and a cursor factory, all static and built once at class load. id,
 * versionCode and downloaded are named fields reused as array entries. versionTitle,
 * versionDescription, link and src live only in the array.
 */
package com.obsavan.mbivilia.models;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * Properties for entity "ObVersion".
 */
public final class VersionEntity implements EntityInfo<ObVersion> {

  /**
   * Must precede the Property fields, which take it as owner during static initialization.
   */
  public final static VersionEntity __INSTANCE = new VersionEntity();

  public final static Property<ObVersion> id =
      new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public final static Property<ObVersion> versionCode =
      new Property<>(__INSTANCE, 1, 2, String.class, "versionCode");

  /**
   * Ordinal 6 matches its last position in __ALL_PROPERTIES.
   */
  public final static Property<ObVersion> downloaded =
      new Property<>(__INSTANCE, 6, 7, boolean.class, "downloaded");

  /**
   * Second arguments run 0 to 6 in array order.
   */
  @SuppressWarnings("unchecked")
  public final static Property<ObVersion>[] __ALL_PROPERTIES = new Property[]{
      id,
      versionCode,
      new Property<>(__INSTANCE, 2, 3, String.class, "versionTitle"),
      new Property<>(__INSTANCE, 3, 4, String.class, "versionDescription"),
      new Property<>(__INSTANCE, 4, 5, String.class, "link"),
      new Property<>(__INSTANCE, 5, 6, int.class, "src"),
      downloaded
  };

  @Override
  public final Property<ObVersion>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  public final static VersionIdGetter __ID_GETTER = new VersionIdGetter();

  /** Returns the getter that reads the ID of an entity object. */
  @Override
  public final IdGetter<ObVersion> getIdGetter() {
    return  __ID_GETTER;
  }

  public final static ObVersionCursor.VersionCursorFactory __CURSOR_FACTORY =
      new ObVersionCursor.VersionCursorFactory();

  @Override
  public final CursorFactory<ObVersion> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public final String getDbName() {
    return "ObVersion";
  }

  @Override
  public final String getEntityName() {
    return "ObVersion";
  }

  @Override
  public final Property<ObVersion> getIdProperty() {
    // Returns the named field, the same object as __ALL_PROPERTIES[0], so either reference gives
    // the id property.
    return id;
  }

  @Override
  public final Class<ObVersion> getEntityClass() {
    return ObVersion.class;
  }

  @Override
  public final int getEntityId() {
    return 13;
  }

  public static final class VersionIdGetter implements IdGetter<ObVersion> {
    @Override
    public long getId(ObVersion object) {
      // Null input throws NullPointerException.
      return object.id;
    }
  }
}
