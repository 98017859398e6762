/*
 * Plain mutable holder for one bookmark row; the constructor sets every String field to empty, so
 * none starts null, and bkmkid starts at 0.
 */
package app.migration;

public final class BookmarkRecord{
    public int bkmkid;
    public String comment,datemodified,bkcolor,uniquekey,synced;


    public BookmarkRecord() {
        this.comment = "";
        this.datemodified = "";
        this.bkcolor = "";
        this.synced = "";
        this.uniquekey = "";

    }


}
