/*
 * Merges notes from the server into local storage during sync, then starts the highlight step.
 * Each child is converted to an ObNotesItem. One whose note code is already local has every field
 * of the local copy replaced and is marked synced when its modified time is later; one with an
 * unknown code is added with Id 0. Collected notes go to AppUtils.removeNotes in one call, and
 * both outcomes continue with a HighlightSyncCallback2 built from the current highlight hids.
 */
package app.listeners3;

import androidx.activity.n_2;

import com.obsavan.mbivilia.core.SynchronizeData;
import com.obsavan.mbivilia.user_models.ObNotesItem;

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

public final class NotesSyncCallback2 implements ApiCallback {
    public final SynchronizeData data;
    public final List noteCodes;

    /**
     * The list holds the note codes present locally, which decides between updating and inserting.
     */
    public NotesSyncCallback2(SynchronizeData synchronizeData, ArrayList arrayList) {
        this.data = synchronizeData;
        this.noteCodes = arrayList;
    }

    @Override
    public final void onResult(ApiResponse response) {
        ArrayList<ObNotesItem> localNotes = new ArrayList<>();
        try {
            if (response.getValue() != null) {
                SyncBatch batch = response.getChildren();
                Iterator iter = batch.children;
                // There is no per-item try here, so one bad record or non-numeric date leaves the
                // loop through the outer catch, and none of the collected notes are passed on.
                while (iter.hasNext()) {
                    ChildNode op = (ChildNode) iter.next();
                    batch.parent.ref.child(op.key.name);
                    WrappedNode node = WrappedNode.of(op.node);
                    ObNotesItem noteItem = (ObNotesItem) ValueMapper.convert(ObNotesItem.class, node.inner.getValue());
                    if (noteItem != null) {
                        if (noteCodes.contains(noteItem.getNoteCode())) {
                            ObNotesItem fileTrash = AppUtils.findNoteByCode(noteItem.getNoteCode());
                            // Equal modified times skip the note; e.g. remote 300 against local
                            // 250 copies the remote fields, while remote 200 keeps the local note.
                            if (!fileTrash.getNoteDateModified().equals(noteItem.getNoteDateModified())) {

                                long newDate = Long.parseLong(noteItem.getNoteDateModified());
                                long oldDate = Long.parseLong(fileTrash.getNoteDateModified());
                                if (newDate > oldDate) {
                                    fileTrash.setNoteTitle(noteItem.getNoteTitle());
                                    fileTrash.setNoteBody(noteItem.getNoteBody());
                                    fileTrash.setNoteCode(noteItem.getNoteCode());
                                    fileTrash.setNotePreacher(noteItem.getNotePreacher());
                                    fileTrash.setNoteLocation(noteItem.getNoteLocation());
                                    fileTrash.setDateCreated(noteItem.getDateCreated());
                                    fileTrash.setNoteDateModified(noteItem.getNoteDateModified());
                                    fileTrash.setDateTrashed(noteItem.getDateTrashed());
                                    fileTrash.setNoteState(noteItem.getNoteState());
                                    // Set after all fields are copied from the server item, so the
                                    // stored note matches the server copy.
                                    fileTrash.setSynced(true);
                                    localNotes.add(fileTrash);
                                }
                            }
                        } else {
                            // Id is cleared to 0 before the unknown note joins the batch.
                            noteItem.Id = 0;
                            localNotes.add(noteItem);
                        }
                    }
                }
                if (localNotes.size() > 0) {
                    AppUtils.removeNotes(localNotes);
                }
            }
        } catch (Exception ignored) {
        }
        // Runs whether or not the merge threw, so sync always moves on to highlights.
        SynchronizeData whom = data;
        n_2.M(data.userKey).listen(new HighlightSyncCallback2(whom, AppUtils.highlightHids()));
    }

    @Override
    public final void onError(ApiError error) {
        SynchronizeData whom = data;
        n_2.M(data.userKey).listen(new HighlightSyncCallback2(whom, AppUtils.highlightHids()));
    }
}
