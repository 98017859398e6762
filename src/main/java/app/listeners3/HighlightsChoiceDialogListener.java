/*
 * Applies the version picked in the single-choice highlights dialog. It stores the chosen string
 * as the filter, recounts highlights and reloads from page 0.
 */
package app.listeners3;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.obsavan.mbivilia.core.HighlightsActivity;

public final class HighlightsChoiceDialogListener implements DialogInterface.OnClickListener {
  public final HighlightsActivity activity;
  public final String[] items;

  public HighlightsChoiceDialogListener(final HighlightsActivity activity,
                                        final String[] items) {
    this.activity = activity;
    this.items = items;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    dialog.dismiss();
    // The checked row index is used directly as an index into items, so items must hold the same
    // entries in the same order as the dialog's rows.
    int idx = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
    activity.versionFilter = items[idx];
    activity.countHighlights();
    // Loading page 0 after the recount restarts paging under the new filter.
    activity.loadPage(0);
  }
}
