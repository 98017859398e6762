/*
 * Holds one server notification: an id string, a type, title, body and action text, start and
 * last-show times as longs, a target number, a read flag and a link. ObNotificationCursor writes
 * all of these plus the Id. Strings default to "", numbers to 0, and read to false.
 */
package com.obsavan.mbivilia.user_models;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * A message from the server, shown between startDate and lastShowDate to its target.
 */
@Entity
public class ObNotification {

    /**
     * 0 until the first put, which sets it to the id the store assigns.
     */
    @Id
    public long Id = 0L;

    /**
     * The server's own id as text, which is separate from the store's numeric Id.
     */
    private String ntfId = "";

    /**
     * A plain int; no code here gives meaning to particular values.
     */
    private int ntfType = 0;

    private String ntfTitle = "";

    private String ntfBody = "";

    private String ntfAction = "";

    /**
     * Unlike the text dates of the other entities, both times here are longs, and the cursor sends
     * them in long slots.
     */
    private long startDate = 0L;

    private long lastShowDate = 0L;

    /**
     * An int whose values are not interpreted anywhere in this class.
     */
    private int target = 0;

    /**
     * Starts false; the cursor stores it as 1 or 0.
     */
    private boolean read = false;

    /**
     * Defaults to "" and is written in the closing call's string slot.
     */
    private String link = "";

    public final String getNtfId() {
        return ntfId;
    }

    public final void setNtfId(String ntfId) {
        this.ntfId = ntfId;
    }

    public final int getNtfType() {
        return ntfType;
    }

    public final void setNtfType(int ntfType) {
        this.ntfType = ntfType;
    }

    public final String getNtfTitle() {
        return ntfTitle;
    }

    public final void setNtfTitle(String ntfTitle) {
        this.ntfTitle = ntfTitle;
    }

    public final String getNtfBody() {
        return ntfBody;
    }

    public final void setNtfBody(String ntfBody) {
        this.ntfBody = ntfBody;
    }

    public final String getNtfAction() {
        return ntfAction;
    }

    public final void setNtfAction(String ntfAction) {
        this.ntfAction = ntfAction;
    }

    public final long getStartDate() {
        return startDate;
    }

    public final void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public final long getLastShowDate() {
        return lastShowDate;
    }

    public final void setLastShowDate(long lastShowDate) {
        this.lastShowDate = lastShowDate;
    }

    public final int getTarget() {
        return target;
    }

    public final void setTarget(int target) {
        this.target = target;
    }

    public final boolean isRead() {
        return read;
    }

    public final void setRead(boolean read) {
        this.read = read;
    }

    public final String getLink() {
        return link;
    }

    public final void setLink(String link) {
        this.link = link;
    }
}
