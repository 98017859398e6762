/*
 * Supplies ObjectBox with the mapping for ObBook: a shared instance, five Property descriptors, an
 * id getter and a cursor factory, all static and created once at class load. Only bookId has its
 * own named field; the other descriptors live only in the array.
 */
package com.obsavan.mbivilia.models;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * Properties for entity "ObBook".
 */
public final class BookEntity implements EntityInfo<ObBook> {

  /**
   * Must stay above the Property fields, which take it as their owner during static
   * initialization.
   */
  public final static BookEntity __INSTANCE = new BookEntity();

  public final static Property<ObBook> bookId =
      new Property<>(__INSTANCE, 1, 2, int.class, "bookId");

  /**
   * The second argument of each entry is its index, 0 to 4; the third is the property id.
   */
  @SuppressWarnings("unchecked")
  public final static Property<ObBook>[] __ALL_PROPERTIES = new Property[]{
      new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id"),
      bookId,
      new Property<>(__INSTANCE, 2, 3, String.class, "englishName"),
      new Property<>(__INSTANCE, 3, 4, int.class, "chapters"),
      new Property<>(__INSTANCE, 4, 5, String.class, "kambaName")
  };

  @Override
  public final Property<ObBook>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  public final static BookIdGetter __ID_GETTER = new BookIdGetter();

  /** Returns the getter that reads the ID of an entity object. */
  @Override
  public final IdGetter<ObBook> getIdGetter() {
    return  __ID_GETTER;
  }

  public final static ObBookCursor.BookCursorFactory __CURSOR_FACTORY =
      new ObBookCursor.BookCursorFactory();

  @Override
  public final CursorFactory<ObBook> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public final String getDbName() {
    return "ObBook";
  }

  @Override
  public final String getEntityName() {
    return "ObBook";
  }

  @Override
  public final Property<ObBook> getIdProperty() {
    // Index 0 holds the id property, the one marked by the true flag.
    return __ALL_PROPERTIES[0];
  }

  @Override
  public final Class<ObBook> getEntityClass() {
    return ObBook.class;
  }

  @Override
  public final int getEntityId() {
    return 2;
  }

  public static final class BookIdGetter implements IdGetter<ObBook> {
    @Override
    public long getId(ObBook object) {
      // A null object throws NullPointerException here.
      return object.id;
    }
  }
}
