/*
 * Describes one text version as an ObjectBox entity: code, title, description and link strings, an
 * int src, and a downloaded flag. ObVersionCursor.put reads them all through the getters.
 */
package com.obsavan.mbivilia.models;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class ObVersion {

    /**
     * Store key: 0 until the first put, which writes the assigned key back here.
     */
    @Id
    public long id;

    private String versionCode = "";

    private String versionTitle = "";

    private String versionDescription = "";

    /**
     * Preset to a fixed address, and it has no setter in this class. The cursor stores it along
     * with the other strings.
     */
    private String link = "https://www.versions.example/newversions/";

    /**
     * The cursor stores src in a long slot, widened from int.
     */
    private int src = 2;

    /**
     * Stored as a long, 1 for true and 0 for false.
     */
    private boolean downloaded = false;

    public final String getLink() {
        return link;
    }

    public final int getSrc() {
        return src;
    }

    public final String getVersionCode() {
        return versionCode;
    }

    public final String getVersionDescription() {
        return versionDescription;
    }

    public final String getVersionTitle() {
        return versionTitle;
    }

    public final boolean getDownloaded() {
        return downloaded;
    }

    public final void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public final void setSrc(int src) {
        this.src = src;
    }

    public final void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public final void setVersionDescription(String versionDescription) {
        this.versionDescription = versionDescription;
    }

    public final void setVersionTitle(String versionTitle) {
        this.versionTitle = versionTitle;
    }
}
