/*
 * Looks up every view of the note editor screen once from an inflated root and keeps them in
 * public final fields for the activity to wire up. inflate builds a fresh, unattached view tree
 * and hands it to the constructor, and the constructor can also wrap a tree inflated elsewhere.
 * Every field is set in the constructor and never changes, so one instance always belongs to
 * exactly one view tree.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obsavan.mbivilia.R;

import jp.wasabeef.richeditor.RichEditor;

/**
 * View binding of activity_new_smart_note (the note editor): the format tools (moreMenus), the
 * highlight colour grid (colorPanel) with its icon, the rich editor and the bottom menu.
 */
public final class NewSmartNoteBinding {
    public final LinearLayout root;
    public final Toolbar toolbar;
    public final TextView signUp;
    public final EditText noteTitle;
    public final LinearLayout moreMenus;
    public final AppCompatImageView actionUndo;
    public final AppCompatImageView actionRedo;
    public final AppCompatImageView actionBold;
    public final AppCompatImageView actionItalic;
    public final AppCompatImageView actionUnderline;
    public final AppCompatImageView actionInsertBullets;
    public final AppCompatImageView actionInsertNumbers;
    public final AppCompatImageView actionClear;
    public final AppCompatImageView actionTodo;
    public final AppCompatImageView actionHighlight;
    public final AppCompatImageView colorIcon;
    public final GridLayout colorPanel;
    public final AppCompatImageView htcl1;
    public final AppCompatImageView htcl2;
    public final AppCompatImageView htcl3;
    public final AppCompatImageView htcl4;
    public final AppCompatImageView htcl5;
    public final AppCompatImageView colorClose;
    public final RichEditor editor;
    public final BottomNavigationView bottomMenu;

    /**
     * The root must be a LinearLayout, or the cast throws ClassCastException. Each field comes
     * straight from findViewById with no check, so an id absent from the layout leaves that field
     * null.
     */
    public NewSmartNoteBinding(View root) {
        this.root = (LinearLayout) root;
        this.toolbar = root.findViewById(R.id.toolbar);
        this.signUp = root.findViewById(R.id.txt_sign_up);
        this.noteTitle = root.findViewById(R.id.note_title);
        // moreMenus is found under format_tools, so the field name does not match the id; search
        // the layout by id, not by field name.
        this.moreMenus = root.findViewById(R.id.format_tools);
        this.actionUndo = root.findViewById(R.id.action_undo);
        this.actionRedo = root.findViewById(R.id.action_redo);
        this.actionBold = root.findViewById(R.id.action_bold);
        this.actionItalic = root.findViewById(R.id.action_italic);
        this.actionUnderline = root.findViewById(R.id.action_underline);
        this.actionInsertBullets = root.findViewById(R.id.action_insert_bullets);
        this.actionInsertNumbers = root.findViewById(R.id.action_insert_numbers);
        this.actionClear = root.findViewById(R.id.action_clear);
        this.actionTodo = root.findViewById(R.id.action_todo);
        this.actionHighlight = root.findViewById(R.id.action_highlight);
        // colorIcon comes from what_is, another field whose name differs from its id.
        this.colorIcon = root.findViewById(R.id.what_is);
        this.colorPanel = root.findViewById(R.id.gdl_hlt_colors);
        this.htcl1 = root.findViewById(R.id.htcl1);
        this.htcl2 = root.findViewById(R.id.htcl2);
        this.htcl3 = root.findViewById(R.id.htcl3);
        this.htcl4 = root.findViewById(R.id.htcl4);
        this.htcl5 = root.findViewById(R.id.htcl5);
        this.colorClose = root.findViewById(R.id.color_close);
        // The layout must declare note_body as a RichEditor, or this assignment fails with
        // ClassCastException.
        this.editor = root.findViewById(R.id.note_body);
        this.bottomMenu = root.findViewById(R.id.btm_smart_note);
    }

    public static NewSmartNoteBinding inflate(LayoutInflater inflater) {
        // Null as the parent with attachToRoot false returns the layout's own root, unattached, so
        // the caller must still put it on screen.
        return new NewSmartNoteBinding(inflater.inflate(R.layout.activity_new_smart_note, null, false));
    }
}
