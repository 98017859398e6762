/*
 * Shows one stored note in a rich-text editor and lets the user format and highlight it, save it,
 * share it as plain text, delete it or export it as a PDF. onCreate finds every view, wires the
 * click listeners, reads the note id from the launching intent and calls loadNote. loadNote fills
 * the header fields and wraps the stored body in a styled HTML page. saveNote later strips that
 * same wrapper from the editor's HTML before storing it, so noteStyle is state shared by the two
 * and must match what was inserted. hasUnsavedChanges gates each save, and onResume reloads the
 * note when the "LoadNotes" flag in the "State" preferences is set.
 */
package com.obsavan.mbivilia.core;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.n_2;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.RewardedInterstitialAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.user_models.ObNotesItem;

import app.support.BaseActivity;

import app.zennolix.NoteSettings;

import java.text.MessageFormat;

import jp.wasabeef.richeditor.RichEditor;

import app.support2.NoteResultCallback;

import app.listeners3.NoteUndoFormatClickListener;
import app.listeners3.NoteActionClickListener;
import app.listeners3.NotePreacherClickListener;
import app.listeners3.NoteLocationClickListener;

import app.ui.bindings.ActivityNoteBinding;

import androidx.core.content.ContextCompat;

import app.callbacks.ForwardingListener;

import app.listeners.DeleteConfirmListener;
import app.listeners3.DialogDismissListener2;

import app.bible.util.AppUtils;

import app.ui.layouts.DeleteDialogBinding;

import dialogs.ConfirmDialogBuilder;

import app.export.FileExporter;

/**
 * Implements FileExporter.NoteSaveCallback, so the exporter reports its result through
 * onFileWritten and onSaveError.
 */
public class ActivityNote extends BaseActivity implements FileExporter.NoteSaveCallback {
    /**
     * Holds the style block inserted by the latest loadNote. saveNote removes this exact string
     * from the editor HTML, so it must equal the block that was inserted, or the style stays
     * inside the saved body.
     */
    public String noteStyle = "";
    /**
     * Null until loadNote runs. It becomes a fresh empty ObNotesItem when the id lookup finds
     * nothing, so later menu actions have an object to read.
     */
    public ObNotesItem note;
    public NoteSettings settings;
    public ActivityNoteBinding binding;
    public AlertDialog dialog;
    public RewardedInterstitialAd rewardedAd;
    /**
     * Starts at 16, and onCreate applies 16 to the editor before loadNote replaces it with the
     * stored note font size.
     */
    public int fontSize = 16;
    /**
     * Field default is 4, but each read of "NOTE_FONT_TYPE" in this class falls back to 5, so 4
     * lasts only until onCreate runs.
     */
    public int fontType = 4;
    /**
     * Set to true by savePdf just before the picker opens; the same launcher also opens the font
     * settings screen.
     */
    public boolean creatingPdf = false;
    /**
     * Assigned 0 in the static initializer at the end of the class.
     */
    public static final int DEFAULT_MODE;
    /**
     * Filled from the "NOTE_ID" intent extra, which is 0 when the extra is absent. It selects the
     * note to load and names the exported PDF.
     */
    public long noteId = 0L;
    /**
     * Set by applyHighlight. It is cleared only after a successful store in saveNote, so a failed
     * save leaves it set and a later save tries again.
     */
    public boolean hasUnsavedChanges = false;
    /**
     * onFileWritten opens the written document only when this is non-null.
     */
    public Uri pdfUri = null;
    // Launches both the PDF document picker and the font settings screen
    public final ActivityResultLauncher<Intent> createDocumentLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new NoteResultCallback(8, this));

    /**
     * Builds an ACTION_CREATE_DOCUMENT request for an openable PDF and suggests str plus ".pdf" as
     * the file name; for example "Note 12" becomes "Note 12.pdf".
     */
    public final void savePdf(String str) {
        Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("application/pdf");
        intent.putExtra("android.intent.extra.TITLE", str + ".pdf");
        // The flag is raised before launch so it is already set when the result callback runs.
        this.creatingPdf = true;
        this.createDocumentLauncher.launch(intent);
    }

    /**
     * Reloads display settings first, because both the style block and the editor size depend on
     * them. Called from onCreate and again from onResume when the reload flag is set.
     */
    public final void loadNote() {
        this.fontType = this.settings.sharedPreferences.getInt("NOTE_FONT_TYPE", 5);
        this.fontSize = this.settings.getNoteFontSize();
        this.binding.noteBody.setEditorFontSize(this.fontSize);
        ObNotesItem findNoteById = AppUtils.findNoteById(this.noteId);
        this.note = findNoteById;
        try {
            // With no stored note it makes a blank item and leaves every view untouched, so the
            // editor keeps its "Loading.." placeholder.
            if (findNoteById == null) {
                this.note = new ObNotesItem();
            } else if (findNoteById.Id != 0) {
                String trim = findNoteById.getNoteTitle().trim();
                // A title that is empty after trimming, including one made only of spaces, shows
                // the untitled string instead.
                if ("".equals(trim)) {
                    this.binding.txtTitle.setText(R.string.untitled);
                } else {
                    this.binding.txtTitle.setText(trim);
                }
                // Each header line is a fixed MessageFormat pattern with the value as argument
                // {0}; for example a preacher "John" shows "Preacher: John".
                this.binding.txtPreacher.setText(MessageFormat.format("Preacher: {0}", this.note.getNotePreacher()));
                this.binding.txtLocation.setText(MessageFormat.format("Location: {0}", this.note.getNoteLocation()));
                // Both timestamps go through AppUtils.relativeTime before display, for created and
                // modified alike.
                this.binding.txtNoteDate.setText(MessageFormat.format("Created: {0}", AppUtils.relativeTime(this.note.getDateCreated())));
                this.binding.txtDateModified.setText(MessageFormat.format("Modified: {0}", AppUtils.relativeTime(this.note.getNoteDateModified())));
                // Normalises the stored body before wrapping it. Newlines and carriage returns
                // become "<br/>", curly double quotes become &#34; and curly single quotes become
                // &#39;. The page header is removed so a body saved with its wrapper is not
                // wrapped twice. The "<p>" triple collapse runs twice: nine in a row become three,
                // then one.
                String replace = this.note.getNoteBody().trim().replaceAll("\n", "<br/>").replaceAll("\r", "<br/>").replaceAll("\u201d", "&#34;").replaceAll("\u201c", "&#34;").replaceAll("\u2019", "&#39;").replaceAll("\u2018", "&#39;").replace("<!DOCTYPE html><html><head><title>SmartBible Notes: </title>", "").replace("<title>SmartBible Notes: </title>", "").replace("<p><p><p>", "<p>").replace("<p><p><p>", "<p>");
                // Builds an @font-face rule that loads the font file for fontType from the app's
                // res/font folder, plus body rules. For example fontSize 18 gives "font-size:18px"
                // with line-height 1.5 and left alignment.
                try {
                    this.noteStyle = "<style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_res/font/" + AppUtils.fontFileName(this.fontType) + "\")}body {font-family: MyFont;font-size:" + this.fontSize + "px;text-align: left;line-height:1.5; }</style>";
                } catch (Exception unused) {
                    // If looking up the font file name throws, the style keeps the size and
                    // spacing rules but has an empty @font-face, so the page falls back to a
                    // default font.
                    this.noteStyle = "<style type=\"text/css\">@font-face {}body {font-family: MyFont;font-size:" + this.fontSize + "px; text-align: left;line-height:1.5; }</style>";
                }
                // The header and title prefix here is the same string that loadNote's
                // normalisation and saveNote remove, so all three must stay identical.
                String str = "<!DOCTYPE html><html><head><title>SmartBible Notes: </title>" + this.noteStyle + "</head><body>" + replace + "</body></html>";
                try {
                    // Night mode passes the page through the dark HTML transform, otherwise
                    // through the light one, before it reaches the editor.
                    if (this.settings.isNightMode()) {
                        this.binding.noteBody.setHtml(AppUtils.toDarkModeHtml(str));
                    } else {
                        this.binding.noteBody.setHtml(AppUtils.toLightModeHtml(str));
                    }
                    // Typing is switched off after loading. applyHighlight switches input on only
                    // around its own change and then off again.
                    this.binding.noteBody.setInputEnabled(Boolean.FALSE);
                } catch (Exception e) {
                    // A failure inside setHtml or the transforms is shown in a Snackbar on the
                    // editor; duration 0 is Snackbar.LENGTH_LONG.
                    Snackbar.make(this.binding.noteBody, e.getLocalizedMessage(), 0).show();
                }
            }
        } catch (Exception unused2) {
        }
    }

    /**
     * Writes the editor content back to the stored item only when something changed, and always
     * ends with one toast reporting the outcome.
     */
    public final void saveNote() {
        String str;
        String str2;
        // With no pending changes nothing is written and the toast reads "No changes!".
        if (this.hasUnsavedChanges) {
            ObNotesItem notesItem = this.note;
            String html = this.binding.noteBody.getHtml();
            if (html != null) {
                // Removes the style block, the closing body and html tags and both header forms,
                // then collapses runs of paragraph and line-break tags. A single pass turns six
                // "<br>" in a row into two and three into one.
                String replace = html.replace(this.noteStyle, "");
                String replace2 = replace.replace("</body></html>", "");
                str2 = replace2.replace("<!DOCTYPE html><html><head><title>SmartBible Notes: </title>", "").replace("<title>SmartBible Notes: </title>", "").replace("<p><p><p>", "<p>").replace("<p><p><p>", "<p>").replace("<br><br><br>", "<br>");
            } else {
                // A null editor HTML is stored as an empty body, not skipped.
                str2 = "";
            }
            notesItem.setNoteBody(str2);
            // The modified time is stored as the epoch-millisecond value written out as a decimal
            // string.
            this.note.setNoteDateModified(String.valueOf(System.currentTimeMillis()));
            ObNotesItem savedItem = this.note;
            try {
                // Stores the item through the box for ObNotesItem. An item that is already stored
                // is written again with the edited body and time.
                n_2.j.boxFor(ObNotesItem.class).put(savedItem);
                // Sets the load-notes setting only after the store succeeds.
                this.settings.setLoadNotes(true);
            } catch (Exception unused) {
                // On failure it shows "Error Saving Note" and returns early, so the dirty flag
                // stays set and the later "Note Saved!" toast is skipped.
                Toast.makeText(this, "Error Saving Note", Toast.LENGTH_SHORT).show();
                return;
            }
            this.hasUnsavedChanges = false;
            str = "Note Saved!";
        } else {
            str = "No changes!";
        }
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.settings = new NoteSettings(this);
        View inflate = getLayoutInflater().inflate(R.layout.activity_note, null, false);
        // i always holds the id of the view being looked up, so the final exception can name the
        // first one that was missing.
        int i = R.id.action_bold;
        AppCompatImageView appCompatImageView = (AppCompatImageView) n_2.B(inflate, R.id.action_bold);
        if (appCompatImageView != null) {
            i = R.id.action_clear;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) n_2.B(inflate, R.id.action_clear);
            if (appCompatImageView2 != null) {
                i = R.id.action_highlight;
                AppCompatImageView appCompatImageView3 = (AppCompatImageView) n_2.B(inflate, R.id.action_highlight);
                if (appCompatImageView3 != null) {
                    i = R.id.action_insert_bullets;
                    AppCompatImageView appCompatImageView4 = (AppCompatImageView) n_2.B(inflate, R.id.action_insert_bullets);
                    if (appCompatImageView4 != null) {
                        i = R.id.action_insert_numbers;
                        AppCompatImageView appCompatImageView5 = (AppCompatImageView) n_2.B(inflate, R.id.action_insert_numbers);
                        if (appCompatImageView5 != null) {
                            i = R.id.action_italic;
                            AppCompatImageView appCompatImageView6 = (AppCompatImageView) n_2.B(inflate, R.id.action_italic);
                            if (appCompatImageView6 != null) {
                                i = R.id.action_redo;
                                AppCompatImageView appCompatImageView7 = (AppCompatImageView) n_2.B(inflate, R.id.action_redo);
                                if (appCompatImageView7 != null) {
                                    i = R.id.action_underline;
                                    AppCompatImageView appCompatImageView8 = (AppCompatImageView) n_2.B(inflate, R.id.action_underline);
                                    if (appCompatImageView8 != null) {
                                        i = R.id.action_undo;
                                        AppCompatImageView appCompatImageView9 = (AppCompatImageView) n_2.B(inflate, R.id.action_undo);
                                        if (appCompatImageView9 != null) {
                                            i = R.id.btm_new_note;
                                            BottomNavigationView bottomNavigationView = (BottomNavigationView) n_2.B(inflate, R.id.btm_new_note);
                                            if (bottomNavigationView != null) {
                                                i = R.id.color_close;
                                                AppCompatImageView appCompatImageView10 = (AppCompatImageView) n_2.B(inflate, R.id.color_close);
                                                if (appCompatImageView10 != null) {
                                                    i = R.id.format_tools;
                                                    LinearLayout linearLayout = (LinearLayout) n_2.B(inflate, R.id.format_tools);
                                                    if (linearLayout != null) {
                                                        i = R.id.gdl_hlt_colors;
                                                        GridLayout gridLayout = (GridLayout) n_2.B(inflate, R.id.gdl_hlt_colors);
                                                        if (gridLayout != null) {
                                                            i = R.id.htcl1;
                                                            AppCompatImageView appCompatImageView11 = (AppCompatImageView) n_2.B(inflate, R.id.htcl1);
                                                            if (appCompatImageView11 != null) {
                                                                i = R.id.htcl2;
                                                                AppCompatImageView appCompatImageView12 = (AppCompatImageView) n_2.B(inflate, R.id.htcl2);
                                                                if (appCompatImageView12 != null) {
                                                                    i = R.id.htcl3;
                                                                    AppCompatImageView appCompatImageView13 = (AppCompatImageView) n_2.B(inflate, R.id.htcl3);
                                                                    if (appCompatImageView13 != null) {
                                                                        i = R.id.htcl4;
                                                                        AppCompatImageView appCompatImageView14 = (AppCompatImageView) n_2.B(inflate, R.id.htcl4);
                                                                        if (appCompatImageView14 != null) {
                                                                            i = R.id.htcl5;
                                                                            AppCompatImageView appCompatImageView15 = (AppCompatImageView) n_2.B(inflate, R.id.htcl5);
                                                                            if (appCompatImageView15 != null) {
                                                                                i = R.id.note_body;
                                                                                RichEditor richEditor = (RichEditor) n_2.B(inflate, R.id.note_body);
                                                                                if (richEditor != null) {
                                                                                    i = R.id.toolbar;
                                                                                    Toolbar toolbar = (Toolbar) n_2.B(inflate, R.id.toolbar);
                                                                                    if (toolbar != null) {
                                                                                        i = R.id.txt_date_modified;
                                                                                        AppCompatTextView appCompatTextView = (AppCompatTextView) n_2.B(inflate, R.id.txt_date_modified);
                                                                                        if (appCompatTextView != null) {
                                                                                            i = R.id.txt_location;
                                                                                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) n_2.B(inflate, R.id.txt_location);
                                                                                            if (appCompatTextView2 != null) {
                                                                                                i = R.id.txt_note_date;
                                                                                                AppCompatTextView appCompatTextView3 = (AppCompatTextView) n_2.B(inflate, R.id.txt_note_date);
                                                                                                if (appCompatTextView3 != null) {
                                                                                                    i = R.id.txt_preacher;
                                                                                                    AppCompatTextView appCompatTextView4 = (AppCompatTextView) n_2.B(inflate, R.id.txt_preacher);
                                                                                                    if (appCompatTextView4 != null) {
                                                                                                        i = R.id.txt_title;
                                                                                                        AppCompatTextView appCompatTextView5 = (AppCompatTextView) n_2.B(inflate, R.id.txt_title);
                                                                                                        if (appCompatTextView5 != null) {
                                                                                                            i = R.id.what_is;
                                                                                                            AppCompatImageView appCompatImageView16 = (AppCompatImageView) n_2.B(inflate, R.id.what_is);
                                                                                                            if (appCompatImageView16 != null) {
                                                                                                                // The root of activity_note is used as a
                                                                                                                // LinearLayout, both for the binding and as the
                                                                                                                // content view.
                                                                                                                LinearLayout linearLayout2 = (LinearLayout) inflate;
                                                                                                                this.binding = new ActivityNoteBinding(linearLayout2, appCompatImageView, appCompatImageView2, appCompatImageView3, appCompatImageView4, appCompatImageView5, appCompatImageView6, appCompatImageView7, appCompatImageView8, appCompatImageView9, bottomNavigationView, appCompatImageView10, linearLayout, gridLayout, appCompatImageView11, appCompatImageView12, appCompatImageView13, appCompatImageView14, appCompatImageView15, richEditor, toolbar, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4, appCompatTextView5, appCompatImageView16);
                                                                                                                setContentView(linearLayout2);
                                                                                                                // The font type is read here as well as in loadNote;
                                                                                                                // both fall back to 5.
                                                                                                                this.fontType = this.settings.sharedPreferences.getInt("NOTE_FONT_TYPE", 5);
                                                                                                                setSupportActionBar(this.binding.toolbar);
                                                                                                                if (getSupportActionBar() != null) {
                                                                                                                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                                                                                                }
                                                                                                                this.binding.toolbar.setNavigationOnClickListener(new NotePreacherClickListener(this, 4));
                                                                                                                // Applies the field default of 16 until loadNote
                                                                                                                // reads the stored size.
                                                                                                                this.binding.noteBody.setEditorFontSize(this.fontSize);
                                                                                                                this.binding.noteBody.setPadding(10, 10, 10, 10);
                                                                                                                if (!this.settings.isNightMode()) {
                                                                                                                    // Day mode uses opaque black text (-16777216 is
                                                                                                                    // 0xFF000000) on the default background. Night mode
                                                                                                                    // sets both background and text from night colours.
                                                                                                                    this.binding.noteBody.setEditorFontColor(-16777216);
                                                                                                                } else {
                                                                                                                    this.binding.noteBody.setBackgroundColor(ContextCompat.getColor(this, R.color.night_blue));
                                                                                                                    this.binding.noteBody.setEditorFontColor(ContextCompat.getColor(this, R.color.night_white));
                                                                                                                }
                                                                                                                this.binding.noteBody.setPlaceholder("Loading..");
                                                                                                                // Each listener class takes this activity and a
                                                                                                                // small integer, and one class serves different
                                                                                                                // buttons with different integers. For example
                                                                                                                // NoteUndoFormatClickListener gets 0 on undo, 2 on
                                                                                                                // underline, 3 on clear and 1 on the fifth highlight
                                                                                                                // swatch.
                                                                                                                this.binding.actionUndo.setOnClickListener(new NoteUndoFormatClickListener(this, 0));
                                                                                                                this.binding.actionRedo.setOnClickListener(new NoteActionClickListener(this, 2));
                                                                                                                this.binding.actionBold.setOnClickListener(new NotePreacherClickListener(this, 2));
                                                                                                                this.binding.actionItalic.setOnClickListener(new NoteLocationClickListener(this, 2));
                                                                                                                this.binding.actionUnderline.setOnClickListener(new NoteUndoFormatClickListener(this, 2));
                                                                                                                this.binding.actionInsertBullets.setOnClickListener(new NoteActionClickListener(this, 3));
                                                                                                                this.binding.actionInsertNumbers.setOnClickListener(new NotePreacherClickListener(this, 3));
                                                                                                                this.binding.actionHighlight.setOnClickListener(new NoteLocationClickListener(this, 3));
                                                                                                                this.binding.actionClear.setOnClickListener(new NoteUndoFormatClickListener(this, 3));
                                                                                                                // htcl1 to htcl5 are the swatches in the highlight
                                                                                                                // colour grid, and colorClose sits next to them.
                                                                                                                this.binding.htcl1.setOnClickListener(new NoteActionClickListener(this, 4));
                                                                                                                this.binding.htcl2.setOnClickListener(new NoteActionClickListener(this, 0));
                                                                                                                this.binding.htcl3.setOnClickListener(new NotePreacherClickListener(this, 0));
                                                                                                                this.binding.htcl4.setOnClickListener(new NoteLocationClickListener(this, 0));
                                                                                                                this.binding.htcl5.setOnClickListener(new NoteUndoFormatClickListener(this, 1));
                                                                                                                this.binding.colorClose.setOnClickListener(new NoteActionClickListener(this, 1));
                                                                                                                this.binding.txtPreacher.setOnClickListener(new NotePreacherClickListener(this, 1));
                                                                                                                this.binding.txtLocation.setOnClickListener(new NoteLocationClickListener(this, 1));
                                                                                                                // Item selection on the bottom navigation bar goes
                                                                                                                // to a ForwardingListener built with 8 and this
                                                                                                                // activity.
                                                                                                                this.binding.btmNewNote.setOnItemSelectedListener(new ForwardingListener(8, this));
                                                                                                                // With an intent present, the note id is read and
                                                                                                                // the note loaded. Without one, the activity
                                                                                                                // finishes at once.
                                                                                                                if (getIntent() != null) {
                                                                                                                    this.noteId = getIntent().getLongExtra("NOTE_ID", 0);
                                                                                                                    loadNote();
                                                                                                                    return;
                                                                                                                }
                                                                                                                finish();
                                                                                                                return;
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message carries the resource name of the
        // id held in i, for example the name of note_body if the editor is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflates btm_note into the toolbar menu. Returning true makes the menu show.
        getMenuInflater().inflate(R.menu.btm_note, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Each case is handled in place, and every path still goes on to the superclass call at
        // the end.
        int itemId = menuItem.getItemId();
        if (itemId == R.id.delete_note) {
            // Builds a confirm dialog from the delete layout with a trash icon, title and message.
            // "Yes" goes to DeleteConfirmListener and "Cancel" to a dismiss listener.
            ConfirmDialogBuilder confirmDialogBuilder = new ConfirmDialogBuilder(this);
            DeleteDialogBinding dialogBinding = DeleteDialogBinding.inflate(getLayoutInflater());
            ((AppCompatImageView) dialogBinding.icon).setImageResource(R.drawable.ic_delete_black_24dp);
            ((TextView) dialogBinding.title).setText(R.string.confirm_delete);
            ((TextView) dialogBinding.message).setText(R.string.sure_wanna_del);
            confirmDialogBuilder.setView((LinearLayout) dialogBinding.root);
            confirmDialogBuilder.setPositiveButton("Yes", new DeleteConfirmListener(this, 3));
            confirmDialogBuilder.setNegativeButton("Cancel", new DialogDismissListener2(1));
            confirmDialogBuilder.show();
        } else if (itemId == R.id.action_share_note) {
            // Shares plain text: the title goes in the subject. The body is turned from HTML into
            // text and followed by the formatted creation date, giving "\n" + body + "\n" + date +
            // "\n\n".
            String noteTitle = this.note.getNoteTitle();
            String replace = Html.fromHtml(this.note.getNoteBody()).toString();
            String sb2 = "\n" + replace + "\n" + AppUtils.formatDate(this.note.getDateCreated());
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.SUBJECT", noteTitle);
            intent.putExtra("android.intent.extra.TEXT", sb2 + "\n\n");
            startActivity(Intent.createChooser(intent, "Share selected Notes"));
        } else if (itemId == R.id.change_font_menu_item) {
            // Pending edits are saved before the font screen opens, because returning from it can
            // reload the note and would otherwise replace unsaved editor content.
            if (this.hasUnsavedChanges) {
                saveNote();
            }
            Intent intent2 = new Intent(this, FontSettings.class);
            // AREA 1 is passed to FontSettings. The result comes back through the same launcher
            // and callback as the PDF picker.
            intent2.putExtra("AREA", 1);
            this.createDocumentLauncher.launch(intent2);
        } else if (itemId == R.id.save_note) {
            saveNote();
        } else if (itemId == R.id.save_pdf) {
            // The suggested file name comes from the note id; for example id 7 gives "Note 7.pdf".
            savePdf("Note " + this.noteId);
        }
        // The superclass result is returned for every item, handled here or not.
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * str must be a colour string that Color.parseColor accepts, such as "#ffeb3b"; anything else
     * makes it throw IllegalArgumentException before anything changes. Input is switched on only
     * for the change, and the grid is hidden afterwards.
     */
    public final void applyHighlight(String str) {
        this.binding.noteBody.setInputEnabled(Boolean.TRUE);
        this.binding.noteBody.setTextBackgroundColor(Color.parseColor(str));
        // The highlighted text gets white text colour on top of the chosen background.
        this.binding.noteBody.setTextColor(Color.parseColor("#ffffff"));
        this.binding.gdlHltColors.setVisibility(View.GONE);
        this.binding.noteBody.setInputEnabled(Boolean.FALSE);
        // Marks the note dirty so that the save menu, leaving the screen or opening font settings
        // stores the highlight.
        this.hasUnsavedChanges = true;
    }

    @Override
    public final void onFileWritten() {
        // The toast always shows, even when no URI is kept and nothing is opened.
        Toast.makeText(this, "File Written successfully. Trying to open automatically", Toast.LENGTH_SHORT).show();
        if (this.pdfUri != null) {
            Intent intent = new Intent("android.intent.action.VIEW");
            // The document URI goes both in the ClipData and in the data, so the read and write
            // grant flags cover the viewer that receives it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setClipData(ClipData.newRawUri("", this.pdfUri));
            intent.setDataAndType(this.pdfUri, "application/pdf");
            // Grants the viewer read and write access to the document URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException unused) {
                Toast.makeText(this, "There is no app to load corresponding PDF", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public final void onSaveError() {
        // Only reports the error. pdfUri and creatingPdf are left as they were.
        Toast.makeText(this, "Error Saving File", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onBackPressed() {
        // Dirty changes are saved before leaving. Any exception during that save is swallowed so
        // that back navigation still happens.
        try {
            if (this.hasUnsavedChanges) {
                saveNote();
            }
            super.onBackPressed();
        } catch (Exception unused) {
            super.onBackPressed();
        }
    }

    @Override
    public final void onResume() {
        // Reads the "LoadNotes" flag from the private "State" preferences. When it is set, the
        // note is reloaded and the flag cleared, so each raise of the flag triggers one reload.
        SharedPreferences sharedPreferences = getSharedPreferences("State", Context.MODE_PRIVATE);
        if (sharedPreferences.getBoolean("LoadNotes", false)) {
            loadNote();
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("LoadNotes", false);
            // apply writes the cleared flag asynchronously. The in-memory value is already false
            // for any read right after.
            edit.apply();
        }
        super.onResume();
    }

    static {
        // The only assignment of DEFAULT_MODE; it runs once when the class is initialised.
        DEFAULT_MODE = 0;
    }
}
