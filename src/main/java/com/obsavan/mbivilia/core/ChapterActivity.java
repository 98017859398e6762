/*
 * Shows one chapter of a book in a chosen Bible version and lets the reader select verses to
 * share, copy, favorite or add to a note. onCreate reads the book, chapter, verse and version from
 * the launching intent and wires every button to a listener object that gets this activity plus an
 * int code choosing its action. loadChapter then runs LoadChapterRunnable on a background
 * executor, with a main-looper Handler for posting back. Long presses and taps toggle selection in
 * the VerseAdapter held in selection, and updateSelectionMenu keeps selectionMode and the toolbar
 * in step with the selected count. The build methods turn the selection into HTML or plain text,
 * swapping in highlight text and adding bookmark comments. On leaving, saveHistory records the
 * position in a history entry that is reused for the rest of the activity's life through
 * lastHistoryId.
 */
package com.obsavan.mbivilia.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.n_2;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.RewardedInterstitialAd;
import com.google.android.gms.internal.firebase_auth_api.z2_2;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.auth.FirebaseAuth;
import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.models.HistoryItemEntity;
import com.obsavan.mbivilia.models.ObBook;
import com.obsavan.mbivilia.models.ObHistoryItem;
import com.obsavan.mbivilia.user_models.ObBookmark;
import com.obsavan.mbivilia.user_models.ObHighlight;
import com.obsavan.mbivilia.user_models.ObNewFavorite;
import com.obsavan.mbivilia.user_models.ObNotesItem;

import app.bible.util.AppUtils;
import app.bible.verses.VerseRef;
import app.bible.verses.VerseRepository;
import app.zennolix.ChapterClickListener;
import app.zennolix.NoteSettings;
import app.support.BaseActivity;
import app.support2.NoteResultCallback;
import tasks.LoadChapterRunnable;
import app.adapters.ActionClickListener4;
import app.adapters.NotesAdapter2;
import app.adapters.VerseAdapter;
import listeners.AccountKeyListener;
import app.listeners3.ChapterActionListener;
import app.listeners3.ChapterMenuClickListener;
import app.listeners3.ChapterNavigationListener;
import app.listeners3.ChapterShareListener;
import app.listeners3.ChapterToolbarClickListener;
import app.listeners3.ShareDialogListener;
import app.listeners3.SwipeDecorationCallback;
import app.ui.bindings.ChapterBinding;
import app.ui.bindings.CustomListItemBinding;
import app.ui.bindings.PremiumSheetBinding;
import dialogs.ConfirmDialogBuilder;

import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

@SuppressWarnings({"IfCanBeSwitch", "Convert2Lambda"})
public class ChapterActivity extends BaseActivity implements ChapterClickListener, View.OnTouchListener {

    public ObBook book;
    // Taken from the "bookId" and "CHAPTER_NUM" intent extras, each defaulting to 1 when the extra
    // is absent.
    public int bookId, chapterNum;
    // Replaced in onCreate, first by the saved setting and then by the "BIBLE_VERSION" extra when
    // present. Changed later by a version pick in onItemClick.
    public String bibleVersion = "KAM";
    // Adapter that owns the verse selection. saveHistory and onBackPressed check it for null. The
    // selection, sharing and favorite methods call it without a check.
    public VerseAdapter selection;
    public NoteSettings settings;
    // Raw list whose elements are cast to VerseRef. saveHistory and updateFavorites index it with
    // the same positions the adapter reports.
    public ArrayList verses;
    // True while the selection toolbar is showing. loadChapter clears it, and updateSelectionMenu
    // sets or clears it from the selected count.
    public boolean selectionMode = false;
    // Read from the "VERSE_NUM" extra, defaulting to 1.
    public Integer verseNum = 1;
    public static final int DEFAULT_INDEX = 0;
    public RewardedInterstitialAd rewardedAd;
    public AlertDialog alertDialog;
    public ChapterBinding viewBinding;
    public BottomSheetDialog versionDialog, resultSheet;
    // HTML built by showAddToNoteSheet from the current selection. onItemClick case 2 uses it, and
    // it is reset to "" after a new note is started.
    public String selectedHtml = "";
    public List<ObNewFavorite> favorites = new ArrayList<>();
    public List<ObBookmark> bookmarks = new ArrayList<>();
    // Keyed by verse id followed directly by the version string. For example, verse id 1001 in
    // version "KAM" gives the key "1001KAM".
    public TreeMap<String, ObHighlight> highlights = new TreeMap<>();
    // Bookmarks keyed by verse id. showAddToNoteSheet reads comments from it.
    public TreeMap<Integer, ObBookmark> bookmarkMap = new TreeMap<>();
    public TreeMap<Integer, ObNewFavorite> favoriteMap = new TreeMap<>();
    // 0 means no history entry has been written yet by this activity instance. Otherwise it holds
    // the dateCreated millis used to find that entry again.
    public long lastHistoryId = 0L;
    // Registered as a field initializer, so registration happens during construction, before the
    // activity starts, as the Activity Result API requires. Results go to NoteResultCallback with
    // code 9.
    public final ActivityResultLauncher<Intent> fontLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new NoteResultCallback(9, this));
    // Filled from AppUtils.notesToSync(0) when the note sheet opens. onItemClick maps a list row
    // pos to index pos - 1, because row 0 is the new-note entry.
    public ArrayList notesList;
    public NotesAdapter2 notesAdapter;
    public BottomSheetDialog listSheet;
    // One-hour timer started when the keep-light setting turns on. It is cancelled when the
    // setting turns off and in onDestroy.
    private CountDownTimer keepLightTimer;

    // Builds the loading dialog from an inflated layout and keeps the builder's result in
    // alertDialog, so the static dismissLoadingDialog can close it later.
    public final void showLoadingDialog() {
        ConfirmDialogBuilder dBuilder = new ConfirmDialogBuilder(this);
        dBuilder.setView((LinearLayout) z2_2.a(this.getLayoutInflater()).j);
        alertDialog = dBuilder.a();
    }

    // Bottom sheet describing the signed-in account, with cards for further account actions.
    public final void showAccountSheet() {
        final BottomSheetDialog sheet = new BottomSheetDialog(this);
        PremiumSheetBinding binding = PremiumSheetBinding.inflate(getLayoutInflater());
        sheet.setContentView(binding.root);

        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        String phoneNumber = "", email = "";
        String txt = "";
        // When firebaseAuth.f is non-null, its two values fill phoneNumber and email. Null results
        // are turned into "" below, so the length checks never see null.
        if (firebaseAuth.f != null) {
            phoneNumber = firebaseAuth.f.g0();
            email = firebaseAuth.f.d0();
        }
        if (phoneNumber == null) phoneNumber = "";
        if (email == null) email = "";

        // Email takes priority over phone. When both are empty, the account text stays "".
        if (email.length() > 0) txt = "Registered using Email Address\n " + email;
        else if (phoneNumber.length() > 0) txt = "Registered using Phone\n " + phoneNumber;

        binding.accountText.setText(txt);

        // adCard is only made visible here when AppUtils.checkContains allows it.
        if (AppUtils.checkContains(this)) {
            binding.adCard.setVisibility(View.VISIBLE);
        }

        // Each card's listener gets this sheet along with an action code.
        binding.adCard.setOnClickListener(new ShareDialogListener(this, sheet, 0));
        binding.keyCard.setOnClickListener(new AccountKeyListener(this, sheet, 0));
        binding.payCard.setOnClickListener(new ActionClickListener4(this, 3, sheet));
        binding.refreshCard.setOnClickListener(new ChapterMenuClickListener(this, sheet, 0));
        sheet.show();
    }

    // Flips the "KeepLight" preference and then acts on the new value.
    public final void toggleKeepLight() {
        boolean keepScreenON = settings.sharedPreferences.getBoolean("KeepLight", false);
        SharedPreferences.Editor editor = settings.sharedPreferences.edit();
        editor.putBoolean("KeepLight", !keepScreenON);
        editor.apply();

        // apply() updates the in-memory preferences at once, so this read already sees the flipped
        // value.
        if (settings.sharedPreferences.getBoolean("KeepLight", false)) {
            Toast.makeText(this, "BackLight will stay on for 1 hour", Toast.LENGTH_SHORT).show();
            // Turning on adds FLAG_KEEP_SCREEN_ON to this window.
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // Turns the backlight setting back off after one hour
            keepLightTimer = new CountDownTimer(1000L * 60 * 60, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    toggleKeepLight();
                }
            }.start();
        } else {
            Toast.makeText(this, "Back light OFF", Toast.LENGTH_SHORT).show();
            // Cancelling here stops a pending timer from toggling the setting back on later.
            if (keepLightTimer != null) {
                keepLightTimer.cancel();
                keepLightTimer = null;
            }
            // Restarts the activity with its original intent, so the new window starts without the
            // keep-screen-on flag, which onCreate does not add. The restart reads book, chapter
            // and version from the intent extras again.
            finish();
            startActivity(getIntent());
        }
    }

    public final void saveHistory() {
        // Any exception, such as an index outside the verses list, is swallowed, so a failed save
        // just leaves history unchanged.
        try {
            if (selection != null) {
                // Stores a position five verses above the last one seen, clamped to the first
                // verse. Example: lastVerse 12 gives index 7; lastVerse 3 gives 0. It indexes the
                // verses list, not a verse number.
                int i = selection.lastVerse - 5;
                i = i <= 0 ? 0 : i;
                VerseRef verse = (VerseRef) verses.get(i);

                ObHistoryItem historyItem = new ObHistoryItem();
                // For example, chapter 3 and verse number 7 give the book's English name followed
                // by " 3: 7".
                String historyText = book.getEnglishName() + " " + (chapterNum) + ": " + verse.getVerseNumber();

                // The first save in this instance stamps a new entry with the current time and
                // remembers that stamp. Later saves look the entry up by that stamp.
                if (lastHistoryId == 0) {
                    lastHistoryId = System.currentTimeMillis();
                    historyItem.setDateCreated(lastHistoryId);
                } else {
                    // Reuse the history entry created earlier in this session
                    QueryBuilder<ObHistoryItem> builder1 = n_2.j.boxFor(ObHistoryItem.class).query();
                    builder1.equal(HistoryItemEntity.dateCreated, lastHistoryId);
                    List<ObHistoryItem> items = builder1.build().find();
                    if (items.size() > 0) {
                        historyItem = items.get(0);
                    } else {
                        // When the earlier entry can no longer be found, a fresh item is stored
                        // instead, and its dateCreated is not set.
                        historyItem = new ObHistoryItem();
                    }
                }
                historyItem.setBookName(historyText);
                historyItem.setVerseId(verse.getVerseId());
                // put stores the item whether it is new or was found by the query above.
                n_2.j.boxFor(ObHistoryItem.class).put(historyItem);

                SharedPreferences.Editor editor = settings.sharedPreferences.edit();
                // Stores the verse id, not the verse number shown in the history text.
                editor.putInt("LAST_HISTORY_NUM", verse.getVerseId());
                editor.apply();
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        settings = new NoteSettings(this);
        viewBinding = ChapterBinding.inflate(getLayoutInflater());
        book = new ObBook();
        bibleVersion = settings.getBibleVersion();

        setContentView(viewBinding.rootView);

        Toolbar toolbar = viewBinding.toolbar;
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new ChapterNavigationListener(this, 0));
        }

        if (getIntent() != null) {
            bookId = getIntent().getIntExtra("bookId", 1);
            book = VerseRepository.getBook(bookId);
            chapterNum = getIntent().getIntExtra("CHAPTER_NUM", 1);
            verseNum = getIntent().getIntExtra("VERSE_NUM", 1);

            // A missing "BIBLE_VERSION" extra returns null, and the next line falls back to the
            // saved setting.
            bibleVersion = getIntent().getStringExtra("BIBLE_VERSION");

            if (bibleVersion == null) bibleVersion = settings.getBibleVersion();

            viewBinding.defSpinner.setText(bibleVersion);
        } else {
            finish();
        }

        ArrayList bIDs = new ArrayList();

        SharedPreferences preferences = getSharedPreferences("AppValues", Context.MODE_PRIVATE);
        // Comma-separated book ids that have audio, defaulting to "1,2,3,4,5,6,7,8,9,10". Each
        // entry must parse as an int; an entry that doesn't throws NumberFormatException.
        String bIDsStr = preferences.getString("AVAILABLE_AUDIO_BOOKS", "1,2,3,4,5,6,7,8,9,10");
        String[] ids = bIDsStr.split(",");
        for (String temp : ids) {
            bIDs.add(Integer.parseInt(temp));
        }

        // contains boxes bookId and compares by value against the parsed Integers. Books without
        // audio have the play button removed from the layout with GONE.
        if (bIDs.contains(bookId)) {
            audioAvailable = true;
        } else {
            viewBinding.playAudioFab.setVisibility(View.GONE);
        }

        // Each listener class serves several buttons. The int code passed with this activity picks
        // which action a given button runs.
        viewBinding.backButton.setOnClickListener(new ChapterToolbarClickListener(this, 0));
        viewBinding.forwardButton.setOnClickListener(new ChapterNavigationListener(this, 3));
        viewBinding.notesButton.setOnClickListener(new ChapterShareListener(this, 2));
        viewBinding.historyButton.setOnClickListener(new ChapterToolbarClickListener(this, 3));
        viewBinding.versionLayout.setOnClickListener(new ChapterActionListener(this, 3));
        viewBinding.changeFontButton.setOnClickListener(new ChapterNavigationListener(this, 4));
        viewBinding.shareButton.setOnClickListener(new ChapterShareListener(this, 3));
        viewBinding.copyButton.setOnClickListener(new ChapterToolbarClickListener(this, 4));
        viewBinding.addToNoteButton.setOnClickListener(new ChapterActionListener(this, 4));
        viewBinding.playAudioFab.setOnClickListener(new ChapterNavigationListener(this, 5));
        viewBinding.highlightButton.setOnClickListener(new ChapterActionListener(this, 0));
        viewBinding.favoriteButton.setOnClickListener(new ChapterNavigationListener(this, 1));
        viewBinding.bookmarkButton.setOnClickListener(new ChapterShareListener(this, 0));

        // With colored icons enabled, each of the five favorite buttons is tinted with
        // AppUtils.lightColor applied to a fixed color string. parseColor throws if the returned
        // string is not a valid color.
        if (settings.isColoredIcons()) {
            viewBinding.fav1Button.setColorFilter(Color.parseColor(AppUtils.lightColor("#0050cb")), PorterDuff.Mode.SRC_IN);
            viewBinding.fav2Button.setColorFilter(Color.parseColor(AppUtils.lightColor("#7d0023")), PorterDuff.Mode.SRC_IN);
            viewBinding.fav3Button.setColorFilter(Color.parseColor(AppUtils.lightColor("#007717")), PorterDuff.Mode.SRC_IN);
            viewBinding.fav4Button.setColorFilter(Color.parseColor(AppUtils.lightColor("#b36000")), PorterDuff.Mode.SRC_IN);
            viewBinding.fav5Button.setColorFilter(Color.parseColor(AppUtils.lightColor("#e00b59")), PorterDuff.Mode.SRC_IN);
        }

        viewBinding.fav1Button.setOnClickListener(new ChapterToolbarClickListener(this, 1));
        viewBinding.fav2Button.setOnClickListener(new ChapterActionListener(this, 1));
        viewBinding.fav3Button.setOnClickListener(new ChapterNavigationListener(this, 2));
        viewBinding.fav4Button.setOnClickListener(new ChapterShareListener(this, 1));
        viewBinding.fevDelButton.setOnClickListener(new ChapterToolbarClickListener(this, 2));
        viewBinding.fav5Button.setOnClickListener(new ChapterActionListener(this, 2));

        // Runs after book has been resolved from the intent, since loadChapter checks the book's
        // English name.
        loadChapter();

        // Attach the swipe helper to the verse list
        new ItemTouchHelper(new SwipeDecorationCallback(this)).attachToRecyclerView(viewBinding.list);

        // Sets the title from book and the subtitle from chapterNum and bibleVersion, which are
        // all known by this point.
        resetToolbar();
        viewBinding.list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scrolling down (dy > 0) hides the audio button and scrolling up shows it. dy ==
                // 0 changes nothing, and nothing happens at all for books without audio.
                if (audioAvailable) {
                    if (dy > 0) {
                        if (viewBinding.playAudioFab.isShown())
                            viewBinding.playAudioFab.hide();
                    } else if (dy < 0) {
                        if (!viewBinding.playAudioFab.isShown())
                            viewBinding.playAudioFab.show();
                    }
                }
            }
        });
    }

    // Starts false at construction and is set only in onCreate, from the audio book id list.
    public boolean audioAvailable = false;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        Toast.makeText(this, v.toString(), Toast.LENGTH_SHORT).show();
        v.performClick();
        return false;
    }

    // Shows the progress bar and leaves selection mode before starting the load. When the book's
    // English name is empty, no load starts and the bar stays visible.
    public final void loadChapter() {
        viewBinding.progressBar.setVisibility(View.VISIBLE);
        selectionMode = false;

        if (!book.getEnglishName().equals("")) {
            // Each call creates a new single-thread executor. The Runnable receives this activity,
            // code 4 and a main-looper handler for posting its results to the UI thread.
            Executor executor = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());
            executor.execute(new LoadChapterRunnable(this, 4, handler));
        }

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Search and version screens open with FLAG_ACTIVITY_CLEAR_TOP. Font settings go through
        // fontLauncher with AREA 0. Every path returns the superclass result.
        int itemId = item.getItemId();
        if (itemId == R.id.action_search_verse) {
            Intent intent = new Intent(this, SearchResultsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (itemId == R.id.bible_versions) {
            Intent intent = new Intent(this, VersionManager.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (itemId == R.id.keep_light) {
            toggleKeepLight();
        } else if (itemId == R.id.change_font) {
            Intent intent = new Intent(this, FontSettings.class);
            intent.putExtra("AREA", 0);
            fontLauncher.launch(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.chapters_toolbar, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        if (rewardedAd != null) {
            rewardedAd.destroy();
            rewardedAd = null;
        }
        if (keepLightTimer != null) {
            keepLightTimer.cancel();
            keepLightTimer = null;
        }
        super.onDestroy();
    }

    // Four cases by selectionMode and selected count. On a first long press, mode is false and the
    // count is 1, so the third branch switches to the selection menu with the title "1 Verses
    // Selected". Deselecting the last verse hits the second branch and restores the normal
    // toolbar.
    public final void updateSelectionMenu() {
        int selected = selection.getSelectedCount();
        if (selectionMode && selected > 0) {
            // While already in selection mode, only the title and subtitle are refreshed; the
            // menus are left as they are.
            viewBinding.toolbar.setTitle(selection.getSelectedCount() + " Verses Selected");
            viewBinding.toolbar.setSubtitle(book.getEnglishName() + " " + chapterNum);
        } else if (selectionMode && selected == 0) {
            selectionMode = false;
            resetToolbar();

        } else if (!selectionMode && selected > 0) {
            selectionMode = true;
            viewBinding.normalMenu.setVisibility(View.GONE);
            viewBinding.selectMenu.setVisibility(View.VISIBLE);
            viewBinding.toolbar.getMenu().clear();
            viewBinding.toolbar.setTitle(selection.getSelectedCount() + " Verses Selected");
            viewBinding.toolbar.setSubtitle(book.getEnglishName() + " " + chapterNum);
        } else {
            selectionMode = false;
            resetToolbar();
        }
    }

    // Returns the toolbar to the normal chapter view, with the title set to the book name and a
    // subtitle such as "Chapter 3 [KAM]".
    public final void resetToolbar() {

        // Marks the options menu for rebuilding through onCreateOptionsMenu. The clear below
        // empties the items currently shown.
        this.invalidateOptionsMenu();
        viewBinding.normalMenu.setVisibility(View.VISIBLE);
        viewBinding.selectMenu.setVisibility(View.GONE);
        viewBinding.favMenu.setVisibility(View.GONE);

        viewBinding.toolbar.getMenu().clear();
        setTitle(book.getEnglishName());
        viewBinding.toolbar.setSubtitle("Chapter " + chapterNum + " [" + bibleVersion + "]");
    }

    @Override
    public final boolean onItemLongClick(int action, int position) {
        if (action == 0) {
            selection.toggleSelection(position);
            updateSelectionMenu();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onBackPressed() {
        try {
            if (selection != null) {
                if (selection.getSelectedCount() > 0) {
                    selection.reloadSelection();
                    updateSelectionMenu();
                } else {
                    saveHistory();
                    super.onBackPressed();
                    overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
                }
            } else {
                saveHistory();
                super.onBackPressed();
                overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
            }
        } catch (Exception exc) {
            super.onBackPressed();
        }

    }

    // Static so it can be called with an activity reference; it does nothing when no loading
    // dialog was ever built.
    public static void dismissLoadingDialog(ChapterActivity activity) {
        if (activity.alertDialog != null) {
            activity.alertDialog.dismiss();
        }
    }

    // Builds selectedHtml from the selected verses and then opens a sheet listing notes. Action 0
    // uses verse text with highlights; any other action also adds bookmark comments and a closing
    // break.
    public final void showAddToNoteSheet(int action) {
        if (action == 0) {
            StringBuilder htmlContent = new StringBuilder();
            ArrayList<Integer> selections = selection.getSelectedPositions();
            ArrayList<VerseRef> verses = new ArrayList<>();
            ArrayList<String> bookNames = new ArrayList<>();
            for (int i : selections) {
                // Highlight text is set directly on the object getVerse returns. The other branch
                // sets it on a copy instead.
                VerseRef VerseRef = selection.getVerse(i);
                if (!bookNames.contains(VerseRef.getVersion())) {
                    bookNames.add(VerseRef.getVersion());
                }
                // Same key form as highlights; for example, verse id 1001 with version "KAM" gives
                // "1001KAM".
                String bookNameVerseNum = VerseRef.getVerseId() + VerseRef.getVersion();
                if (highlights.containsKey(bookNameVerseNum)) {
                    ObHighlight hl = highlights.get(bookNameVerseNum);
                    if (hl != null) {
                        VerseRef.setVerseText(hl.getVerseText());
                    }
                }
                verses.add(VerseRef);
            }

            // With a single version, the header names it once. With several, each verse line
            // carries its own version tag, such as "[vs: 4] -[KAM]".
            if (bookNames.size() == 1) {
                htmlContent.append("<br/><b>").append(book.getEnglishName()).append(" ").append(chapterNum);
                htmlContent.append(" [").append(bookNames.get(0)).append("]").append("</b>");
                for (VerseRef verse : verses) {
                    int n = verse.getVerseNumber();
                    htmlContent.append("<br/> <b> [vs: ").append(n).append("] </b> ").append(AppUtils.decodeText(verse.getVerseText(), verse.getVersion())).append("<br/>");
                }
            } else {
                htmlContent.append("<b>").append(book.getEnglishName()).append(" ").append(chapterNum).append("</b></br>");
                for (VerseRef verse : verses) {
                    int n = verse.getVerseNumber();
                    htmlContent.append("<br/><b>[vs: ").append(n).append("] -[").append(verse.getVersion()).append("] </b> ").append(AppUtils.decodeText(verse.getVerseText(), verse.getVersion())).append("<br/>");
                }
            }

            selectedHtml = htmlContent.toString().trim();
        } else {
            StringBuilder htmlContent = new StringBuilder();
            ArrayList<Integer> selections = selection.getSelectedPositions();
            ArrayList<VerseRef> verses = new ArrayList<>();
            ArrayList<String> bookNames = new ArrayList<>();
            // Bookmark comments by verse id, for the verses that have one.
            TreeMap<Integer, String> comments = new TreeMap<>();
            for (int i : selections) {
                VerseRef VerseRef = selection.getVerse(i);
                // Copies the fields into a new VerseRef, so the highlight text below is set on the
                // copy rather than on the adapter's verse.
                VerseRef otherVerse = new VerseRef();
                otherVerse.setVerseText(VerseRef.getVerseText());
                otherVerse.setVersion(VerseRef.getVersion());
                otherVerse.setBookId(VerseRef.getBookId());
                otherVerse.setVerseNumber(VerseRef.getVerseNumber());
                otherVerse.setVerseId(VerseRef.getVerseId());
                if (!bookNames.contains(otherVerse.getVersion())) {
                    bookNames.add(otherVerse.getVersion());
                }
                String bookNameVerseNum = otherVerse.getVerseId() + otherVerse.getVersion();
                if (highlights.containsKey(bookNameVerseNum)) {
                    ObHighlight hl = highlights.get(bookNameVerseNum);
                    if (hl != null) {
                        otherVerse.setVerseText(hl.getVerseText());
                    }
                }

                if (bookmarkMap.containsKey(otherVerse.getVerseId())) {
                    ObBookmark bm = bookmarkMap.get(otherVerse.getVerseId());
                    if (bm != null) {
                        comments.put(otherVerse.getVerseId(), bm.getComment());
                    }
                }
                verses.add(otherVerse);
            }

            if (bookNames.size() == 1) {
                htmlContent.append("<br/><b>").append(book.getEnglishName()).append(" ").append(chapterNum);
                htmlContent.append(" [").append(bookNames.get(0)).append("]").append("</b>");
                for (VerseRef verse : verses) {
                    int n = verse.getVerseNumber();
                    htmlContent.append("<br/> <b> [vs: ").append(n).append("] </b> ").append(AppUtils.decodeText(verse.getVerseText(), verse.getVersion()));
                    // Only a non-empty comment adds the box.
                    String comment = comments.containsKey(verse.getVerseId()) ? comments.get(verse.getVerseId()) : "";
                    if (!comment.equals("")) {
                        htmlContent.append("<div style=\"border-radius:5px;margin:5px; padding:10px;background:#99DDE7;color:black;\">").append(comment).append("</div>");
                    }
                    htmlContent.append("<br/>");
                }
            } else {
                htmlContent.append("<b>").append(book.getEnglishName()).append(" ").append(chapterNum).append("</b></br>");
                for (VerseRef verse : verses) {
                    int n = verse.getVerseNumber();
                    htmlContent.append("<br/><b>[vs: ").append(n).append("] -[").append(verse.getVersion()).append("] </b> ").append(AppUtils.decodeText(verse.getVerseText(), verse.getVersion())).append("<br/>");
                    String comment = comments.containsKey(verse.getVerseId()) ? comments.get(verse.getVerseId()) : "";
                    if (!comment.equals("")) {
                        htmlContent.append("<div style=\"border-radius:5px;margin:5px; padding:10px;background:#99DDE7; color:black;\">").append(comment).append("</div>");
                    }
                    htmlContent.append("<br/>");

                }
            }

            // Only this branch ends the HTML with an extra break and an empty paragraph.
            htmlContent.append("<br/><p></p>");
            selectedHtml = htmlContent.toString().trim();
        }

        listSheet = new BottomSheetDialog(this);
        View listView = getLayoutInflater().inflate(R.layout.custom_list, null, false);
        // missingId follows the lookups in order, so it names the first of the three views that is
        // absent. For example, a layout without my_list produces an exception naming that view's
        // resource.
        int missingId = R.id.custom_lst_tlb;
        TextView titleText = (AppCompatTextView) n_2.B(listView, R.id.custom_lst_tlb);
        if (titleText != null) {
            missingId = R.id.dev_progress;
            if ((ProgressBar) n_2.B(listView, R.id.dev_progress) != null) {
                missingId = R.id.my_list;
                RecyclerView myList = (RecyclerView) n_2.B(listView, R.id.my_list);
                if (myList != null) {
                    listSheet.setContentView((LinearLayout) listView);
                    titleText.setText(R.string.choose_note);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                    // The adapter rows follow notesList. onItemClick treats row 0 as a new note,
                    // so the note rows map to index pos - 1.
                    notesList = AppUtils.notesToSync(0);
                    notesAdapter = new NotesAdapter2(notesList, this);
                    myList.setLayoutManager(linearLayoutManager);
                    myList.setAdapter(notesAdapter);
                    listSheet.show();
                    // Returning here skips the exception below, which is reached only when a
                    // required view is missing.
                    return;
                }
            }
        }
        String resourceName = listView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onItemClick(String action, int id, int pos) {
        switch (id) {
            case 0:
                // A tap only toggles a verse once something is already selected, so starting a
                // selection needs a long press.
                if (selection.getSelectedCount() > 0) {
                    selection.toggleSelection(pos);
                    updateSelectionMenu();
                }
                break;
            case 2:
                // Row 0 opens a new note (NOTE_ID 0, NOTE_MODE 2) with the selected HTML as
                // NOTE_VERSES. Clearing the field afterwards does not change the string already
                // put in the intent.
                if (pos == 0) {
                    Intent intent = new Intent(this, NewSmartNote.class);
                    intent.putExtra("NOTE_ID", 0);
                    intent.putExtra("NOTE_VERSES", selectedHtml);
                    intent.putExtra("NOTE_MODE", 2);
                    startActivity(intent);
                    selectedHtml = "";
                } else {
                    // The offset skips the new-note row; for example, row 3 reads notesList index
                    // 2.
                    ObNotesItem noteItem = (ObNotesItem) notesList.get(pos - 1);
                    long noteId = noteItem.Id;
                    int mode;
                    String strMsg;
                    // Whether appendNoteBody throws decides mode 1 or 2, which picks the title,
                    // icon and message shown in the result sheet.
                    try {
                        AppUtils.appendNoteBody(noteId, selectedHtml);
                        mode = 1;
                        strMsg = "Content added to Notes";

                    } catch (Exception ex) {
                        mode = 2;
                        strMsg = "An error occurred while trying to add.";
                    }
                    resultSheet = new BottomSheetDialog(this);
                    CustomListItemBinding dialogBinding2 = CustomListItemBinding.inflate(getLayoutInflater(), null);
                    LinearLayout resultLayout;
                    switch (dialogBinding2.layoutType) {
                        case 1:
                            resultLayout = (LinearLayout) dialogBinding2.root;
                            break;
                        default:
                            resultLayout = (LinearLayout) dialogBinding2.root;
                            break;
                    }
                    resultSheet.setContentView(resultLayout);
                    ((TextView) dialogBinding2.introText).setText(strMsg);
                    if (mode == 1) {
                        ((TextView) dialogBinding2.titleText).setText(R.string.success);
                        ((AppCompatImageView) dialogBinding2.numberImage).setImageResource(R.drawable.ic_round_check_circle_24);
                    } else {
                        ((TextView) dialogBinding2.titleText).setText(R.string.failed);
                        ((AppCompatImageView) dialogBinding2.numberImage).setImageResource(R.drawable.ic_baseline_error_outline_24);
                    }
                    resultSheet.show();
                }

                // The note list sheet is dismissed on both the new-note and the append path.
                listSheet.dismiss();
                break;
            case 4:
                if (versionDialog != null) {
                    versionDialog.dismiss();
                }

                // "More.." opens the version manager. Any other label switches versions only for
                // premium users, and otherwise shows the account sheet instead.
                if (action.equals("More..")) {
                    startActivity(new Intent(this, VersionManager.class));
                } else {
                    if (AppUtils.isPremium(this)) {
                        // The label is trimmed before comparing, so picking the version already
                        // shown does not reload the chapter.
                        if (!action.trim().equals(bibleVersion)) {
                            bibleVersion = action.trim();
                            viewBinding.defSpinner.setText(bibleVersion);
                            loadChapter();
                        }
                    } else {
                        showAccountSheet();
                    }
                }
                break;
        }
    }

    public final String buildVerseHeader() {
        // Builds a bold reference header that collapses consecutive verse numbers into ranges.
        // Selected verses 1,2,3,5,7,8 give "1-3,5,7-8", so the header reads "<b>Name
        // 3:1-3,5,7-8[KAM]</b><hr>" when only one version is involved.
        StringBuilder selectedVerses = new StringBuilder();
        selectedVerses.append("<b>").append(book.getEnglishName()).append(" ").append(chapterNum).append(":");
        ArrayList<Integer> selections = selection.getSelectedPositions();
        // End of the running range of consecutive verses, 0 while no range is open
        int rangeEnd = 0;
        int previous = 0;
        ArrayList<String> bookNames = new ArrayList<>();
        for (int i : selections) {
            VerseRef selectedVerse = selection.getVerse(i);
            if (!bookNames.contains(selectedVerse.getVersion())) {
                bookNames.add(selectedVerse.getVersion());
            }
            // previous is 0 only before the first verse. Each verse is compared with the one
            // before it in the order getSelectedPositions returns, so ranges form only for
            // ascending numbers. The same verse in two versions gives a difference of 0 and is
            // listed again after a comma.
            if (previous != 0) {
                if ((selectedVerse.getVerseNumber() - previous) == 1) {
                    if (rangeEnd == 0) {
                        selectedVerses.append("-");
                    }
                    rangeEnd = selectedVerse.getVerseNumber();
                } else {
                    if (rangeEnd != 0) {
                        selectedVerses.append(rangeEnd);
                        rangeEnd = 0;
                    }
                    selectedVerses.append(",").append(selectedVerse.getVerseNumber());
                }
            } else {
                selectedVerses.append(selectedVerse.getVerseNumber());
            }
            previous = selectedVerse.getVerseNumber();

        }

        // Closes a range that was still open when the loop ended, such as the "8" in "7-8".
        if (rangeEnd != 0) {
            selectedVerses.append(rangeEnd);
        }

        if (bookNames.size() == 1) {
            selectedVerses.append("[").append(bookNames.get(0)).append("]");
        }

        selectedVerses.append("</b><hr>");
        return selectedVerses.toString();
    }

    // Produces three shapes. With several versions, it is the header plus "[vs: n VERSION]
    // text<hr>" per verse. With a single verse, it is the header plus the bare text. With several
    // verses of one version, it is the header plus "[n] text<hr>" per verse.
    public final String buildVerseHtml() {
        ArrayList<VerseRef> verses = new ArrayList<>();
        ArrayList<String> bookNames = new ArrayList<>();
        StringBuilder selectedVerses = new StringBuilder();
        ArrayList<Integer> selections = selection.getSelectedPositions();
        for (int i : selections) {
            VerseRef verse = selection.getVerse(i);
            verses.add(verse);
            if (!bookNames.contains(verse.getVersion())) {
                bookNames.add(verse.getVersion());
            }
        }

        if (bookNames.size() > 1) {
            selectedVerses.append(buildVerseHeader());
            for (VerseRef verse : verses) {
                selectedVerses.append("[vs: ").append(verse.getVerseNumber()).append(" ").append(verse.getVersion()).append("] ").append(AppUtils.decodeText(verse.getVerseText(), verse.getVersion())).append("<hr>");
            }
            return selectedVerses.toString();
        } else {
            if (verses.size() == 1) {
                VerseRef verse = verses.get(0);
                return buildVerseHeader() +
                        AppUtils.decodeText(verse.getVerseText(), verse.getVersion());
            } else {
                for (VerseRef verse : verses) {
                    selectedVerses.append("[").append(verse.getVerseNumber()).append("] ").append(AppUtils.decodeText(verse.getVerseText(), verse.getVersion())).append("<hr>");
                }
                return buildVerseHeader() +
                        selectedVerses;
            }
        }
    }

    // Builds the lines as HTML with <br/> breaks, then Html.fromHtml strips the markup and turns
    // the breaks into newlines. It expects at least one selected verse: with none,
    // bookNames.get(0) throws IndexOutOfBoundsException.
    public final String buildPlainText() {
        ArrayList<VerseRef> verses = new ArrayList<>();
        ArrayList<String> bookNames = new ArrayList<>();
        StringBuilder selectedVerses = new StringBuilder();
        ArrayList<Integer> selections = selection.getSelectedPositions();
        for (int i : selections) {
            VerseRef verse = selection.getVerse(i);
            verses.add(verse);
            if (!bookNames.contains(verse.getVersion())) {
                bookNames.add(verse.getVersion());
            }
        }

        if (bookNames.size() > 1) {
            //build with book name
            selectedVerses.append(book.getEnglishName()).append(" ").append(chapterNum).append("<br/>");
            for (VerseRef verse : verses) {
                selectedVerses.append("[vs: ").append(verse.getVerseNumber()).append("] - [").append(verse.getVersion()).append("]  ").append(AppUtils.decodeText(verse.getVerseText(), verse.getVersion())).append("<br/>");
            }
        } else {
            //build only content
            selectedVerses.append(book.getEnglishName()).append(" ").append(chapterNum).append(" [").append(bookNames.get(0)).append("]<br/>");
            for (VerseRef verse : verses) {
                selectedVerses.append("[ ").append(verse.getVerseNumber()).append("]  ").append(AppUtils.decodeText(verse.getVerseText(), verse.getVersion())).append("<br/>");
            }
        }
        return Html.fromHtml(selectedVerses.toString().trim()).toString();
    }

    // color is either a color string or "DEL". Each selected verse's favorite record is found by
    // verse id and changed, and every record is marked unsynced. The list is then passed to
    // AppUtils.removeFavorites, and the adapter's favorites are reloaded for its visible verse
    // range.
    public final void updateFavorites(String color) {
        List<ObNewFavorite> nVerses = new ArrayList<>();
        ArrayList<Integer> selections = selection.getSelectedPositions();
        // With nothing selected, only a toast is shown and the favorite menu is hidden.
        if (selections.size() == 0) {
            Toast.makeText(this, "Please select at least one verse to Make Favorite!", Toast.LENGTH_SHORT).show();
        } else {
            if (color.equals("DEL")) {
                for (int i : selections) {
                    // Positions from the adapter index the verses list, the same way saveHistory
                    // uses it.
                    int vNum = ((VerseRef) verses.get(i)).getVerseId();
                    ObNewFavorite nVerse = AppUtils.findFavoriteByVerse(vNum);
                    nVerse.setFavorite(false);
                    nVerse.setSynced(false);
                    nVerses.add(nVerse);
                }
            } else {
                for (int i : selections) {
                    int vNum = ((VerseRef) verses.get(i)).getVerseId();
                    ObNewFavorite nVerse = AppUtils.findFavoriteByVerse(vNum);
                    nVerse.setVerseNum(vNum);
                    nVerse.setColor(color);
                    nVerse.setFavorite(true);
                    nVerse.setSynced(false);
                    nVerses.add(nVerse);
                }
            }
            AppUtils.removeFavorites(nVerses);
            // Rebuilds the adapter's favorite map from the store for firstVerse through
            // lastVerseNum, keyed by verse number, so the reloaded selection shows the new colors.
            List<ObNewFavorite> rangeFavorites = AppUtils.favoritesInRange(selection.firstVerse, selection.lastVerseNum);
            selection.favorites = new TreeMap<>();
            for (ObNewFavorite fav : rangeFavorites) {
                selection.favorites.put(fav.getVerseNum(), fav);
            }
            selection.reloadSelection();
            updateSelectionMenu();
        }

        // Runs on both paths, so the favorite menu closes even when nothing was selected.
        viewBinding.favMenu.setVisibility(View.GONE);
    }
}
