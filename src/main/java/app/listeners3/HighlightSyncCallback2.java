/*
 * Merges highlights read from the server into the local store during sync, then starts the
 * bookmark step. Each child of the reply is converted to an ObHighlight. One whose hid is in the
 * given id list replaces the local copy's text and modified time when the server's time is later;
 * an unknown one is added as a new entry. All changes are gathered and saved in one put, and both
 * success and failure continue with a BookmarkSyncCallback2 built from the current bookmark ids.
 */
package app.listeners3;

import androidx.activity.n_2;

import com.obsavan.mbivilia.core.SynchronizeData;
import com.obsavan.mbivilia.user_models.ObHighlight;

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

public final class HighlightSyncCallback2 implements ApiCallback {
    public final SynchronizeData data;
    public final List highlightIds;

    /**
     * The list holds the hids already stored locally; membership decides between updating and
     * inserting.
     */
    public HighlightSyncCallback2(SynchronizeData synchronizeData, ArrayList arrayList) {
        this.data = synchronizeData;
        this.highlightIds = arrayList;
    }

    @Override
    public final void onResult(ApiResponse response) {
        try {
            // A null value means nothing is stored remotely, so the merge is skipped and the chain
            // still continues.
            if (response.getValue() != null) {
                ArrayList<ObHighlight> localHighlights = new ArrayList<>();
                SyncBatch batch = response.getChildren();
                Iterator iter = batch.children;
                while (iter.hasNext()) {
                    ChildNode op = (ChildNode) iter.next();
                    batch.parent.ref.child(op.key.name);
                    WrappedNode node = WrappedNode.of(op.node);
                    // Each item has its own try, so a bad record or a non-numeric date skips only
                    // that item.
                    try {
                        ObHighlight highlightItem = (ObHighlight) ValueMapper.convert(ObHighlight.class, node.inner.getValue());
                        if (highlightItem != null) {
                            if (highlightIds.contains(highlightItem.getHid())) {
                                ObHighlight fileTrash = AppUtils.findHighlightByHid(highlightItem.getHid());
                                // Equal times skip the item; otherwise the numeric times decide,
                                // e.g. remote 200 against local 150 updates the local copy, while
                                // remote 100 leaves it.
                                if (!fileTrash.getDateHighModified().equals(highlightItem.getDateHighModified())) {
                                    long conflictDate = Long.parseLong(highlightItem.getDateHighModified());
                                    long trashDate = Long.parseLong(fileTrash.getDateHighModified());
                                    if (conflictDate > trashDate) {
                                        fileTrash.setVerseText(highlightItem.getVerseText());
                                        fileTrash.setDateHighModified(highlightItem.getDateHighModified());
                                        localHighlights.add(fileTrash);
                                    }
                                }
                            } else {
                                // Id is set to 0 before the unknown highlight joins the batch.
                                highlightItem.Id = 0;
                                localHighlights.add(highlightItem);
                            }

                        }
                    } catch (Exception ignored) {

                    }
                }
                // Nothing is written when no item changed.
                if (localHighlights.size() > 0) {
                    n_2.j.boxFor(ObHighlight.class).put(localHighlights);
                }
            }
        } catch (Exception ignored) {
        }
        // Runs after the outer catch as well, so a failed merge still moves sync on to bookmarks.
        SynchronizeData whom = data;
        n_2.D(data.userKey).listen(new BookmarkSyncCallback2(whom, AppUtils.bookmarkIds()));
    }

    @Override
    public final void onError(ApiError error) {
        SynchronizeData whom = data;
        n_2.D(data.userKey).listen(new BookmarkSyncCallback2(whom, AppUtils.bookmarkIds()));
    }
}
