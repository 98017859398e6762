/*
 * Shows the stored verse highlights in a list whose toolbar switches between a normal menu and a
 * multi-select menu. At startup, countHighlights sets totalCount, and loadPage then runs a
 * DispatchTask on a new single-thread executor, handing it a Handler bound to the main looper.
 * Taps and long taps from the list go to the selection tracker, and toggleSelectionMode uses its
 * selected count to choose the menu and title. The menu offers search, delete, a version filter, a
 * sort order, sharing of the selected items, and a PDF export built from an HTML template, whose
 * outcome comes back through onFileWritten or onSaveError.
 */
package com.obsavan.mbivilia.core;

import app.bible.util.AppUtils;
import app.bible.verses.VerseRef;
import app.bible.verses.VerseRepository;
import app.zennolix.ChapterClickListener;
import dialogs.ConfirmDialogBuilder;
import app.export.FileExporter;
import app.support.BaseActivity;
import app.support.DispatchTask;
import app.support2.ActionHandler;
import app.adapters.HighlightAdapter;
import app.listeners.ClickDispatcher;
import app.listeners.DeleteConfirmListener;
import app.listeners.HighlightDeleteListener;
import app.listeners2.ClickActionHandler;
import app.listeners2.ClickHandler;
import app.listeners3.DialogDismissListener2;
import app.listeners3.HighlightsChoiceDialogListener;
import app.text.TextHighlighter;
import app.ui.bindings.MyOwnDataBinding;
import app.ui.layouts.DeleteDialogBinding;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.n_2;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatImageView;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.user_models.ObHighlight;
import com.obsavan.mbivilia.user_models.ObHighlightEntityInfo;

import io.objectbox.query.PropertyQuery;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class HighlightsActivity extends BaseActivity implements ChapterClickListener, View.OnTouchListener, FileExporter.NoteSaveCallback {

    /**
     * Holds the selection state, which toggleSelectionMode, share, item clicks and back presses
     * all read; it may still be null before the list is set up, which onBackPressed checks for.
     */
    public HighlightAdapter selectionTracker;
    /**
     * True while the select menu is shown; onCreateOptionsMenu reads it to decide which menu to
     * inflate again.
     */
    public boolean selectionMode = false;

    /**
     * One label per list position, read at the same index as highlights when sharing, so the two
     * lists must stay the same length and order.
     */
    public final ArrayList labels = new ArrayList<>();

    public boolean pendingExport = false;

    /**
     * BATCH_SIZE is the page size; pageOffset is the index of the first item of the page last
     * requested, so page 2 gives 2 × 30 = 60.
     */
    public int BATCH_SIZE = 30, DEFAULT_INDEX = 0, pageOffset = 0;
    /**
     * Set by countHighlights; loadPage treats zero or less as an empty list and shows the empty
     * text instead of loading.
     */
    public long totalCount = 0;
    /**
     * Starts at 3, the same index the sort dialog preselects ("By time -Newest").
     */
    public int sortOrder = 3;
    /**
     * Read by onFileWritten; while it is null, that callback only shows its toast.
     */
    public Uri outputUri = null;
    /**
     * The value "All" means no version filter; any other value is matched against each highlight's
     * version, ignoring case.
     */
    public String versionFilter = "All";
    /**
     * Kept in a field rather than a local, so the finished document outlives the menu handler
     * while the document picker is open.
     */
    public String htmlTemplate = "";
    public final ActivityResultLauncher<Intent> createDocumentLauncher;

    {
        // Registered in an instance initializer, so it happens during construction, before the
        // activity starts, which the AndroidX result API requires.
        createDocumentLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActionHandler(9, this));
    }

    /**
     * Builds one display label per highlight, in list order, as book name, chapter:verse and
     * version in brackets, for example "John 3:16 [KAM]". Each verse is looked up in the
     * highlight's own version.
     */
    public static ArrayList buildLabels(List<ObHighlight> list) {
        ArrayList out = new ArrayList<>();
        for (ObHighlight h : list) {
            VerseRef verse = VerseRepository.getVerseById(h.getVerseId(), h.getVersion());
            String verseLabel = VerseRepository.getBook(verse.getBookId()).getEnglishName() + " " + verse.getChapterNumber() + ":" + verse.getVerseNumber() +
                    " [" + h.getVersion() + "]";
            out.add(verseLabel);
        }
        return out;
    }

    /**
     * The offset is stored before the empty check, so it reflects the requested page even when
     * nothing is loaded.
     */
    public final void loadPage(int page) {
        pageOffset = page * BATCH_SIZE;
        // totalCount must already be set by countHighlights; onCreate calls countHighlights just
        // before this method for that reason.
        if (totalCount <= 0) {
            binding.progressBar.setVisibility(View.GONE);
            binding.noItemsText.setVisibility(View.VISIBLE);
            binding.itemsList.setVisibility(View.GONE);
            return;
        }

        binding.itemsList.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.VISIBLE);
        // Each call creates a new executor, so the work for one page runs on its own thread while
        // the Handler brings results back to the UI thread.
        Executor myExecutor = Executors.newSingleThreadExecutor();
        Handler myHandler = new Handler(Looper.getMainLooper());
        binding.progressBar.setVisibility(View.VISIBLE);
        myExecutor.execute(new DispatchTask(this, 15, myHandler));
    }

    /**
     * The loaded highlights in list order; item positions from the adapter and the selected
     * positions index into this list.
     */
    public final ArrayList highlights = new ArrayList<>();
    public MyOwnDataBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MyOwnDataBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        binding.noItemsText.setVisibility(View.GONE);
        // The back-up button is shown only when n_2.U() returns false.
        if (!n_2.U()) {
            binding.backUpButton.setVisibility(View.VISIBLE);
        } else {
            binding.backUpButton.setVisibility(View.GONE);
        }
        binding.backUpButton.setOnClickListener(new ClickDispatcher(9, this));
        binding.noItemsText.setOnClickListener(new ClickActionHandler(9, this));
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            binding.toolbar.setNavigationOnClickListener(
                    new ClickHandler(11, this)
            );
        }
        // The menu is set up before counting and loading, so the toolbar is complete even when the
        // list turns out to be empty.
        showNormalMenu();
        countHighlights();
        loadPage(DEFAULT_INDEX);
    }

    /** Counts the highlights of the chosen version, which the paging and the empty check read. */
    public final void countHighlights() {
        final String verFilter = versionFilter;
        QueryBuilder<ObHighlight> qBuilder = n_2.j.boxFor(ObHighlight.class).query();
        // A specific version adds an equality condition; "All" instead matches every id above 0,
        // which covers every stored object, so the query always has a condition.
        if (!verFilter.equals("All")) {
            qBuilder.equal(ObHighlightEntityInfo.version, verFilter, QueryBuilder.StringOrder.CASE_INSENSITIVE);
        } else {
            qBuilder.greater(ObHighlightEntityInfo.Id, 0L);
        }
        // Highlights with no verse text are left out of the count in both cases.
        qBuilder.notNull(ObHighlightEntityInfo.verseText);
        totalCount = qBuilder.build().count();
    }

    public final void showNormalMenu() {
        // Invalidating makes onCreateOptionsMenu run again with the current selectionMode, and
        // clearing before inflating keeps the toolbar from holding two copies of the menu items.
        invalidateOptionsMenu();
        binding.toolbar.getMenu().clear();
        binding.toolbar.inflateMenu(R.menu.hlts_items_normal);
        setTitle("Highlights");
    }

    public final void updateSelectionTitle() {
        binding.toolbar.setTitle(selectionTracker.getSelectedCount() + "Selected item(s)");
    }

    /**
     * Picks one of three cases from the mode and count. If selection mode is on with items
     * selected, only the title is updated. If the mode is on and nothing is selected, or it is off
     * and nothing is selected, it falls back to the normal menu. Only when the mode is off and the
     * count is above zero does it switch to the select menu.
     */
    public final void toggleSelectionMode() {
        final int selectedCount = selectionTracker.getSelectedCount();
        if (selectionMode && selectedCount > 0) {
            updateSelectionTitle();
            binding.toolbar.setTitle(selectionTracker.getSelectedCount() + " Items");
        } else if ((selectionMode && selectedCount == 0) || selectionMode || selectedCount <= 0) {
            selectionMode = false;
            showNormalMenu();
        } else {
            selectionMode = true;
            invalidateOptionsMenu();
            binding.toolbar.getMenu().clear();
            binding.toolbar.inflateMenu(R.menu.items_select);
            updateSelectionTitle();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Chosen from selectionMode so that a menu rebuild after invalidateOptionsMenu keeps the
        // mode currently shown.
        int menuId = selectionMode ? R.menu.items_select : R.menu.hlts_items_normal;
        getMenuInflater().inflate(menuId, menu);
        return true;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        final String versionPickerTitle = "Filter By";
        final LinearLayout layout;
        if (id == R.id.search) {
                Intent searchIntent = new Intent(this, SearchResultsActivity.class);
                startActivity(searchIntent);
        } else if (id == R.id.delete) {
                // Builds a confirmation dialog from a custom layout; the deletion itself is
                // handled by HighlightDeleteListener.
                final ConfirmDialogBuilder dialogBuilder = new ConfirmDialogBuilder(this);
                DeleteDialogBinding deleteBinding = DeleteDialogBinding.inflate(getLayoutInflater());
                layout = (LinearLayout) deleteBinding.root;
                ((AppCompatImageView) deleteBinding.icon).setImageResource(R.drawable.ic_delete_black_24dp);
                ((TextView) deleteBinding.title).setText(R.string.confirm_delete);
                ((TextView) deleteBinding.message).setText(R.string.sure_wanna_del_highlight);
                dialogBuilder.setView(layout);
                dialogBuilder.e("Yes", new HighlightDeleteListener(this, 1));
                dialogBuilder.c("Cancel", new DialogDismissListener2(0));
                dialogBuilder.a();
        } else if (id == R.id.filter) {
                // offer every distinct version found among the highlights
                final ArrayList<String> items = new ArrayList<>();
                items.add("All");
                // The distinct version query runs over every stored highlight, not only those
                // counted by countHighlights, so versions whose highlights have no text still
                // appear.
                Query<ObHighlight> qry = n_2.j.boxFor(ObHighlight.class).query().build();
                PropertyQuery pq = qry.property(ObHighlightEntityInfo.version);
                pq.distinct();
                String[] dectinctVersions = pq.findStrings();
                items.addAll(Arrays.asList(dectinctVersions));
                // "All" is added first, so index 0 means no filter, and that entry is preselected
                // every time the dialog opens.
                final String[] itemArray = items.toArray(new String[0]);
                final ConfirmDialogBuilder builder = new ConfirmDialogBuilder(this).setTitle(versionPickerTitle);
                // choice list shown in the dialog
                builder.setSingleChoiceItems(itemArray, 0, null);
                // The listener gets the same array the dialog shows, so a chosen index maps to its
                // version string.
                builder.e("Ok", new HighlightsChoiceDialogListener(this, itemArray));
                builder.a();
        } else if (id == R.id.sortby) {
                final ArrayList<String> items2 = new ArrayList<>();
                items2.add("By Bible Version");
                items2.add("Books Ascending");
                items2.add("Books Descending");
                items2.add("By time -Newest");
                items2.add("By Time -Oldest");
                final String[] itemArray2 = items2.toArray(new String[0]);
                final ConfirmDialogBuilder builder2 = new ConfirmDialogBuilder(this).setTitle("Order By");
                // choice list shown in the dialog
                builder2.setSingleChoiceItems(itemArray2, 3, null);
                // The five sort labels are passed by index, so their order here is the order the
                // listener receives.
                builder2.e("Ok", new DeleteConfirmListener(this, 6));
                builder2.a();
        } else if (id == R.id.export) {
                // The export takes every stored highlight, without applying versionFilter or the
                // current selection.
                List<ObHighlight> allHighlights = n_2.j.boxFor(ObHighlight.class).getAll();
                StringBuilder content = new StringBuilder(AppUtils.tableHeader(3));
                for (
                        ObHighlight hl : allHighlights
                ) {
                    VerseRef verse = VerseRepository.getVerseById(hl.getVerseId(), hl.getVersion());
                    String verseLabel = VerseRepository.getBook(verse.getBookId()).getEnglishName() + " " + verse.getChapterNumber() + ":" + verse.getVerseNumber();
                    // Each row gets a reference cell with the version in brackets, followed by the
                    // verse text after AppUtils.toRgbColors has converted it.
                    String parsedText = AppUtils.toRgbColors(hl.getVerseText());
                    content.append("<tr>").append(" <td>")
                            .append(verseLabel)
                            .append("[").append(hl.getVersion()).append("]")
                            .append("</td>").append("<td>")
                            .append(parsedText)
                            .append("</td></tr>\n");
                }
                content.append("</tbody></table>");
                htmlTemplate = AppUtils.loadTemplate(this, 1);
                final String mTableStyles = AppUtils.loadStyles(this);
                // {content} is replaced last, so verse text that happens to contain another
                // placeholder is not substituted again.
                htmlTemplate = htmlTemplate.replace("{ext_style}", mTableStyles);
                htmlTemplate = htmlTemplate.replace("{font_name}", AppUtils.fontFileName(1));
                final String doc_title = "Highlighted verses";
                htmlTemplate = htmlTemplate.replace("{title}", doc_title);
                htmlTemplate = htmlTemplate.replace("{content}", content.toString());
                // Opens the system document picker for a new PDF named "Mbivilia_Highlights.pdf";
                // the result is handled by the launcher registered in the initializer.
                Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("application/pdf");
                intent.putExtra(Intent.EXTRA_TITLE, "Mbivilia_Highlights.pdf");
                // Set just before launch, marking an export as in progress while the picker is
                // open.
                pendingExport = true;
                createDocumentLauncher.launch(intent);
        } else if (id == R.id.share) {
                try {
                    StringBuilder data = new StringBuilder();
                    // Each selected position appends its label, a newline and the verse text, with
                    // no separator between entries; the combined text goes through
                    // TextHighlighter.format before sending.
                    for (int i : (ArrayList<Integer>) selectionTracker.getSelectedPositions()
                    ) {
                        ObHighlight hl = (ObHighlight) highlights.get(i);
                        data.append(labels.get(i)).append("\n").append(hl.getVerseText());
                    }
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, TextHighlighter.format(this, data.toString()).toString());
                    startActivity(Intent.createChooser(sendIntent, "Share selected verses"));
                    // Returns the toolbar to the normal menu after the chooser is started; if
                    // anything in the block throws, the share is dropped with no message.
                    showNormalMenu();
                } catch (Exception ignore) {
                }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Shows the view's toString in a short toast, then performs a click so click handling and
        // accessibility still run.
        final String textToShow = view.toString();
        Toast.makeText(this, textToShow, Toast.LENGTH_SHORT).show();
        view.performClick();
        // Returning false leaves the touch unconsumed, so the view's own handlers still receive
        // it.
        return false;
    }

    @Override
    public final void onItemClick(String url, int Item, int position) {
        // Only item type 7 is handled; any other type is ignored.
        switch (Item) {
            case 7:
                // While a selection exists, a tap adds or removes the item instead of opening it.
                if (selectionTracker.getSelectedCount() > 0) {
                    selectionTracker.toggleSelection(position);
                    toggleSelectionMode();
                } else { //Open chapter view conatining the verses
                    // The verse is looked up in the reader's current version from the "State"
                    // preferences, with "KAM" as the fallback, not in the highlight's own version.
                    final String currentVersion = getSharedPreferences("State", Context.MODE_PRIVATE)
                            .getString(getResources().getString(R.string.prefs_cur_version), "KAM");
                    final ObHighlight highlight = (ObHighlight) highlights.get(position);
                    //find position for this verse
                    final VerseRef vs = VerseRepository.getVerseById(highlight.getVerseId(), currentVersion);
                    final int bookId = vs.getBookId();
                    final int chapterNumber = vs.getChapterNumber();
                    final int verseNumber = vs.getVerseNumber();
                    Intent i = new Intent(this, ChapterActivity.class);
                    // If ChapterActivity is already in the back stack, the activities above it are
                    // cleared and the existing one comes to the front instead of a new copy.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.putExtra("bookId", bookId);
                    i.putExtra("CHAPTER_NUM", chapterNumber);
                    i.putExtra("VERSE_NUM", verseNumber);
                    startActivity(i);
                }
                break;
        }
    }

    @Override
    public final boolean onItemLongClick(int Item, int position) {
        boolean done = false;
        switch (Item) {
            case 7:
                // A long press on item type 7 always toggles the item, which can start selection
                // mode from an empty selection, and returns true so the long press is consumed.
                selectionTracker.toggleSelection(position);
                toggleSelectionMode();
                done = true;
                break;
        }
        return done;
    }

    @Override
    public final void onBackPressed() {
        // While items are selected, Back leaves the selection instead of closing the screen;
        // toggleSelectionMode then chooses the menu from the count left after reloadSelection.
        if (selectionTracker != null && selectionTracker.getSelectedCount() > 0) {
            selectionTracker.reloadSelection();
            toggleSelectionMode();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onFileWritten() {
        Toast.makeText(this, "File Written successfully. Trying to open automatically", Toast.LENGTH_SHORT).show();
        if (outputUri != null) {
            // relax the VM policy before handing the file URI to a viewer
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

            Intent pdfViewIntent = new Intent();
            pdfViewIntent.setAction(Intent.ACTION_VIEW);
            pdfViewIntent.setDataAndType(outputUri, "application/pdf");
            startActivity(pdfViewIntent);
        }
    }

    @Override
    public final void onSaveError() {
        Toast.makeText(this, "Error Saving File", Toast.LENGTH_SHORT).show();
    }
}
