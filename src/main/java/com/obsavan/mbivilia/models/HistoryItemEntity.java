/*
 * Maps ObHistoryItem objects for ObjectBox through a shared instance, static Property descriptors,
 * an id getter and a cursor factory, all built once at class load. The id and dateCreated
 * descriptors are named fields that other code can refer to. The same two objects also sit in
 * __ALL_PROPERTIES.
 */
package com.obsavan.mbivilia.models;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * Properties for entity "ObHistoryItem".
 */
public final class HistoryItemEntity implements EntityInfo<ObHistoryItem> {

  /**
   * Declared first so the Property constructors below receive a non-null owner.
   */
  public final static HistoryItemEntity __INSTANCE = new HistoryItemEntity();

  public final static Property<ObHistoryItem> id =
      new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public final static Property<ObHistoryItem> dateCreated =
      new Property<>(__INSTANCE, 5, 6, long.class, "dateCreated");

  /**
   * Second arguments run 0 to 5 in array order. The id and dateCreated entries are the same
   * objects as the static fields above, not copies.
   */
  @SuppressWarnings("unchecked")
  public final static Property<ObHistoryItem>[] __ALL_PROPERTIES = new Property[]{
      id,
      new Property<>(__INSTANCE, 1, 2, int.class, "verseId"),
      new Property<>(__INSTANCE, 2, 3, String.class, "bookName"),
      new Property<>(__INSTANCE, 3, 4, int.class, "chapterNumber"),
      new Property<>(__INSTANCE, 4, 5, int.class, "verseNumber"),
      dateCreated
  };

  @Override
  public final Property<ObHistoryItem>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  public final static HistoryItemIdGetter __ID_GETTER = new HistoryItemIdGetter();

  /** Returns the getter that reads the ID of an entity object. */
  @Override
  public final IdGetter<ObHistoryItem> getIdGetter() {
    return  __ID_GETTER;
  }

  public final static ObHistoryItemCursor.HistoryItemCursorFactory __CURSOR_FACTORY =
      new ObHistoryItemCursor.HistoryItemCursorFactory();

  @Override
  public final CursorFactory<ObHistoryItem> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public final String getDbName() {
    return "ObHistoryItem";
  }

  @Override
  public final String getEntityName() {
    return "ObHistoryItem";
  }

  @Override
  public final Property<ObHistoryItem> getIdProperty() {
    // Returns the field rather than an array entry; both are the same object at index 0.
    return id;
  }

  @Override
  public final Class<ObHistoryItem> getEntityClass() {
    return ObHistoryItem.class;
  }

  @Override
  public final int getEntityId() {
    return 6;
  }

  public static final class HistoryItemIdGetter implements IdGetter<ObHistoryItem> {
    @Override
    public long getId(ObHistoryItem object) {
      // Reads the public field directly; null input throws NullPointerException.
      return object.id;
    }
  }
}
