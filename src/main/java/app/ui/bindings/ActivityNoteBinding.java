/*
 * Holds views only: the constructor takes every view of the note layout, already found by the
 * caller, and stores each in the final field of the same name. It does no lookup or check of its
 * own, so a null argument stays null until a screen uses that field. The fields cover the
 * RichEditor for the body, the formatting buttons, htcl1 to htcl5 with gdlHltColors and
 * colorClose, the bottom navigation, and the text views for title, preacher, location and dates.
 */
package app.ui.bindings;

import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import jp.wasabeef.richeditor.RichEditor;

/**
 * Holds the views of the activity_note layout (one note, its formatting tools and highlight
 * colours), looked up by ActivityNote.
 */
public final class ActivityNoteBinding {
  /**
   * Top-level LinearLayout of the layout, kept apart from the child views below it.
   */
  public final LinearLayout root;

  public final AppCompatImageView actionBold;

  public final AppCompatImageView actionClear;

  public final AppCompatImageView actionHighlight;

  public final AppCompatImageView actionInsertBullets;

  public final AppCompatImageView actionInsertNumbers;

  public final AppCompatImageView actionItalic;

  public final AppCompatImageView actionRedo;

  public final AppCompatImageView actionUnderline;

  public final AppCompatImageView actionUndo;

  public final BottomNavigationView btmNewNote;

  public final AppCompatImageView colorClose;

  public final LinearLayout formatTools;

  public final GridLayout gdlHltColors;

  public final AppCompatImageView htcl1;

  public final AppCompatImageView htcl2;

  public final AppCompatImageView htcl3;

  public final AppCompatImageView htcl4;

  public final AppCompatImageView htcl5;

  /**
   * RichEditor edits HTML, so the body it holds is markup like the note body that fills the PDF
   * template's content placeholder.
   */
  public final RichEditor noteBody;

  public final Toolbar toolbar;

  public final AppCompatTextView txtDateModified;

  public final AppCompatTextView txtLocation;

  public final AppCompatTextView txtNoteDate;

  public final AppCompatTextView txtPreacher;

  public final AppCompatTextView txtTitle;

  public final AppCompatImageView whatIs;

  /**
   * Argument order must match the parameter list exactly. Most arguments are AppCompatImageView,
   * so swapping two still compiles but binds the wrong button.
   */
  public ActivityNoteBinding(
          LinearLayout root,
          AppCompatImageView actionBold,
          AppCompatImageView actionClear,
          AppCompatImageView actionHighlight,
          AppCompatImageView actionInsertBullets,
          AppCompatImageView actionInsertNumbers,
          AppCompatImageView actionItalic,
          AppCompatImageView actionRedo,
          AppCompatImageView actionUnderline,
          AppCompatImageView actionUndo,
          BottomNavigationView btmNewNote,
          AppCompatImageView colorClose,
          LinearLayout formatTools,
          GridLayout gdlHltColors,
          AppCompatImageView htcl1,
          AppCompatImageView htcl2,
          AppCompatImageView htcl3,
          AppCompatImageView htcl4,
          AppCompatImageView htcl5,
          RichEditor noteBody,
          Toolbar toolbar,
          AppCompatTextView txtDateModified,
          AppCompatTextView txtLocation,
          AppCompatTextView txtNoteDate,
          AppCompatTextView txtPreacher,
          AppCompatTextView txtTitle,
          AppCompatImageView whatIs) {
    this.root = root;
    this.actionBold = actionBold;
    this.actionClear = actionClear;
    this.actionHighlight = actionHighlight;
    this.actionInsertBullets = actionInsertBullets;
    this.actionInsertNumbers = actionInsertNumbers;
    this.actionItalic = actionItalic;
    this.actionRedo = actionRedo;
    this.actionUnderline = actionUnderline;
    this.actionUndo = actionUndo;
    this.btmNewNote = btmNewNote;
    this.colorClose = colorClose;
    this.formatTools = formatTools;
    this.gdlHltColors = gdlHltColors;
    this.htcl1 = htcl1;
    this.htcl2 = htcl2;
    this.htcl3 = htcl3;
    this.htcl4 = htcl4;
    this.htcl5 = htcl5;
    this.noteBody = noteBody;
    this.toolbar = toolbar;
    this.txtDateModified = txtDateModified;
    this.txtLocation = txtLocation;
    this.txtNoteDate = txtNoteDate;
    this.txtPreacher = txtPreacher;
    this.txtTitle = txtTitle;
    this.whatIs = whatIs;
  }
}
