/*
 * Runs the one-time data setup on a background thread while the screen shows its progress.
 * onCreate starts a 250 ms repeating SetupTask and, unless a setup is already running in this
 * process, queues TaskRunner kind 13 on a single-thread executor. The background work ends in
 * continueSetup, which writes versions, books, verses and indexes and raises the static status
 * through fixed checkpoints. showProgress, run on the main thread, copies status to the bar and
 * reveals the continue button at 100. status and setupStarted are static, so they outlive a
 * recreated screen and keep a second setup from starting.
 */
package com.obsavan.mbivilia.others;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.n_2;

import app.bible.util.AppUtils;
import app.bible.verses.VerseRef;
import app.bible.verses.VerseRepository;
import app.listeners2.ClickActionHandler;
import app.listeners2.ClickHandler;
import app.migration.HighlightsDbHelper;
import app.migration.LegacyUserDbHelper;
import app.migration.NotesDbHelper;
import app.support.BaseActivity;
import app.support2.TaskRunner;
import app.ui.actions.SetupTask;
import app.zennolix.BibleDataImporter;

import books.BookNames;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.models.ObAudioModel;
import com.obsavan.mbivilia.models.ObBook;
import com.obsavan.mbivilia.models.ObVersion;
import com.obsavan.mbivilia.models.ObWords;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * First start (HAS_DATA false) and the pre-V22 upgrade (HAS_DATA true): unpacks the Bible text
 * shipped in the raw resources and writes the versions, books, verses, words and audio index the
 * app reads, showing its progress. The continue button (ClickActionHandler 15) then marks the
 * setup complete.
 */
public class AppSetup extends BaseActivity {

    /** Percent of the setup done. */
    public static int status = 0;

    /** Set while a setup runs in this process, so a recreated screen does not start a second one. */
    private static volatile boolean setupStarted = false;

    /** The built-in versions: code, title, description. */
    static final String[][] VERSIONS = {
            {"KAM", "Kamba Bible", "Maandĩko Matheu ma Kĩkamba"},
            {"SWA", "Swahili Bible", "Biblia Takatifu kwa Kiswahili"},
            {"NIV", "New International Version", "English: New International Version"},
            {"KJV", "King James Version", "English: the Authorized King James Version"},
            {"RSV", "Revised Standard Version", "English: Revised Standard Version"}
    };

    /** Chapters of each of the 66 books. */
    static final int[] CHAPTERS = {50, 40, 27, 36, 34, 24, 21, 4, 31, 24, 22, 25, 29, 36, 10, 13, 10,
            42, 150, 31, 12, 8, 66, 52, 5, 48, 12, 14, 3, 9, 1, 4, 7, 3, 3, 3, 2, 14, 4, 28, 16, 24,
            21, 28, 16, 16, 13, 6, 6, 4, 4, 5, 3, 6, 4, 3, 1, 13, 5, 5, 3, 5, 1, 1, 1, 22};

    /** The 66 books' Kamba names, in canon order. */
    static final String[] KAMBA_NAMES = {
            "Mwambĩlĩlyo", "Kuma", "Alawii", "Ũtalo", "Kũtũngĩwa kwa Mĩao", "Yosua", "Asilili", "Lusi",
            "1 Samueli", "2 Samueli", "1 Asumbi", "2 Asumbi", "1 Maũndũ", "2 Maũndũ", "Ezela", "Nemia",
            "Esiteli", "Yovu", "Savuli", "Nthimo", "Mũtavany'a", "Wathi wa Solomoni", "Isaia",
            "Yelemia", "Maia", "Ezekieli", "Ndanieli", "Osea", "Yoeli", "Amosi", "Ovandia", "Yona",
            "Mika", "Naumu", "Avakuki", "Sefania", "Akai", "Sekalia", "Malaki", "Mathayo", "Mako",
            "Luka", "Yoana", "Meko ma Atũmwa", "Alomi", "1 Akolintho", "2 Akolintho", "Agalatia",
            "Aefeso", "Afilipi", "Akolosai", "1 Athesalonike", "2 Athesalonike", "1 Timotheo",
            "2 Timotheo", "Tito", "Filimoni", "Aevelania", "Yakovo", "1 Vetelo", "2 Vetelo", "1 Yoana",
            "2 Yoana", "3 Yoana", "Yuda", "Ũvuanĩsyo"
    };

    /**
     * Bound to the main looper; continueSetup posts pendingTask through it so showProgress touches
     * views on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single thread runs the setup steps strictly one after another and off the UI thread.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Drives the repeating progress task; it is stopped in showProgress at 100 and in onDestroy.
     */
    public final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    /** Shows the progress on the main thread. */
    public Runnable pendingTask;
    /**
     * True runs the four migrations at the end of continueSetup.
     */
    public boolean hasData = false;
    public ProgressBar progressBar;
    public TextView progressText;
    public Button continueButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_setup);
        progressBar = findViewById(R.id.setup_progress);
        progressText = findViewById(R.id.setup_progress_text);
        continueButton = findViewById(R.id.setup_continue);
        continueButton.setOnClickListener(new ClickActionHandler(15, this));
        findViewById(R.id.setup_privacy).setOnClickListener(new ClickHandler(18, this));
        // A missing extra gives false, which takes the fresh-install path with no migrations.
        hasData = getIntent().getBooleanExtra("HAS_DATA", false);
        // start is read before the flag is set. A recreated screen finds setupStarted already
        // true, so it leaves status as it is, shows progress from where it got to, and queues no
        // second setup.
        boolean start = !setupStarted;
        if (start) {
            setupStarted = true;
            status = 0;
        }
        pendingTask = this::showProgress;
        // No initial delay and a 250 ms period, so the bar refreshes about four times a second.
        scheduler.scheduleAtFixedRate(new SetupTask(this, 1), 0, 250, TimeUnit.MILLISECONDS);
        // the KAM archive first; androidx.activity.b_2 kind 12 goes on with continueSetup
        if (start) executor.execute(new TaskRunner(this, 13, handler));
    }

    @Override
    protected void onDestroy() {
        // shutdownNow stops the repeating task for this destroyed screen. executor.shutdown does
        // not interrupt a running task, so the setup finishes, and setupStarted stays true until
        // it does.
        scheduler.shutdownNow();
        executor.shutdown();
        super.onDestroy();
    }

    /** Runs in the background once the KAM archive is unpacked. */
    public void continueSetup() {
        // status moves through 10, 20, 40, 60, 75 and 100, and each value marks a finished group
        // of steps.
        status = 10;
        for (String[] row : VERSIONS) {
            // The object getVersionByCode returns gets the row's code, title and description
            // before saveVersion stores it.
            ObVersion version = VerseRepository.getVersionByCode(row[0]);
            version.setVersionCode(row[0]);
            version.setVersionTitle(row[1]);
            version.setVersionDescription(row[2]);
            VerseRepository.saveVersion(version);
        }
        ArrayList<ObBook> books = new ArrayList<>();
        // Index i pairs fullNames[i], KAMBA_NAMES[i] and CHAPTERS[i] with book id i + 1; for
        // example, i = 18 gives book 19 with 150 chapters. All three arrays need at least 66
        // entries.
        for (int i = 0; i < 66; i++) {
            ObBook book = VerseRepository.getBook(i + 1);
            book.setBookId(i + 1);
            book.setEnglishName(BookNames.fullNames[i]);
            book.setKambaName(KAMBA_NAMES[i]);
            book.setChapters(CHAPTERS[i]);
            books.add(book);
        }
        // All 66 books are written together in one put call.
        n_2.j.boxFor(ObBook.class).put(books);
        status = 20;
        // KAM verses and cross references load first. clearExtracts runs after each archive's
        // verses are loaded and before the next archive is copied and unzipped for SWA.
        BibleDataImporter.loadVerseFile(this, "KAM", 2);
        BibleDataImporter.loadCrossReferences(this);
        BibleDataImporter.clearExtracts(this);
        status = 40;
        BibleDataImporter.copyRawToAltsZip(this, 1);
        BibleDataImporter.unzipAltsArchive(this);
        BibleDataImporter.loadVerseFile(this, "SWA", 2);
        BibleDataImporter.clearExtracts(this);
        status = 60;
        // writeIndex reads the KAM verses, so it must follow their load.
        writeIndex();
        status = 75;
        BibleDataImporter.loadDevotionals();
        BibleDataImporter.createReadingPlans();
        if (hasData) {
            // the pre-V22 app kept the reader's data in SQLite; moveBookmarks deletes the database
            // both read, so favourites go first
            new LegacyUserDbHelper(this).moveFavorites();
            new LegacyUserDbHelper(this).moveBookmarks();
            new HighlightsDbHelper(this).moveAllHighlights();
            new NotesDbHelper(this).migrateNotes();
        }
        // Clearing the flag after status reaches 100 lets a later launch in the same process start
        // a setup again.
        status = 100;
        setupStarted = false;
        // Posting at once shows 100 and the continue button without waiting for the next 250 ms
        // tick.
        handler.post(pendingTask);
    }

    /**
     * The audio index (one track a verse, titled with its reference) and the search words, both
     * from the KAM text.
     */
    private void writeIndex() {
        // One track per KAM verse, with the verse id as its media id.
        ArrayList<ObAudioModel> tracks = new ArrayList<>();
        // A LinkedHashSet drops repeated words but keeps the order of first appearance, which
        // becomes the word ids below.
        LinkedHashSet<String> words = new LinkedHashSet<>();
        for (VerseRef verse : VerseRepository.listAllVerses("KAM")) {
            ObAudioModel track = new ObAudioModel();
            track.setMediaId(verse.getVerseId());
            track.setBk(verse.getBookId());
            track.setChap(verse.getChapterNumber());
            // For book 1, chapter 3, verse 16 the title is fullNames[0] followed by " 3:16".
            track.setTitle(MessageFormat.format("{0} {1}:{2}", BookNames.fullNames[verse.getBookId() - 1],
                    verse.getChapterNumber(), verse.getVerseNumber()));
            tracks.add(track);
            // Locale.ROOT keeps lower-casing free of the device language's special rules; the
            // split breaks at every run of non-letters, so digits and punctuation never reach the
            // set.
            for (String word : AppUtils.decodeText(verse.getVerseText(), "KAM").toLowerCase(Locale.ROOT).split("[^\\p{L}]+")) {
                // Words of one or two letters are skipped, and so is the empty string the split
                // yields when a verse starts with a non-letter.
                if (word.length() > 2) words.add(word);
            }
        }
        // Removing the old rows first makes a rerun replace the audio index instead of adding to
        // it.
        n_2.j.boxFor(ObAudioModel.class).removeAll();
        n_2.j.boxFor(ObAudioModel.class).put(tracks);
        ArrayList<ObWords> rows = new ArrayList<>();
        for (String word : words) {
            ObWords row = new ObWords();
            // Ids start at 1 and follow insertion order, so the nth distinct word gets id n.
            row.setWordId(rows.size() + 1);
            row.setWord(word);
            // The variant spells ĩ as i and ũ as u; for example, "kĩtũ" becomes "kitu".
            row.setVariants(word.replace('ĩ', 'i').replace('ũ', 'u'));
            rows.add(row);
        }
        // As with the tracks, old words are cleared so the table holds only this run's set.
        n_2.j.boxFor(ObWords.class).removeAll();
        n_2.j.boxFor(ObWords.class).put(rows);
    }

    /** pendingTask: the bar, and the continue button once everything is written. */
    public void showProgress() {
        progressBar.setProgress(status);
        progressText.setText(MessageFormat.format("{0}%", status));
        // Only an exact 100 stops the ticks and shows the continue button; below that the bar only
        // updates.
        if (status == 100) {
            scheduler.shutdown();
            continueButton.setVisibility(View.VISIBLE);
        }
    }
}
