/*
 * Handles the server's answer for bookmarks. On success each child is converted to ObBookmark. A
 * known id is updated only when its remote modified stamp is later, and an unknown one is added.
 * All changes are written in one put. Whether the merge succeeds, throws or errors, syncOldNotes
 * runs next, so the sync always goes on to its next step.
 */
package app.listeners3;

import androidx.activity.n_2;

import com.obsavan.mbivilia.core.SynchronizeData;
import com.obsavan.mbivilia.user_models.ObBookmark;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.bible.util.AppUtils;
import app.mapping.ValueMapper;
import app.nodes.ChildNode;
import app.nodes.WrappedNode;
import app.sync.ApiCallback;
import app.sync.ApiError;
import app.sync.ApiResponse;
import app.sync.SyncBatch;

/**
 * Merges remote bookmarks into the local store, then starts the sync of what older versions kept.
 */
public final class BookmarkSyncCallback2 implements ApiCallback {
    public final SynchronizeData data;
    /**
     * Ids already stored locally; contains on this list decides between update and insert.
     */
    public final List bookmarkIds;

    public BookmarkSyncCallback2(SynchronizeData synchronizeData, ArrayList<Integer> arrayList) {
        this.data = synchronizeData;
        this.bookmarkIds = arrayList;
    }

    @Override
    public final void onResult(ApiResponse response) {
        try {
            // A null value skips the merge, but the next sync step still runs.
            if (response.getValue() != null) {
                ArrayList<ObBookmark> localBookmarks = new ArrayList<>();
                SyncBatch batch = response.getChildren();
                Iterator iter = batch.children;
                while (iter.hasNext()) {
                    ChildNode op = (ChildNode) iter.next();
                    WrappedNode node = WrappedNode.of(op.node);
                    // Per-item try: a bad bookmark is skipped and the rest of the batch still
                    // loads.
                    try {
                        ObBookmark bookmarkItem = ValueMapper.convert(ObBookmark.class, node.inner.getValue());
                        if (bookmarkItem != null) {
                            // Known bookmark: take the remote comment and colour only when its
                            // stamp is numerically newer.
                            if (bookmarkIds.contains(bookmarkItem.getBookmarkId())) {
                                // If no local bookmark is found, the next line throws and only
                                // this bookmark is skipped.
                                ObBookmark local = AppUtils.findBookmarkById(bookmarkItem.getBookmarkId());
                                // Stamps are compared as long numbers, so remote "2000" beats
                                // local "1500", and equal text is skipped without parsing. A stamp
                                // that is not a number throws, and only this bookmark is skipped.
                                if (!local.getBkDateModified().equals(bookmarkItem.getBkDateModified())
                                        && Long.parseLong(bookmarkItem.getBkDateModified()) > Long.parseLong(local.getBkDateModified())) {
                                    local.setComment(bookmarkItem.getComment());
                                    local.setBookmarkColor(bookmarkItem.getBookmarkColor());
                                    local.setBkDateModified(bookmarkItem.getBkDateModified());
                                    localBookmarks.add(local);
                                }
                            } else {
                                // A bookmark not known locally is stored as new.
                                bookmarkItem.Id = 0;
                                localBookmarks.add(bookmarkItem);
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
                // One batched put, and none when nothing changed.
                if (localBookmarks.size() > 0) {
                    n_2.j.boxFor(ObBookmark.class).put(localBookmarks);
                }
            }
        } catch (Exception ignored) {
        }
        // This call sits outside the try, so it runs even after a failed merge.
        SynchronizeData.syncOldNotes(data);
    }

    @Override
    public final void onError(ApiError error) {
        SynchronizeData.syncOldNotes(data);
    }
}
