/*
 * Plain holder for the verse picker sheet's views, set once from constructor arguments with no
 * lookup and no null check; the caller alone decides what each field holds.
 */
package app.ui.bindings;

import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * Holds the views of the verse_picker layout (the sheet that fetches a verse into a note), looked
 * up by ActionHandler.
 */
public final class VersePickerBinding {
  public final LinearLayout root;

  public final Button btnDone;

  public final Button btnVsAdd;

  public final Spinner spnVs;

  public final TextView txtFetchedVerse;

  public final AutoCompleteTextView txtSelectChap;

  public final AutoCompleteTextView txtSelectVerse;

  public final Spinner txtselbook;

  /**
   * Two Spinners (spnVs, txtselbook) and two AutoCompleteTextViews (chapter and verse) share
   * types, so swapping them compiles; txtselbook is a Spinner despite its txt prefix.
   */
  public VersePickerBinding(LinearLayout root, Button btnDone, Button btnVsAdd, Spinner spnVs,
          TextView txtFetchedVerse, AutoCompleteTextView txtSelectChap,
          AutoCompleteTextView txtSelectVerse, Spinner txtselbook) {
    this.root = root;
    this.btnDone = btnDone;
    this.btnVsAdd = btnVsAdd;
    this.spnVs = spnVs;
    this.txtFetchedVerse = txtFetchedVerse;
    this.txtSelectChap = txtSelectChap;
    this.txtSelectVerse = txtSelectVerse;
    this.txtselbook = txtselbook;
  }
}
