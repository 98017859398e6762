/*
 * Imports a Bible version from a document whose Uri arrives in an activity result, and provides
 * two line-based XML parsers that write verse texts and a version row to local storage. onCreate
 * binds the screen; a result with request code 2 reveals the progress area, sets downloading and
 * hands the Uri to an ImportTask on a single-thread executor. Each parser reads the file named by
 * fileName from the app's files directory. It first seeds a map of empty verses keyed
 * "a<book>c<chapter>v<verse>" from a reference list, then fills their texts line by line and saves
 * every entry under importedCode(). Progress, parseFailed and the version metadata are shared
 * through instance fields, and back asks for confirmation while downloading is true.
 */
package com.obsavan.mbivilia.core;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.b_2;
import androidx.activity.n_2;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.adapters.ActionClickListener3;
import app.bible.verses.VerseRef;
import app.bible.verses.VerseRepository;
import listeners.CancelConfirmListener;
import app.listeners.ClickDispatcher;
import app.listeners2.ClickActionHandler;
import app.listeners2.ClickHandler;
import app.listeners3.DialogDismissListener2;
import app.listeners3.ImportVersionTask;
import app.migration.VerseSaveTask;
import app.support.BaseActivity;
import app.ui.bindings.DialogBinding;

import books.BookNames;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.models.ObVerse;
import com.obsavan.mbivilia.models.ObVersion;

import dialogs.ConfirmDialogBuilder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import importing.ImportTask;

/**
 * Listener and task objects are built with a reference to this activity, and the activity's state
 * lives in public fields that they can reach.
 */
public class ImportVersion extends BaseActivity {


    /**
     * Assigned in onCreate; every view access in the class goes through it, so it is null before
     * onCreate finishes.
     */
    public DialogBinding binding;
    /**
     * Set by the OSIS parser from a title line between header tags; saveVersion uses it when
     * versionTitle is 3 characters or shorter.
     */
    public String headerTitle = "";
    /**
     * Filled by the Zefania parser only before its first BIBLEBOOK line.
     */
    public String versionTitle = "";
    public String versionDescription = "";
    /**
     * Decides importedCode() when it is 3 or 4 characters long.
     */
    public String versionShortName = "";
    /**
     * Percentage from 0 to 100, written from the import worker and read on the main thread by
     * updateProgress.
     */
    public final AtomicInteger progress = new AtomicInteger(0);
    /**
     * Starts true and is set to false on each path that leaves through the default back behaviour.
     */
    public boolean finishing = true;
    public final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    /**
     * Null until the first import starts; the check in onActivityResult keeps a second result from
     * scheduling another tick.
     */
    public ScheduledFuture<?> progressTask;
    public final Handler handler = new Handler();
    public final ImportVersionTask updateTask = new ImportVersionTask(this, 0);
    /**
     * Set when an import starts; while true, onBackPressed shows a confirmation instead of
     * leaving.
     */
    public boolean downloading = false;
    /**
     * Seed value for verse versions; the OSIS parser replaces it with the file's OSIS identifier.
     */
    public String versionCode = "";
    /**
     * Taken from the OSIS description line; used when versionDescription is 3 characters or
     * shorter.
     */
    public String fallbackDescription = "";
    /**
     * File name under getFilesDir() that both parsers open.
     */
    public String fileName = "";
    /**
     * Only ever set to true within this class: on a read error, on a verse left open at a book or
     * chapter close, or when too few verses match.
     */
    public boolean parseFailed = false;
    public String copyright = "";



    /**
     * Only request code 2 with RESULT_OK and non-null data starts an import; getData() may still
     * return null, and that value goes to ImportTask unchanged.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == RESULT_OK) {
            if (data != null) {
                Uri uri = data.getData();
                // A one-second tick starting after 100 ms, started once while the scheduler is
                // still running.
                if (progressTask == null && !scheduler.isShutdown())   {
                    progressTask = scheduler.scheduleAtFixedRate(new b_2(10, this), 100L, 1000L, TimeUnit.MILLISECONDS);
                }
                ((LinearLayout) binding.contentLayout).setVisibility(View.VISIBLE);
                // Set before the worker starts, so a back press from here on asks for
                // confirmation.
                downloading = true;
                // A new single-thread executor is created for each accepted result.
                Executor executor = Executors.newSingleThreadExecutor();
                // This local handler shadows the field of the same name and is bound explicitly to
                // the main looper for results posted back from the worker.
                Handler handler = new Handler(Looper.getMainLooper());
                executor.execute(new ImportTask(this, uri, handler, 2));
            }
        }
    }



    /**
     * While an import is running, the decision is left to the dialog's listeners; otherwise
     * finishing is cleared and the default back behaviour runs.
     */
    @Override
    public final void onBackPressed() {
        if (downloading) {
            ConfirmDialogBuilder builder = new ConfirmDialogBuilder(this);
            builder.setTitle("Confirm Cancel");
            builder.setMessage("Are you sure you want to cancel? Download is not complete.");
            builder.setPositiveButton(android.R.string.yes, new CancelConfirmListener(this, 2));
            builder.setNegativeButton(android.R.string.no, new DialogDismissListener2(1));
            builder.show();
        }   else {
            finishing = false;
            super.onBackPressed();
        }
    }



    /**
     * Each lookup sets id before checking its view, so the exception after the chain names the
     * first missing view; for example, a missing progressbar3 leaves id at R.id.progressbar3.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and not attached; the root is later cast to LinearLayout, so the
        // layout's root must be one.
        View view = getLayoutInflater().inflate(R.layout.activity_import_version, null, false);
        int id = R.id.btn_import;
        Button btnImport = (Button) n_2.B(view, R.id.btn_import);
        if (btnImport != null) {
            id = R.id.link1;
            AppCompatTextView link1 = (AppCompatTextView) n_2.B(view, R.id.link1);
            if (link1 != null) {
                id = R.id.link2;
                AppCompatTextView link2 = (AppCompatTextView) n_2.B(view, R.id.link2);
                if (link2 != null) {
                    id = R.id.progressbar3;
                    ProgressBar progressBar = (ProgressBar) n_2.B(view, R.id.progressbar3);
                    if (progressBar != null) {
                        id = R.id.reading;
                        LinearLayout reading = (LinearLayout) n_2.B(view, R.id.reading);
                        if (reading != null) {
                            id = R.id.short_name;
                            EditText shortName = (EditText) n_2.B(view, R.id.short_name);
                            if (shortName != null) {
                                id = R.id.toolbar4;
                                Toolbar toolbar = (Toolbar) n_2.B(view, R.id.toolbar4);
                                if (toolbar != null) {
                                    id = R.id.txt_description;
                                    EditText txtDescription = (EditText) n_2.B(view, R.id.txt_description);
                                    if (txtDescription != null) {
                                        id = R.id.txt_progress;
                                        TextView txtProgress = (TextView) n_2.B(view, R.id.txt_progress);
                                        if (txtProgress != null) {
                                            id = R.id.version_code;
                                            EditText versionCodeText = (EditText) n_2.B(view, R.id.version_code);
                                            if (versionCodeText != null) {
                                                LinearLayout root = (LinearLayout) view;
                                                binding = new DialogBinding(root, btnImport, link1, link2, progressBar,
                                                        reading, shortName, toolbar, txtDescription, txtProgress,
                                                        versionCodeText);
                                                setContentView(root);
                                                setSupportActionBar(binding.toolbar);
                                                // The navigation click listener is only set when a
                                                // support action bar exists.
                                                if (getSupportActionBar() != null) {
                                                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                                    binding.toolbar.setNavigationOnClickListener(new ClickHandler(13, this));
                                                }
                                                setTitle("Import Version");
                                                binding.actionButton.setOnClickListener(new ActionClickListener3(8, this));
                                                ((AppCompatTextView) binding.footerText).setOnClickListener(new ClickDispatcher(10, this));
                                                ((AppCompatTextView) binding.subtitleText).setOnClickListener(new ClickActionHandler(10, this));
                                                ((LinearLayout) binding.contentLayout).setVisibility(View.GONE);
                                                // A maximum of 100 matches the percentages stored in
                                                // progress.
                                                binding.progressBar.setMax(100);
                                                binding.progressBar.setProgress(0);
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
        // a view required by the layout is missing
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }



    public static final int DEFAULT_INDEX = 0;



    /**
     * This touches views, so it has to run on the main thread. The value is read twice, so a
     * concurrent set can make the bar and text differ.
     * The import worker and the tick call it too, so it hops to the main thread itself; a call
     * already there runs at once.
     */
    public final void updateProgress() {
        runOnUiThread(() -> {
            // The lambda reads progress when it runs, not when it is posted, so a queued update
            // shows the latest value.
            binding.progressBar.setProgress(progress.get());
            binding.titleText.setText(MessageFormat.format("{0}%", progress.get()));
        });
    }



    /**
     * Checks indices 0 to 65, testing the full name before the short name at each index, and
     * returns the first 0-based match or -1. A null argument never equals an entry, so it yields
     * -1; both arrays need at least 66 entries.
     */
    public static int findBookIndex(String bookName) {
        for (int index = 0; index < 66; index++) {
            if (BookNames.fullNames[index].equals(bookName)) {
                return index;
            }   else if (BookNames.shortNames[index].equals(bookName)) {
                return index;
            }
        }
        return -1;
    }


    /**
     * Zefania-style layout: tags are found with startsWith on trimmed lines, so each tag must
     * begin its line. Verse keys use bnumber exactly as written, and saving needs more than 10000
     * verses that match the "KAM" reference list.
     */
    public final void importZefaniaVersion() {
        int bookIndex;
        int chapterNumber;
        int verseNumber;
        // True until the first BIBLEBOOK line; metadata lines are read only while it is true.
        boolean insideBook = true;
        String line;
        boolean readingVerse = false;
        boolean unclosedVerse = false;
        // Counts verses matched against the reference list; the save threshold tests it.
        int filledVerses = 0;
        // Key of the last matched verse; empty until the first match, so an unmatched verse before
        // any match is dropped.
        String lastVerseRef = "";
        HashMap<String, ObVerse> listMap = new HashMap<>();
        ArrayList<ObVerse> listVerses = new ArrayList<>();
        bookIndex = 0;
        chapterNumber = 0;
        verseNumber = 0;
        String verseText = "";
        // Keys are built from the reference ids, for example book 1, chapter 3, verse 16 gives
        // "a1c3v16", and file verses are matched against them.
        List<VerseRef> verseRef = VerseRepository.listAllVerses("KAM");
        for (VerseRef ref : verseRef) {
            String keyVerse = "a" + ref.getBookId() + "c" + ref.getChapterNumber() + "v" + ref.getVerseNumber();
            ObVerse verse = new ObVerse();
            verse.setVerseId(ref.getVerseId());
            verse.setBookId(ref.getBookId());
            verse.setChapterNumber(ref.getChapterNumber());
            verse.setVerseNumber(ref.getVerseNumber());
            // Overwritten with importedCode() before the save.
            verse.setVersion(versionCode);
            listMap.put(keyVerse, verse);
        }
        // A missing file throws FileNotFoundException, an IOException, which lands in the catch
        // with parseFailed set.
        File file = new File(getFilesDir(), fileName);
        BufferedReader reader = null;
        try {
            FileInputStream fIn = new FileInputStream(file);
            reader = new BufferedReader(new InputStreamReader(fIn));
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.length() == 0) continue;
                if (line.startsWith("<title>")) {
                    // substring(7) drops the seven characters of "<title>", and split("</") keeps
                    // the text before the closing tag; with no closing tag the rest of the line is
                    // kept.
                    if (insideBook) versionTitle = line.substring(7).split("</")[0];
                }   else if (line.startsWith("<description>")) {
                    if (insideBook) versionDescription = line.substring(13).split("</")[0];
                }   else if (line.startsWith("<identifier>")) {
                    if (insideBook) versionShortName = line.substring(12).split("</")[0];
                }   else if (line.startsWith("<BIBLEBOOK bnumber=")) {
                    // Quotes become "|" so values can be cut between markers: <BIBLEBOOK
                    // bnumber="1" bname="X"> gives "bnumber=|1| " before "bname", which yields 1.
                    // Without a bname attribute indexOf returns -1 and substring throws, an
                    // exception the IOException catch does not handle.
                    line = line.replace("\"", "|");
                    final String token = line.substring(
                            line.indexOf("bnumber=|"),
                            line.indexOf("bname")
                    ).replace("bnumber=|", "").replace("|", "").trim();
                    bookIndex = Integer.parseInt(token);
                    insideBook = false;
                }   else if (line.startsWith("<book number=")) {
                    line = line.replace("\"", "|");
                    // With `<book number="5">`, sub is "number=|5|>", 11 characters, so the short
                    // branch strips the markers to "5"; longer lines are cut before "bname"
                    // instead.
                    final String sub = line.substring(line.indexOf("number=|"));
                    final String numStr;
                    if (sub.length() > 13) {
                        numStr = line.substring(
                                line.indexOf("number=|"),
                                line.indexOf("bname")
                        ).replace("number=|", "").replace("|", "").trim();
                    }   else {
                        numStr = sub.replace(" ", "").replace("number=|", "").replace("|>", "");
                    }
                    bookIndex = Integer.parseInt(numStr);
                }   else if (line.startsWith("<CHAPTER cnumber=")) {
                    // `<CHAPTER cnumber="3">` becomes "cnumber=|3|" before the first ">", which
                    // yields 3.
                    line = line.replace("\"", "|");
                    final String token = line.substring(
                            line.indexOf("cnumber=|"),
                            line.indexOf(">")
                    ).replace("cnumber=|", "").replace("|", "").trim();
                    chapterNumber = Integer.parseInt(token);
                }   else if (line.startsWith("<VERS vnumber=") && !line.contains("</VERS>")) {
                    final String token = line.substring(
                            line.indexOf("vnumber="),
                            line.indexOf(">")
                    ).replace("\"", "|").replace("vnumber=|", "").replace("|", "").trim();
                    verseNumber = Integer.parseInt(token);
                    verseText = line.substring(line.indexOf(">") + 1);
                    readingVerse = true;
                }   else if (line.startsWith("</VERS>") || line.startsWith("<VERS vnumber=")) {
                    if (line.startsWith("<VERS vnumber=")) {
                        // A verse opened and closed on the same line.
                        verseNumber = Integer.parseInt(line.substring(
                                line.indexOf("vnumber="),
                                line.indexOf(">")
                        ).replace("\"", "|").replace("vnumber=|", "").replace("|", "").trim());
                        // For `<VERS vnumber="1">In the beginning</VERS>`, the text is "In the
                        // beginning".
                        verseText = line.substring(line.indexOf(">") + 1, line.indexOf("</VERS>"));
                    }
                    String verseRefKey = "a" + bookIndex + "c" + chapterNumber + "v" + verseNumber;
                    // Lookups are made only for book numbers below 67.
                    if (bookIndex < 67) {
                        ObVerse verse = listMap.get(verseRefKey);
                        if (verse != null) {
                            if (verse.getVerseId() % 1000 == 0) {
                                // Updated only on verse ids divisible by 1000: id 15000 gives
                                // 15000*48/31102 = 23 in integer division, so 73%, and id 31000
                                // gives 97%.
                                progress.set(50 + ((verse.getVerseId() * 48) / 31102));
                                updateProgress();
                            }
                            verse.setVerseText(verseText);
                            listMap.put(verseRefKey, verse);
                            lastVerseRef = verseRefKey;
                            filledVerses++;
                        }   else if (!lastVerseRef.equals("")) {
                            // verse unknown to the reference list: append it to the previous verse
                            verse = listMap.get(lastVerseRef);
                            if (verse != null) {
                                // With previous text "A" and unknown verse 17 reading "B", the
                                // previous verse becomes "A( [17] B) ".
                                verse.setVerseText(verse.getVerseText() + "( [" + verseNumber + "] " + verseText + ") ");
                                listMap.put(lastVerseRef, verse);
                            }
                        }
                    }
                    // Cleared so that later plain lines are not appended to a finished verse.
                    readingVerse = false;
                }   else if (line.startsWith("</BIBLEBOOK>")) {
                    // A book or chapter closing while a verse is still open stops reading, and
                    // nothing is saved.
                    if (readingVerse) {
                        unclosedVerse = true;
                        break;
                    }
                }   else if (line.startsWith("</CHAPTER>")) {
                    if (readingVerse) {
                        unclosedVerse = true;
                        break;
                    }
                }   else if (readingVerse) {
                    // Continuation lines are joined to the verse with no separator between them.
                    verseText = verseText + line;
                }
            }
            if (!unclosedVerse) {
                for (Map.Entry<String, ObVerse> entry : listMap.entrySet()) {
                    // Every entry is re-tagged with the code computed after parsing, which may
                    // come from the file's identifier line.
                    entry.getValue().setVersion(importedCode());
                    listVerses.add(entry.getValue());
                }
                // listVerses holds every reference entry, matched or not; the file itself must
                // fill more than 10000 of them.
                if (filledVerses > 10000) {
                    // The full list goes to VerseSaveTask, the version row is written next, and
                    // progress is then set to 95.
                    n_2.j.runInTx(new VerseSaveTask(n_2.j, listVerses, 2));
                    saveVersion();
                    progress.set(95);
                    updateProgress();
                }   else {
                    // Ten thousand or fewer matches counts as a failed parse, and nothing is
                    // written.
                    parseFailed = true;
                }
            }   else {
                parseFailed = true;
            }
        }   catch (IOException e) {
            // A read failure is recorded in parseFailed, and nothing is saved, since the save
            // steps come later in the try.
            parseFailed = true;
            // The message is read and discarded; parseFailed is the only record of the error.
            e.getLocalizedMessage();
        }   finally {
            if (reader != null) {
                try {
                    reader.close();
                }   catch (IOException ignored) {
                }
            }
        }
    }


    /**
     * OSIS-style layout with single-quoted attributes, matched against the "KJV" reference list.
     * Verse keys use 1-based book numbers derived from the osisID, and unlike the Zefania parser
     * there is no minimum verse count before saving.
     */
    public final void importOsisVersion() {
        // True only between the header's opening and closing lines.
        boolean insideBook = false;
        String line;
        boolean readingVerse = false;
        String lastVerseRef = "";
        HashMap<String, ObVerse> listMap = new HashMap<>();
        ArrayList<ObVerse> listVerses = new ArrayList<>();
        int bookIndex;
        int chapterNumber = 0;
        int verseNumber = 0;
        List<VerseRef> verseRef = VerseRepository.listAllVerses("KJV");
        for (VerseRef ref : verseRef) {
            String keyVerse = "a" + ref.getBookId() + "c" + ref.getChapterNumber() + "v" + ref.getVerseNumber();
            ObVerse verse = new ObVerse();
            verse.setVerseId(ref.getVerseId());
            verse.setBookId(ref.getBookId());
            verse.setChapterNumber(ref.getChapterNumber());
            verse.setVerseNumber(ref.getVerseNumber());
            verse.setVersion(versionCode);
            listMap.put(keyVerse, verse);
        }
        StringBuilder verseText = new StringBuilder();
        File file = new File(getFilesDir(), fileName);
        BufferedReader reader = null;
        bookIndex = 0;
        String verseTitle = "";
        try {
            FileInputStream fIn = new FileInputStream(file);
            reader = new BufferedReader(new InputStreamReader(fIn));
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.length() == 0) continue;
                if (line.startsWith("<header>")) {
                    // Every <title> between the header lines goes to headerTitle.
                    insideBook = true;
                }   else if (line.startsWith("</header>")) {
                    insideBook = false;
                }   else {
                    int indexStart = line.indexOf("osisID='");
                    // only lines with an osisID carry a reference token
                    String token = indexStart >= 0 ? line.substring(indexStart + 8, line.indexOf(">") - 1) : "";
                    if (line.startsWith("<div type='book' osisID='")) {
                        // Holds a 0-based index, or -1, until a verse line replaces it.
                        bookIndex = findBookIndex(token.trim());
                    }   else if (line.startsWith("<chapter osisID='")) {
                        // Dots become commas before splitting because split takes a regular
                        // expression, in which "." matches any character; "Gen.1" gives ["Gen",
                        // "1"] and chapter 1.
                        String[] bRef = token.replace(".", ",").split(",");
                        chapterNumber = Integer.parseInt(bRef[1]);
                    }   else if (line.startsWith("<title>")) {
                        if (insideBook) {
                            headerTitle = line.substring(7).split("</")[0].trim();
                        }   else {
                            // A title outside the header becomes the subtitle of the next verse
                            // that closes.
                            verseTitle = line.substring(7).split("</")[0];
                        }
                    }   else if (line.startsWith("<identifier type='OSIS'>")) {
                        indexStart = line.indexOf(">");
                        // `<identifier type='OSIS'>KJV</identifier>` sets versionCode to "KJV";
                        // importedCode() uses it unless versionShortName is 3 or 4 characters
                        // long.
                        versionCode = line.substring(indexStart + 1).split("</")[0];
                    }   else if (line.startsWith("<description>")) {
                        indexStart = line.indexOf(">");
                        fallbackDescription = line.substring(indexStart + 1).split("</")[0];
                    }   else if (line.startsWith("<verse osisID='")) {
                        String verse = line.substring(line.indexOf(">") + 1);
                        token = token.replace(".", ",");
                        String[] bRef = token.split(",");
                        // Adding 1 makes books 1-based to match the reference keys: an index of 0
                        // becomes book 1, and an unknown book (-1) becomes 0.
                        bookIndex = findBookIndex(bRef[0].trim()) + 1;
                        chapterNumber = Integer.parseInt(bRef[1]);
                        verseNumber = Integer.parseInt(bRef[2]);
                        // Text after the first ">" starts the verse; continuation lines are
                        // appended below.
                        verseText = new StringBuilder(verse);
                        readingVerse = true;
                    }   else if (line.startsWith("</verse>")) {
                        String verseRefKey;
                        // Book 0 means the osisID book name was not found, so that verse is
                        // dropped.
                        if (bookIndex > 0) {
                            verseRefKey = "a" + bookIndex + "c" + chapterNumber + "v" + verseNumber;
                            if (bookIndex < 67) {
                                ObVerse verse = listMap.get(verseRefKey);
                                if (verse != null) {
                                    if (verse.getVerseId() % 1000 == 0) {
                                        progress.set(50 + ((verse.getVerseId() * 48) / 31102));
                                        updateProgress();
                                    }
                                    verse.setVerseText(verseText.toString());
                                    verse.setSubTitle(verseTitle);
                                    listMap.put(verseRefKey, verse);
                                    lastVerseRef = verseRefKey;
                                }   else if (!lastVerseRef.equals("")) {
                                    // verse unknown to the reference list: append it to the previous verse
                                    verse = listMap.get(lastVerseRef);
                                    if (verse != null) {
                                        verse.setVerseText(verse.getVerseText() + "( [" + verseNumber + "] " + verseText + ") ");
                                        listMap.put(lastVerseRef, verse);
                                    }
                                }
                            }
                        }
                        // Cleared so that a title attaches to one verse only.
                        verseTitle = "";
                        readingVerse = false;
                    }   else if (line.startsWith("</div>")) {
                        if (readingVerse) {
                            // A division or chapter closing inside an open verse stops reading,
                            // and nothing is saved.
                            parseFailed = true;
                            break;
                        }
                    }   else if (line.startsWith("</chapter>")) {
                        if (readingVerse) {
                            parseFailed = true;
                            break;
                        }
                    }   else if (readingVerse) {
                        verseText.append(line);
                    }
                }
            }
            // Saving here depends only on parseFailed, not on how many verses matched.
            if (!parseFailed) {
                for (Map.Entry<String, ObVerse> entry : listMap.entrySet()) {
                    entry.getValue().setVersion(importedCode());
                    listVerses.add(entry.getValue());
                }
                n_2.j.runInTx(new VerseSaveTask(n_2.j, listVerses, 2));
                saveVersion();
                progress.set(95);
                updateProgress();
            }
        }   catch (IOException e) {
            parseFailed = true;
            e.getLocalizedMessage();
        }   finally {
            if (reader != null) {
                try {
                    reader.close();
                }   catch (IOException ignored) {
                }
            }
        }
    }


    /**
     * Writes one version row with the same code as the saved verses. Metadata of 3 characters or
     * fewer falls back: a versionTitle of "KJV" gives way to headerTitle, and a short
     * versionDescription to fallbackDescription.
     */
    public final void saveVersion() {
        ObVersion version = new ObVersion();
        version.setDownloaded(true);
        version.setSrc(2);
        version.setVersionTitle(versionTitle.length() > 3 ? versionTitle : headerTitle);
        version.setVersionDescription(versionDescription.length() > 3 ? versionDescription : fallbackDescription);
        version.setVersionCode(importedCode());
        VerseRepository.saveVersion(version);
    }


    /**
     * The code the version row and its verses are saved under. A short name of 3–4 characters,
     * such as "kjv" → "KJV", becomes the code. Otherwise versionCode is used, as in "KJV1900".
     */
    public final String importedCode() {
        if (versionShortName.length() > 2 && versionShortName.length() < 5) {
            return versionShortName.toUpperCase();
        }   else {
            return versionCode.toUpperCase();
        }
    }


    /**
     * Static entry point for code outside the class: it clears finishing and goes straight to the
     * default back behaviour, skipping the download confirmation.
     */
    public static void forceBack(ImportVersion importVersion) {
        importVersion.finishing = false;
        importVersion.callSuperBackPressed();
    }


    /**
     * Calls BaseActivity's onBackPressed rather than this class's override, so the downloading
     * check is not run again.
     */
    private void callSuperBackPressed() {
        super.onBackPressed();
    }

}
