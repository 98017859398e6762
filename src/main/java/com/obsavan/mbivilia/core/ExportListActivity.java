/*
 * Shared base for verse-list screens. Subclasses supply the adapter, their row code and the title;
 * this class handles taps, long presses, the back key, the choice between the normal and selection
 * menus, the delete and order dialogs, and PDF export. Selection state lives in the adapter:
 * updateSelectionMode copies its count into selectionMode and the title, and invalidateOptionsMenu
 * then makes onCreateOptionsMenu inflate the matching menu. Export fills htmlTemplate and sets
 * pendingExport before it launches the document picker, whose launcher the subclass registers;
 * onFileWritten opens outputUri when it is set.
 */
package com.obsavan.mbivilia.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.n_2;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatImageView;

import com.obsavan.mbivilia.R;

import java.util.ArrayList;
import java.util.Arrays;

import app.adapters.ToggleSelectionAdapter;
import app.bible.util.AppUtils;
import app.bible.verses.VerseRef;
import app.export.FileExporter;
import app.listeners3.DialogDismissListener2;
import app.support.BaseActivity;
import app.ui.bindings.MyOwnDataBinding;
import app.ui.layouts.DeleteDialogBinding;
import app.zennolix.ChapterClickListener;
import dialogs.ConfirmDialogBuilder;

/**
 * A list of verses (bookmarks, favourites) shown page by page. A tap opens the verse; a long press
 * starts selecting. Holds the selection, the delete and order dialogs and the PDF export.
 */
public abstract class ExportListActivity extends BaseActivity implements ChapterClickListener, FileExporter.NoteSaveCallback {
    /**
     * The labels follow the subclass's order codes; chooseOrder offers a prefix of them, so the
     * index the user picks is the code itself.
     */
    private static final String[] ORDERS = {"By time -Newest", "Books Ascending", "Books Descending", "By Time -Oldest", "By Colour"};

    /** The verse of each row, at the same index, in the version being read. */
    public final ArrayList<VerseRef> verses = new ArrayList<>();
    public MyOwnDataBinding binding;
    public boolean selectionMode = false;
    public boolean pendingExport = false;
    /**
     * onFileWritten opens a viewer only when this is non-null.
     */
    public Uri outputUri = null;
    public String htmlTemplate = "";

    /** The list's adapter; null before the first page shows. */
    protected abstract ToggleSelectionAdapter<?> selectionAdapter();

    /** The ChapterClickListener code of a row. */
    protected abstract int rowCode();

    /** The toolbar title, also in the export's file name. */
    protected abstract String listTitle();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MyOwnDataBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        binding.toolbar.setTitle(listTitle());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.noItemsText.setVisibility(View.GONE);
        binding.backUpButton.setVisibility(n_2.U() ? View.GONE : View.VISIBLE);
    }

    /** The version the verses are shown in: the one being read. */
    public final String getVersionCode() {
        // Reads the "State" preferences; with no stored version, verses are shown in KAM.
        return getSharedPreferences("State", Context.MODE_PRIVATE)
                .getString(getResources().getString(R.string.prefs_cur_version), "KAM");
    }

    public final void updateSelectionMode() {
        // Reads the count from the adapter without a null check, so it must only run once the
        // adapter exists. Example: three selected rows give the title "3 Items" and the selection
        // menu; zero restores the list title and the normal menu.
        int count = selectionAdapter().getSelectedCount();
        selectionMode = count > 0;
        invalidateOptionsMenu();
        binding.toolbar.setTitle(selectionMode ? count + " Items" : listTitle());
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(selectionMode ? R.menu.list_select : R.menu.list_normal, menu);
        return true;
    }

    /** Asks before deleting the selection; "Yes" runs `onYes`. */
    protected final void confirmDelete(int message, DialogInterface.OnClickListener onYes) {
        ConfirmDialogBuilder builder = new ConfirmDialogBuilder(this);
        DeleteDialogBinding deleteBinding = DeleteDialogBinding.inflate(getLayoutInflater());
        ((AppCompatImageView) deleteBinding.icon).setImageResource(R.drawable.ic_delete_black_24dp);
        ((TextView) deleteBinding.title).setText(R.string.confirm_delete);
        ((TextView) deleteBinding.message).setText(message);
        builder.setView((LinearLayout) deleteBinding.root);
        builder.e("Yes", onYes);
        builder.c("Cancel", new DialogDismissListener2(0));
        builder.a();
    }

    /** Offers the first `count` orders, `current` checked; a choice closes the dialog, then runs `onChosen`. */
    protected final void chooseOrder(int count, int current, DialogInterface.OnClickListener onChosen) {
        ConfirmDialogBuilder builder = new ConfirmDialogBuilder(this).setTitle("Order By");
        // Dismissing first means the dialog is closed before onChosen runs, for example before a
        // reload starts.
        builder.setSingleChoiceItems(Arrays.copyOf(ORDERS, count), current, (dialog, which) -> {
            dialog.dismiss();
            onChosen.onClick(dialog, which);
        });
        builder.a();
    }

    /** Fills the PDF template with the table `content` and asks where to write it. */
    protected final void export(String title, CharSequence content, ActivityResultLauncher<Intent> launcher) {
        // String.replace swaps every occurrence, so a placeholder repeated in the template is
        // filled everywhere; content comes from the caller as ready-made HTML table rows.
        htmlTemplate = AppUtils.loadTemplate(this, 1)
                .replace("{ext_style}", AppUtils.loadStyles(this))
                .replace("{font_name}", AppUtils.fontFileName(1))
                .replace("{title}", title)
                .replace("{content}", content);
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/pdf");
        // Only a suggested name in the system picker, e.g. "Mbivilia_Favorites.pdf" for the
        // favourites list.
        intent.putExtra(Intent.EXTRA_TITLE, "Mbivilia_" + listTitle() + ".pdf");
        pendingExport = true;
        launcher.launch(intent);
    }

    /** With a selection a tap on a row selects, otherwise it opens the verse. */
    @Override
    public final void onItemClick(String tag, int code, int position) {
        if (code != rowCode()) {
            return;
        }
        // While anything is selected, a tap toggles its row as a long press would, so selecting
        // continues with single taps; the last deselect returns to normal mode through
        // updateSelectionMode.
        if (selectionAdapter().getSelectedCount() > 0) {
            onItemLongClick(code, position);
            return;
        }
        // position indexes verses, which must stay in step with the adapter's rows.
        VerseRef verse = verses.get(position);
        Intent intent = new Intent(this, ChapterActivity.class);
        // CLEAR_TOP reuses a ChapterActivity already in the back stack and closes whatever lies
        // above it, instead of stacking another.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("bookId", verse.getBookId());
        intent.putExtra("CHAPTER_NUM", verse.getChapterNumber());
        intent.putExtra("VERSE_NUM", verse.getVerseNumber());
        startActivity(intent);
    }

    @Override
    public final boolean onItemLongClick(int code, int position) {
        if (code != rowCode()) {
            return false;
        }
        selectionAdapter().toggleSelection(position);
        updateSelectionMode();
        return true;
    }

    @Override
    public final void onBackPressed() {
        // The null check lets back work before the first page has produced an adapter; while rows
        // are selected, back clears the selection instead of leaving the screen.
        if (selectionAdapter() != null && selectionAdapter().getSelectedCount() > 0) {
            selectionAdapter().reloadSelection();
            updateSelectionMode();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onFileWritten() {
        Toast.makeText(this, "File Written successfully. Trying to open automatically", Toast.LENGTH_SHORT).show();
        if (outputUri != null) {
            // Installs a VM policy built with no checks, replacing any policy set before, ahead of
            // handing the URI to a viewer.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            Intent pdfViewIntent = new Intent(Intent.ACTION_VIEW);
            pdfViewIntent.setDataAndType(outputUri, "application/pdf");
            // The read grant lets the chosen viewer open the document the picker created.
            pdfViewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                startActivity(pdfViewIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "No app found to open PDF files", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onSaveError() {
        Toast.makeText(this, "Error Saving File", Toast.LENGTH_SHORT).show();
    }
}
