/*
 * Tells ObjectBox how ObAudioModel objects map to stored properties through one shared instance, a
 * Property descriptor per field, an id getter and a cursor factory. All of it is static and is
 * built once when the class loads.
 */
package com.obsavan.mbivilia.models;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * Properties for entity "ObAudioModel".
 */
public final class AudioModelEntity implements EntityInfo<ObAudioModel> {

  /**
   * Declared before every Property so it is already set when their constructors receive it. If it
   * were placed lower, they would get null.
   */
  public final static AudioModelEntity __INSTANCE = new AudioModelEntity();

  public final static Property<ObAudioModel> mediaId =
      new Property<>(__INSTANCE, 1, 2, int.class, "mediaId");

  /**
   * The field is named chapter, but the stored property name passed here is "chap"; book below
   * likewise uses "bk".
   */
  public final static Property<ObAudioModel> chapter =
      new Property<>(__INSTANCE, 3, 4, int.class, "chap");

  public final static Property<ObAudioModel> book =
      new Property<>(__INSTANCE, 4, 5, int.class, "bk");

  public final static Property<ObAudioModel> downloaded =
      new Property<>(__INSTANCE, 5, 6, boolean.class, "downloaded");

  /**
   * Each entry's second argument equals its index here, 0 to 7. Title and the two version counters
   * can be reached only through this array.
   */
  @SuppressWarnings("unchecked")
  public final static Property<ObAudioModel>[] __ALL_PROPERTIES = new Property[]{
      new Property<>(__INSTANCE, 0, 1, long.class, "Id", true, "Id"),
      mediaId,
      new Property<>(__INSTANCE, 2, 3, String.class, "title"),
      chapter,
      book,
      downloaded,
      new Property<>(__INSTANCE, 6, 7, int.class, "downloadedVersion"),
      new Property<>(__INSTANCE, 7, 8, int.class, "currentVersion")
  };

  @Override
  public final Property<ObAudioModel>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  public final static AudioModelIdGetter __ID_GETTER = new AudioModelIdGetter();

  /** Returns the getter that reads the ID of an entity object. */
  @Override
  public final IdGetter<ObAudioModel> getIdGetter() {
    return  __ID_GETTER;
  }

  public final static ObAudioModelCursor.AudioModelCursorFactory __CURSOR_FACTORY =
      new ObAudioModelCursor.AudioModelCursorFactory();

  @Override
  public final CursorFactory<ObAudioModel> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public final String getDbName() {
    return "ObAudioModel";
  }

  @Override
  public final String getEntityName() {
    return "ObAudioModel";
  }

  @Override
  public final Property<ObAudioModel> getIdProperty() {
    // Relies on the id property sitting at index 0 of __ALL_PROPERTIES.
    return __ALL_PROPERTIES[0];
  }

  @Override
  public final Class<ObAudioModel> getEntityClass() {
    return ObAudioModel.class;
  }

  @Override
  public final int getEntityId() {
    return 1;
  }

  public static final class AudioModelIdGetter implements IdGetter<ObAudioModel> {
    @Override
    public long getId(ObAudioModel object) {
      // Reads the public Id field directly, so a null object throws NullPointerException.
      return object.Id;
    }
  }
}
