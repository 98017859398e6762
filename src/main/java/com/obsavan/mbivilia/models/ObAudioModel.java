/*
 * Holds one audio item as an ObjectBox entity: a media id and title tied to book and chapter
 * numbers, plus a downloaded flag and two version counters. ObAudioModelCursor.put reads every
 * field through these getters when the object is stored.
 */
package com.obsavan.mbivilia.models;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class ObAudioModel {

    /**
     * Store key: 0 marks an object that has not been stored yet, and the cursor's put writes the
     * assigned key back into this field.
     */
    @Id
    public long Id;

    private int mediaId = 0;

    private String title = "";

    private int chap = 0;

    private int bk = 0;

    /**
     * The cursor writes this flag as an int, 1 for true and 0 for false.
     */
    private boolean downloaded = false;

    /**
     * The cursor reads both version counters through their getters and stores them as int
     * properties.
     */
    private int downloadedVersion = 0;

    private int currentVersion = 0;

    public final int getBk() {
        return bk;
    }

    public final int getChap() {
        return chap;
    }

    public final int getCurrentVersion() {
        return currentVersion;
    }

    public final int getDownloadedVersion() {
        return downloadedVersion;
    }

    public final int getMediaId() {
        return mediaId;
    }

    public final String getTitle() {
        return title;
    }

    public final boolean getDownloaded() {
        return downloaded;
    }

    public final void setBk(int bk) {
        this.bk = bk;
    }

    public final void setChap(int chap) {
        this.chap = chap;
    }

    public final void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public final void setMediaId(int mediaId) {
        this.mediaId = mediaId;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
