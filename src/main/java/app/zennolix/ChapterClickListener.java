/*
 * One implementation can serve several lists by branching on code, since the list code comes with
 * every tap and every long press.
 */
package app.zennolix;

/**
 * Receives taps on the rows of the app's lists. code tells which list the row is in (0 verse rows,
 * 1 notes, 3 books, 4 version tags, 12 plans, 13 chapters ...), pos is the row's adapter position
 * and tag carries a value of the row where the list has one (the version code of a tag).
 */
public interface ChapterClickListener {

    void onItemClick(String tag, int code, int pos);

    /** Returns true when the long press was handled. */
    boolean onItemLongClick(int code, int pos);
}
