/*
 * Mutable holder for one highlight row; the strings start empty, vid starts at 0, and Synced
 * starts at the text NotSynchronized rather than empty.
 */
package app.migration;

public final class HighlightRecord{
    public String hid;

    public String getHid() {
        return hid;
    }

    public void setHid(String hid) {
        this.hid = hid;
    }

    public int vid;
    public String bibleVersion,verseText, uniqueKey,Synced;

    public HighlightRecord(){
        hid = "";
        vid = 0;
        bibleVersion = "";
        verseText = "";
        uniqueKey = "";
        Synced ="NotSynchronized";
    }





}
