/*
 * Maps ObWords objects for ObjectBox with a shared instance, four Property descriptors, an id
 * getter and a cursor factory, all static and created once at class load. word and variants get
 * named fields that other code can refer to. The same objects fill slots 2 and 3 of
 * __ALL_PROPERTIES.
 */
package com.obsavan.mbivilia.models;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * Properties for entity "ObWords".
 */
public final class WordsEntity implements EntityInfo<ObWords> {

  /**
   * Declared first so the Property constructors below get a non-null owner.
   */
  public final static WordsEntity __INSTANCE = new WordsEntity();

  public final static Property<ObWords> word =
      new Property<>(__INSTANCE, 2, 3, String.class, "word");

  public final static Property<ObWords> variants =
      new Property<>(__INSTANCE, 3, 4, String.class, "variants");

  /**
   * Ordinals 0 to 3 follow array order; Id and wordId exist only in this array.
   */
  @SuppressWarnings("unchecked")
  public final static Property<ObWords>[] __ALL_PROPERTIES = new Property[]{
      new Property<>(__INSTANCE, 0, 1, long.class, "Id", true, "Id"),
      new Property<>(__INSTANCE, 1, 2, int.class, "wordId"),
      word,
      variants
  };

  @Override
  public final Property<ObWords>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  public final static WordsIdGetter __ID_GETTER = new WordsIdGetter();

  /** Returns the getter that reads the ID of an entity object. */
  @Override
  public final IdGetter<ObWords> getIdGetter() {
    return  __ID_GETTER;
  }

  public final static ObWordsCursor.WordsCursorFactory __CURSOR_FACTORY =
      new ObWordsCursor.WordsCursorFactory();

  @Override
  public final CursorFactory<ObWords> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public final String getDbName() {
    return "ObWords";
  }

  @Override
  public final String getEntityName() {
    return "ObWords";
  }

  @Override
  public final Property<ObWords> getIdProperty() {
    // Relies on the id property staying at index 0.
    return __ALL_PROPERTIES[0];
  }

  @Override
  public final Class<ObWords> getEntityClass() {
    return ObWords.class;
  }

  @Override
  public final int getEntityId() {
    return 14;
  }

  public static final class WordsIdGetter implements IdGetter<ObWords> {
    @Override
    public long getId(ObWords object) {
      // Reads the public Id field; null input throws NullPointerException.
      return object.Id;
    }
  }
}
