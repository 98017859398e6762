/*
 * Tells ObjectBox how ObVerse objects map to stored properties through a shared instance, ten
 * Property descriptors, an id getter and a cursor factory, all static and built once at class
 * load. Seven descriptors, verseId through subTitle, have named fields for use elsewhere, and
 * those same objects are placed in __ALL_PROPERTIES. footNote and references exist only in the
 * array.
 */
package com.obsavan.mbivilia.models;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * Properties for entity "ObVerse".
 */
public final class VerseEntity implements EntityInfo<ObVerse> {

  /**
   * Declared ahead of the Property fields so each receives a non-null owner, since static fields
   * initialize in source order.
   */
  public final static VerseEntity __INSTANCE = new VerseEntity();

  public final static Property<ObVerse> verseId =
      new Property<>(__INSTANCE, 1, 2, int.class, "verseId");

  public final static Property<ObVerse> bookId =
      new Property<>(__INSTANCE, 2, 3, int.class, "bookId");

  public final static Property<ObVerse> chapterNumber =
      new Property<>(__INSTANCE, 3, 4, int.class, "chapterNumber");

  public final static Property<ObVerse> verseNumber =
      new Property<>(__INSTANCE, 4, 5, int.class, "verseNumber");

  public final static Property<ObVerse> verseText =
      new Property<>(__INSTANCE, 5, 6, String.class, "verseText");

  public final static Property<ObVerse> version =
      new Property<>(__INSTANCE, 6, 7, String.class, "version");

  public final static Property<ObVerse> subTitle =
      new Property<>(__INSTANCE, 7, 8, String.class, "subTitle");

  /**
   * The array lists the named fields after they are assigned, which source order guarantees. Each
   * entry's second argument, 0 to 9, equals its position.
   */
  @SuppressWarnings("unchecked")
  public final static Property<ObVerse>[] __ALL_PROPERTIES = new Property[]{
      new Property<>(__INSTANCE, 0, 1, long.class, "Id", true, "Id"),
      verseId,
      bookId,
      chapterNumber,
      verseNumber,
      verseText,
      version,
      subTitle,
      new Property<>(__INSTANCE, 8, 9, String.class, "footNote"),
      new Property<>(__INSTANCE, 9, 10, String.class, "references")
  };

  @Override
  public final Property<ObVerse>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  public final static VerseIdGetter __ID_GETTER = new VerseIdGetter();

  /** Returns the getter that reads the ID of an entity object. */
  @Override
  public final IdGetter<ObVerse> getIdGetter() {
    return  __ID_GETTER;
  }

  public final static ObVerseCursor.VerseCursorFactory __CURSOR_FACTORY =
      new ObVerseCursor.VerseCursorFactory();

  @Override
  public final CursorFactory<ObVerse> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public final String getDbName() {
    return "ObVerse";
  }

  @Override
  public final String getEntityName() {
    return "ObVerse";
  }

  @Override
  public final Property<ObVerse> getIdProperty() {
    // Relies on the entry flagged true sitting at index 0.
    return __ALL_PROPERTIES[0];
  }

  @Override
  public final Class<ObVerse> getEntityClass() {
    return ObVerse.class;
  }

  @Override
  public final int getEntityId() {
    return 12;
  }

  public static final class VerseIdGetter implements IdGetter<ObVerse> {
    @Override
    public long getId(ObVerse object) {
      // Reads the public Id field; a null object throws NullPointerException.
      return object.Id;
    }
  }
}
