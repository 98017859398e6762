/*
 * Plain ObjectBox entity for one plan entry. It holds a day number, start and end values, a
 * completion flag and a details string, all read and written through final accessors.
 */
package com.obsavan.mbivilia.vs_models;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class ObPlan {
    /**
     * Zero means not yet stored; ObPlanCursor.put writes the assigned id back here.
     */
    @Id
    public long Id = 0;

    private int day = 0;
    private boolean complete = false;
    private int start = 0;
    private int end = 0;
    /**
     * Starts empty, but setDetails accepts null, and the cursor then leaves the details column
     * unwritten.
     */
    private String details = "";

    public ObPlan() {
        super();
    }

    public final int getDay() {
        return day;
    }

    public final void setDay(int day) {
        this.day = day;
    }


    public final String getDetails() {
        return details;
    }

    public final void setDetails(String details) {
        this.details = details;
    }

    public final int getEnd() {
        return end;
    }

    public final void setEnd(int end) {
        this.end = end;
    }

    public final boolean isComplete() {
        return complete;
    }

    public final void setComplete(boolean complete) {
        this.complete = complete;
    }

    public final int getStart() {
        return start;
    }

    public final void setStart(int start) {
        this.start = start;
    }
}
