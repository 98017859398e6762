/*
 * Runs the note editor. onCreate reads NoteSettings, wires the toolbar buttons to listener objects
 * that call back into this activity, and picks the note to edit from the intent extras. Every text
 * change goes through onNoteEdited, which sets modified and starts saveTimer once per countdown,
 * guarded by saving. The timer and the back key both lead to saveNote. saveNote compares the
 * editor with currentNote, writes the title, body, time and an unsynced mark to the store, and
 * sets the LoadNotes flag so the notes list reloads.
 */
package com.obsavan.mbivilia.core;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.activity.n_2;
import androidx.core.content.ContextCompat;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.user_models.ObNotesItem;

import app.bible.util.AppUtils;
import app.listeners3.AutoSaveTimer;
import app.listeners3.NoteEditorClickListener;
import app.listeners3.NoteStyleListener;
import app.listeners3.NoteToolbarClickListener;
import app.listeners3.NoteToolbarListener;
import app.support.BaseActivity;
import app.support2.ActionHandler;
import app.ui.bindings.NewSmartNoteBinding;
import app.zennolix.NoteSettings;

/**
 * The rich note editor. NOTE_MODE 1 edits the note NOTE_ID; 2 starts a new note holding
 * NOTE_VERSES (verses chosen in a chapter); anything else starts a blank note. Edits are saved
 * 30 s after they begin, and again on the way out.
 */
public class NewSmartNote extends BaseActivity {
    public NewSmartNoteBinding binding;
    public NoteSettings settings;
    public ObNotesItem currentNote;
    // Code of the version being read: the verse picker opens on it
    public String bibleVersion;
    // The verse the picker fetched, as HTML, until it is added
    public String verseHtml = "";
    /**
     * Set by every edit, every colour change and by mode 2. Only a completed write in saveNote
     * clears it, so a save that returns early leaves it set.
     */
    public boolean modified = false;
    /**
     * While this stays true, onNoteEdited starts no new countdown; edits made during a running
     * countdown are left to the save at its end.
     */
    public boolean saving = false;
    /**
     * Set by saveDraft and cleared each time a new countdown starts.
     */
    public boolean cancelPending = false;
    public boolean verseFetched = false;
    public CountDownTimer saveTimer;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must exist before the font size, night mode and Bible version are read below.
        settings = new NoteSettings(this);
        binding = NewSmartNoteBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        setSupportActionBar(binding.toolbar);
        bibleVersion = settings.getBibleVersion();
        // Built once. onNoteEdited starts this same timer again for every later countdown.
        saveTimer = new AutoSaveTimer(this);

        binding.editor.setEditorFontSize(settings.getNoteFontSize());
        binding.editor.setPadding(10, 10, 10, 10);
        // In day mode only the font colour is set; the background keeps what the layout gives it.
        if (settings.isNightMode()) {
            binding.editor.setBackgroundColor(ContextCompat.getColor(this, R.color.night_blue));
            binding.editor.setEditorFontColor(ContextCompat.getColor(this, R.color.night_white));
        } else {
            binding.editor.setEditorFontColor(Color.BLACK);
        }
        binding.editor.setPlaceholder(getString(R.string.notes_write_here));

        // Each listener class gets this activity and an index, and the index picks which of its
        // actions it runs. One class serves four or five buttons, so changing an index changes
        // what a button does.
        binding.actionUndo.setOnClickListener(new NoteToolbarClickListener(this, 0));
        binding.htcl3.setOnClickListener(new NoteToolbarClickListener(this, 1));
        binding.actionUnderline.setOnClickListener(new NoteToolbarClickListener(this, 2));
        binding.actionHighlight.setOnClickListener(new NoteToolbarClickListener(this, 3));
        binding.colorClose.setOnClickListener(new NoteToolbarListener(this, 0));
        binding.htcl4.setOnClickListener(new NoteToolbarListener(this, 1));
        binding.actionRedo.setOnClickListener(new NoteToolbarListener(this, 2));
        binding.actionInsertBullets.setOnClickListener(new NoteToolbarListener(this, 3));
        binding.actionClear.setOnClickListener(new NoteToolbarListener(this, 4));
        binding.htcl1.setOnClickListener(new NoteStyleListener(this, 0));
        binding.htcl5.setOnClickListener(new NoteStyleListener(this, 1));
        binding.actionBold.setOnClickListener(new NoteStyleListener(this, 2));
        binding.actionInsertNumbers.setOnClickListener(new NoteStyleListener(this, 3));
        binding.signUp.setOnClickListener(new NoteEditorClickListener(this, 0));
        binding.htcl2.setOnClickListener(new NoteEditorClickListener(this, 1));
        binding.actionItalic.setOnClickListener(new NoteEditorClickListener(this, 2));
        binding.actionTodo.setOnClickListener(new NoteEditorClickListener(this, 3));
        binding.bottomMenu.setOnItemSelectedListener(new ActionHandler(0, this));
        // Signed-out notes stay on this device: the prompt offers sign-up for the back-up
        if (!n_2.U()) {
            binding.signUp.setVisibility(View.VISIBLE);
        }

        // A missing extra gives 0, which opens a blank note.
        int mode = getIntent().getIntExtra("NOTE_MODE", 0);
        if (mode == 1) {
            // A missing NOTE_ID gives 0L. If the lookup gives null, the next block starts a new
            // note, so mode 1 still opens an editor.
            currentNote = AppUtils.findNoteById(getIntent().getLongExtra("NOTE_ID", 0L));
        }
        if (currentNote == null) {
            currentNote = new ObNotesItem();
            // The code is made when the note is created. SynchronizeData.uploadNotes later uses it
            // as the note's key on the server.
            currentNote.setNoteCode(AppUtils.generateNoteCode());
            currentNote.setDateCreated(String.valueOf(System.currentTimeMillis()));
            if (mode == 2) {
                currentNote.setNoteBody(getIntent().getStringExtra("NOTE_VERSES"));
                // The verses are kept even if nothing is typed
                modified = true;
            }
        }
        binding.noteTitle.setText(currentNote.getNoteTitle());
        binding.editor.setHtml(currentNote.getNoteBody());
        // Attached only after the body is loaded, so a change event caused by that load never
        // reaches onNoteEdited.
        binding.editor.setOnTextChangeListener(text -> onNoteEdited());
    }

    /** Marks the note changed and starts the autosave countdown unless one is running. */
    public final void onNoteEdited() {
        // Set on every call, even while a countdown runs, so the save at its end still sees the
        // change.
        modified = true;
        if (!saving) {
            saving = true;
            cancelPending = false;
            saveTimer.start();
        }
    }

    /** Stores the note when its title or text changed. A new note left empty is not stored. */
    public final void saveNote() {
        String title = binding.noteTitle.getText().toString().trim();
        String body = binding.editor.getHtml() == null ? "" : binding.editor.getHtml();
        // The title field has no change listener here, so a title-only edit is found only by this
        // comparison. The stored title is compared with the trimmed one.
        if (!modified && title.equals(currentNote.getNoteTitle())) {
            return;
        }
        // Id 0 means the note has never been put in the store. A stored note that has been emptied
        // is still written, empty.
        if (currentNote.Id == 0 && title.isEmpty() && body.trim().isEmpty()) {
            return;
        }
        currentNote.setNoteTitle(title);
        currentNote.setNoteBody(body);
        currentNote.setNoteDateModified(String.valueOf(System.currentTimeMillis()));
        // Marked as not backed up; SynchronizeData.uploadNotes sets it true again when it sends
        // the note.
        currentNote.setSynced(false);
        // On the first put the store assigns an Id to a note whose Id is 0, so later saves from
        // this screen update the same record instead of adding another.
        n_2.j.boxFor(ObNotesItem.class).put(currentNote);
        // NotesActivity.onRestart reads this flag and reloads its list.
        settings.setLoadNotes(true);
        modified = false;
    }

    /** Saves on the way out; a running autosave countdown stops at its next tick. */
    public final void saveDraft() {
        // saveNote does not read this flag itself; it is left for the running countdown to see.
        cancelPending = true;
        saveNote();
    }

    /** Gives the selected text the colour as its background, in white letters. */
    public final void applyColor(String hex) {
        // Color.parseColor throws IllegalArgumentException on a malformed string such as "#12".
        binding.editor.setTextBackgroundColor(Color.parseColor(hex));
        binding.editor.setTextColor(Color.WHITE);
        binding.colorPanel.setVisibility(View.GONE);
        // onNoteEdited is not called, so no countdown starts; the colour is stored by the next
        // save or on the way out.
        modified = true;
    }

    /** Adds the fetched verse (verseHtml) at the end of the note. */
    public final void resetVerse() {
        String html = binding.editor.getHtml() == null ? "" : binding.editor.getHtml();
        // verseHtml is not cleared here, so a second call appends the same verse again. An empty
        // verseHtml adds nothing but still counts as an edit.
        binding.editor.setHtml(html + verseHtml);
        onNoteEdited();
    }

    @Override
    public void onBackPressed() {
        // The save runs before super, which closes the screen.
        saveDraft();
        super.onBackPressed();
    }
}
