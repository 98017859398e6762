/*
 * Holds one highlight record: the verse id, the hid and version strings, the verse text, its
 * modification date as text, and a synced flag. ObHighlightCursor writes all of these together
 * with the Id.
 */
package com.obsavan.mbivilia.user_models;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * A highlighted verse: the verse text with its colour spans, per version.
 */
@Entity
public class ObHighlight {

    /**
     * Stays 0 until the first put, which replaces it with the id the store assigns.
     */
    @Id
    public long Id = 0L;

    private int verseId = 0;

    /**
     * The strings default to "" rather than null, so a new highlight stores them instead of
     * leaving their slots out.
     */
    private String hid = "";

    private String version = "";

    private String verseText = "";

    /**
     * Kept as plain text; nothing here parses or checks its format.
     */
    private String dateHighModified = "";

    private boolean synced = false;

    public final int getVerseId() {
        return verseId;
    }

    public final void setVerseId(int verseId) {
        this.verseId = verseId;
    }

    public final String getHid() {
        return hid;
    }

    public final void setHid(String hid) {
        this.hid = hid;
    }

    public final String getVersion() {
        return version;
    }

    public final void setVersion(String version) {
        this.version = version;
    }

    public final String getVerseText() {
        return verseText;
    }

    public final void setVerseText(String verseText) {
        this.verseText = verseText;
    }

    public final String getDateHighModified() {
        return dateHighModified;
    }

    public final void setDateHighModified(String dateHighModified) {
        this.dateHighModified = dateHighModified;
    }

    public final boolean isSynced() {
        return synced;
    }

    public final void setSynced(boolean synced) {
        this.synced = synced;
    }
}
