/*
 * Holds the activity, the bottom sheet dialog and an int action given at construction; a click
 * passes the action to the activity's showAddToNoteSheet, then dismisses the dialog.
 */
package app.listeners3;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.obsavan.mbivilia.core.ChapterActivity;

/**
 * Export row of the verse share sheet: the selected verses, with their bookmark comments, go to
 * the note chooser (showAddToNoteSheet mode 1), then the sheet closes.
 */
public final class ShareSheetListener implements View.OnClickListener {
    public final ChapterActivity activity;
    public final BottomSheetDialog dialog;
    public final int action;

    public ShareSheetListener(ChapterActivity activity, BottomSheetDialog dialog, int action) {
        this.activity = activity;
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        activity.showAddToNoteSheet(action);
        // The dialog is dismissed only after showAddToNoteSheet returns, so if that call throws
        // the sheet stays open.
        dialog.dismiss();
    }
}
