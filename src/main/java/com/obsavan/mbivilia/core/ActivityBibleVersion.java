/*
 * Shows the one version named by the VSCODE extra and lets the reader install, read, select or
 * delete it. showState draws the title, description and buttons from selectedVersion and the
 * stored current version, and every action that changes either one calls it again. During an
 * install, a worker writes the percentage into progress while a tick scheduled on scheduler copies
 * it to the bar through updateProgress. installDone stops that tick and reloads the version record
 * to learn whether the install succeeded.
 */
package com.obsavan.mbivilia.core;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.adapters.ActionClickListener3;
import app.bible.verses.VerseRepository;
import app.listeners2.ClickActionHandler;
import app.listeners2.ClickHandler;
import app.listeners3.ConfirmDialogListener;
import app.listeners3.DialogDismissListener;
import app.support.BaseActivity;
import app.zennolix.NoteSettings;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.models.ObVersion;

import dialogs.ConfirmDialogBuilder;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One Bible version (extra VSCODE): read it, or install it (ClickActionHandler 4, with the
 * progress tick androidx.activity.b_2 kind 8 and the worker androidx.emoji2.text.g_2 kind 3);
 * make it the version read (confirmSelection); delete it (ClickHandler 6).
 */
public class ActivityBibleVersion extends BaseActivity {

    public ObVersion selectedVersion;
    public NoteSettings settings;
    public Binding binding;
    public boolean working = false;
    public boolean downloadStarted = false;
    /** Percent of the install done, set by the worker. */
    public final AtomicInteger progress = new AtomicInteger(0);
    /**
     * A single thread runs the progress ticks; onDestroy shuts it down.
     */
    public final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    /**
     * Kept so installDone can cancel the repeating tick.
     */
    public ScheduledFuture<?> progressTask;

    /** The screen's views. */
    public static final class Binding {
        public final Toolbar toolbar;
        public final TextView titleText;
        public final TextView descriptionText;
        public final ProgressBar progressBar;
        public final Button readButton;
        public final Button defaultButton;
        public final Button deleteButton;

        /**
         * Looks up each view in the inflated root; an id missing from the layout leaves its field
         * null.
         */
        Binding(View root) {
            toolbar = root.findViewById(R.id.bv_toolbar);
            titleText = root.findViewById(R.id.bv_title);
            descriptionText = root.findViewById(R.id.bv_description);
            progressBar = root.findViewById(R.id.bv_progress);
            readButton = root.findViewById(R.id.bv_read);
            defaultButton = root.findViewById(R.id.bv_default);
            deleteButton = root.findViewById(R.id.bv_delete);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_bible_version, null, false);
        binding = new Binding(root);
        setContentView(root);
        settings = new NoteSettings(this);
        selectedVersion = VerseRepository.getVersionByCode(getIntent().getStringExtra("VSCODE"));
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The navigation listener is set only when an action bar exists.
            binding.toolbar.setNavigationOnClickListener(new ActionClickListener3(4, this));
        }
        setTitle(selectedVersion.getVersionCode());
        binding.readButton.setOnClickListener(new ClickActionHandler(4, this));
        binding.deleteButton.setOnClickListener(new ClickHandler(6, this));
        binding.defaultButton.setOnClickListener(v -> {
            ConfirmDialogBuilder builder = new ConfirmDialogBuilder(this);
            builder.setMessage(getString(R.string.fs_version_confirm, selectedVersion.getVersionTitle()));
            builder.setPositiveButton(android.R.string.yes, new ConfirmDialogListener(this, 0));
            builder.setNegativeButton(android.R.string.no, new DialogDismissListener(0));
            builder.show();
        });
        showState();
    }

    @Override
    protected void onDestroy() {
        // shutdownNow stops any pending tick, so none touches the views after the activity is
        // gone.
        scheduler.shutdownNow();
        super.onDestroy();
    }

    /** Title, description and the buttons that fit whether the version is installed. */
    public final void showState() {
        // A title "T" with code "C" shows as "T  [C]", with two spaces before the bracket.
        binding.titleText.setText(MessageFormat.format("{0}  [{1}]", selectedVersion.getVersionTitle(),
                selectedVersion.getVersionCode()));
        binding.descriptionText.setText(selectedVersion.getVersionDescription());
        boolean installed = selectedVersion.getDownloaded();
        // A version that is not installed shows only the install label here, and its default and
        // delete buttons are hidden below.
        binding.readButton.setText(installed ? R.string.fs_version_read : R.string.fs_version_install);
        boolean current = selectedVersion.getVersionCode().equals(settings.getBibleVersion());
        // Shown only for an installed version that is not already the one read; an installed
        // version that is current hides it.
        binding.defaultButton.setVisibility(installed && !current ? View.VISIBLE : View.GONE);
        binding.deleteButton.setVisibility(installed ? View.VISIBLE : View.GONE);
    }

    /** The install tick (b_2 kind 8), on the main thread. */
    public final void updateProgress() {
        binding.progressBar.setProgress(progress.get());
    }

    /** Posted by the install worker when it ends. */
    public final void installDone() {
        working = false;
        if (progressTask != null) {
            // cancel(false) lets a tick that is already running finish but stops later ones;
            // setting progressTask to null makes a second installDone skip this step.
            progressTask.cancel(false);
            progressTask = null;
        }
        binding.progressBar.setVisibility(View.GONE);
        // The record is read again by its code, so the toast and showState reflect what the
        // repository now holds rather than the object loaded before the install.
        selectedVersion = VerseRepository.getVersionByCode(selectedVersion.getVersionCode());
        Toast.makeText(this, selectedVersion.getDownloaded() ? "Version Installed" : "Could Not install the version",
                Toast.LENGTH_SHORT).show();
        showState();
    }

    /**
     * The delete confirmation (DeleteConfirmListener 2): drops the verses; a version the app does
     * not ship (an imported one) goes entirely.
     */
    public final void removeVersion() {
        VerseRepository.loadVersionData(selectedVersion.getVersionCode());
        // These five codes keep their record with downloaded set to false, so showState offers the
        // install again; any other code is removed and the screen closes.
        if (!Arrays.asList("KAM", "SWA", "NIV", "KJV", "RSV").contains(selectedVersion.getVersionCode())) {
            VerseRepository.removeVersion(selectedVersion);
            Toast.makeText(this, "Version Deleted", Toast.LENGTH_SHORT).show();
            // The return after finish keeps showState from running for a version that was just
            // removed.
            finish();
            return;
        }
        selectedVersion.setDownloaded(false);
        VerseRepository.saveVersion(selectedVersion);
        Toast.makeText(this, "Version Deleted", Toast.LENGTH_SHORT).show();
        showState();
    }

    /** The "yes" of the make-default question: the version read from now on, then back to reading. */
    public static void confirmSelection(ActivityBibleVersion act) {
        // Writes the code under the key named by prefs_cur_version; the showState that follows
        // then hides the default button, because this version is now the current one.
        act.settings.sharedPreferences.edit()
                .putString(act.getString(R.string.prefs_cur_version), act.selectedVersion.getVersionCode())
                .apply();
        act.showState();
        // performClick runs the read button's own listener, as if the reader had tapped it.
        act.binding.readButton.performClick();
    }
}
