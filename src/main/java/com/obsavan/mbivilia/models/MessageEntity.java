/*
 * Gives ObjectBox the mapping for ObMessage: a shared instance, eleven Property descriptors, an id
 * getter and a cursor factory, all static and built once at class load. No descriptor has its own
 * named field, so the descriptors can be reached only through the array.
 */
package com.obsavan.mbivilia.models;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * Properties for entity "ObMessage".
 */
public final class MessageEntity implements EntityInfo<ObMessage> {

  /**
   * Must come before __ALL_PROPERTIES, whose constructors take it as owner while the static fields
   * initialize.
   */
  public final static MessageEntity __INSTANCE = new MessageEntity();

  /**
   * Second arguments follow array order, 0 to 10, but the third arguments do not: priority has
   * ordinal 8 and id 12, msgType has ordinal 9 and id 10, and no entry uses id 9.
   */
  @SuppressWarnings("unchecked")
  public final static Property<ObMessage>[] __ALL_PROPERTIES = new Property[]{
      new Property<>(__INSTANCE, 0, 1, long.class, "Id", true, "Id"),
      new Property<>(__INSTANCE, 1, 2, String.class, "msgId"),
      new Property<>(__INSTANCE, 2, 3, String.class, "msgTitle"),
      new Property<>(__INSTANCE, 3, 4, String.class, "msgIntro"),
      new Property<>(__INSTANCE, 4, 5, String.class, "msgContent"),
      new Property<>(__INSTANCE, 5, 6, String.class, "msgStart"),
      new Property<>(__INSTANCE, 6, 7, String.class, "msgEnd"),
      new Property<>(__INSTANCE, 7, 8, int.class, "msgStatus"),
      new Property<>(__INSTANCE, 8, 12, int.class, "priority"),
      new Property<>(__INSTANCE, 9, 10, int.class, "msgType"),
      new Property<>(__INSTANCE, 10, 11, int.class, "msgScope")
  };

  @Override
  public final Property<ObMessage>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  public final static MessageIdGetter __ID_GETTER = new MessageIdGetter();

  /** Returns the getter that reads the ID of an entity object. */
  @Override
  public final IdGetter<ObMessage> getIdGetter() {
    return  __ID_GETTER;
  }

  public final static ObMessageCursor.MessageCursorFactory __CURSOR_FACTORY =
      new ObMessageCursor.MessageCursorFactory();

  @Override
  public final CursorFactory<ObMessage> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public final String getDbName() {
    return "ObMessage";
  }

  @Override
  public final String getEntityName() {
    return "ObMessage";
  }

  @Override
  public final Property<ObMessage> getIdProperty() {
    // Index 0 is the entry flagged true, the Id property.
    return __ALL_PROPERTIES[0];
  }

  @Override
  public final Class<ObMessage> getEntityClass() {
    return ObMessage.class;
  }

  @Override
  public final int getEntityId() {
    return 7;
  }

  public static final class MessageIdGetter implements IdGetter<ObMessage> {
    @Override
    public long getId(ObMessage object) {
      // Reads the public Id field; a null object throws NullPointerException.
      return object.Id;
    }
  }
}
