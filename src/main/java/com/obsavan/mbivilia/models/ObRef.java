/*
 * Stores one refs string linked to an int vid as an ObjectBox entity. ObRefCursor.put writes it.
 */
package com.obsavan.mbivilia.models;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class ObRef {
    @Id
    public long id;

    /**
     * Has no initializer, so it is null until setRefs is called, and the cursor then skips it.
     */
    private String refs;

    private int vid = 0;

    public final String getRefs() {
        return refs;
    }

    public final int getVid() {
        return vid;
    }

    public final void setRefs(String refs) {
        this.refs = refs;
    }

    public final void setVid(int vid) {
        this.vid = vid;
    }
}
