/*
 * Gives ObjectBox the metadata for ObPlan, a six-property entity made of the id, an int day, a
 * boolean complete, int start and end, and a String details. Everything is a static singleton made
 * at class load. Each Property holds the descriptor instance, and its ordinal equals its index in
 * allProperties.
 */
package com.obsavan.mbivilia.vs_models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ObPlanEntityInfo implements EntityInfo<ObPlan> {

    public static final ObPlanCursor.ObPlanCursorFactory cursorFactory = new ObPlanCursor.ObPlanCursorFactory();
    public static final ObPlanIdGetter idGetter = new ObPlanIdGetter();
    /**
     * Must precede the Property fields; static initializers run in order, so a later declaration
     * would pass null into each Property.
     */
    public static final ObPlanEntityInfo instance = new ObPlanEntityInfo();

    public static final Property<ObPlan> idProperty = new Property<>(instance, 0, 1, long.class, "Id", true, "Id");

    public static final Property<ObPlan> dayProperty = new Property<>(instance, 1, 2, int.class, "day");
    public static final Property<ObPlan> completeProperty = new Property<>(instance, 2, 3, boolean.class, "complete");
    @SuppressWarnings("unchecked")
    public static final Property<ObPlan>[] allProperties = new Property[]{
        idProperty,
        dayProperty,
        completeProperty,
        new Property<>(instance, 3, 4, int.class, "start"),
        new Property<>(instance, 4, 5, int.class, "end"),
        new Property<>(instance, 5, 6, String.class, "details")
    };

    @Override
    public String getDbName() {
        return "ObPlan";
    }

    @Override
    public Class<ObPlan> getEntityClass() {
        return ObPlan.class;
    }

    @Override
    public int getEntityId() {
        // Entity id reported to ObjectBox; it differs from the values in the other descriptors
        // shown.
        return 35;
    }

    @Override
    public String getEntityName() {
        return "ObPlan";
    }

    @Override
    public IdGetter<ObPlan> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<ObPlan> getCursorFactory() {
        return cursorFactory;
    }

    public static final class ObPlanIdGetter implements IdGetter<ObPlan> {
        @Override
        public long getId(ObPlan object) {
            // Returns the Id field; a null object throws NullPointerException.
            return object.Id;
        }
    }

    @Override
    public Property<ObPlan> getIdProperty() {
        return idProperty;
    }

    @Override
    public Property<ObPlan>[] getAllProperties() {
        // Returns the shared array itself, not a copy.
        return allProperties;
    }
}
