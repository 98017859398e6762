/*
 * Runs a verse search screen over a local ObjectBox store: the user types words, picks a version,
 * a testament range and a match mode, and gets a paged list of matching verses. performSearch
 * validates the text, counts matches for the chosen version and hands off to startSearchTask,
 * which runs a SearchTask on a single background thread with a main-looper Handler; showResults
 * then builds or extends the list. While the KAM version is selected, typing also queries word
 * suggestions, and picking one rewrites the last word of the input. Verse clicks open a chapter or
 * toggle a capped multi-selection whose count drives the bottom menu and sharing. The static
 * query, testament and matchMode fields carry search settings between these steps.
 */
package com.obsavan.mbivilia.core;

import app.bible.util.AppUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.n_2;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bible.verses.VerseRef;
import app.bible.verses.VerseRepository;

import app.zennolix.ChapterClickListener;
import app.zennolix.NoteSettings;

import app.adapters.VerseAdapter3;
import app.adapters.WordAdapter;

import app.listeners3.SearchEditorActionListener;
import app.listeners3.SearchScrollListener;

import app.support.BaseActivity;

import navigation.SearchBottomNavListener;

import databinding.SearchResultsBinding;

import tasks.SearchTask;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.models.ObBook;
import com.obsavan.mbivilia.models.ObVerse;
import com.obsavan.mbivilia.models.ObWords;
import com.obsavan.mbivilia.models.VerseEntity;
import com.obsavan.mbivilia.models.WordsEntity;
import com.obsavan.mbivilia.vs_models.ObKam;
import com.obsavan.mbivilia.vs_models.ObKamEntityInfo;
import com.obsavan.mbivilia.vs_models.ObKjv;
import com.obsavan.mbivilia.vs_models.ObKjvEntityInfo;
import com.obsavan.mbivilia.vs_models.ObNiv;
import com.obsavan.mbivilia.vs_models.ObNivEntityInfo;
import com.obsavan.mbivilia.vs_models.ObRsv;
import com.obsavan.mbivilia.vs_models.ObRsvEntityInfo;
import com.obsavan.mbivilia.vs_models.ObSwa;
import com.obsavan.mbivilia.vs_models.ObSwaEntityInfo;

import io.objectbox.query.QueryBuilder;
import io.objectbox.query.QueryBuilder.StringOrder;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Item clicks from both the verse list and the word suggestions arrive through the
 * ChapterClickListener callbacks and are told apart by their action code.
 */
public class SearchResultsActivity extends BaseActivity implements ChapterClickListener, View.OnTouchListener {

    /**
     * Static, so it is shared by every instance of this activity in the process; performSearch
     * sets it and showResults hands it to the verse adapter.
     */
    public static String query = "";
    public static final String TAG = "SearchResultsActivity";
    public SearchResultsBinding binding;
    /**
     * Maps each book id to its English name; buildShareText reads it to label shared verses.
     */
    public SparseArray<String> bookNames;
    /**
     * Raw list whose elements are cast to VerseRef; a position in it is the same as the adapter
     * position reported by clicks and selections.
     */
    public ArrayList results;
    /**
     * Version code taken from the version spinner, such as "KAM" or "ALL"; it picks which table
     * performSearch queries.
     */
    public String version = "KAM";
    public ArrayList books = null;
    public WordAdapter wordsAdapter;
    public NoteSettings themeHelper;

    /**
     * True while the bottom selection menu is shown; updateSelectionUi flips it as the selected
     * count moves between zero and non-zero.
     */
    public boolean selectionMode = false;
    /**
     * Index where the newest page of results begins; 0 means a fresh search, so showResults builds
     * a new adapter instead of appending.
     */
    public int resultOffset = 0;
    /**
     * testament is 0 for all books, 1 for book ids 1 to 39 and 2 for 40 to 66; matchMode is 1 for
     * all words, 2 for any word and 0 for the exact phrase.
     */
    public static int testament = 0, matchMode = 1;
    /**
     * Total number of matches counted by performSearch, shown in the "verses found" header even
     * when fewer rows are loaded.
     */
    public long resultCount = 0;
    public VerseAdapter3 resultsAdapter;

    /**
     * Builds the screen, fills the three spinners, maps spinner labels to the static search codes,
     * and wires the search, back, keyboard, text-change and bottom-menu listeners.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated with no parent; the views are then looked up one by one, and the
        // null checks below stop creation before any listener is attached.
        View root = getLayoutInflater().inflate(R.layout.search_results, null, false);
        ProgressBar bar = (ProgressBar) n_2.B(root, R.id.bar);
        AppCompatImageButton backButton = (AppCompatImageButton) n_2.B(root, R.id.r_back);
        RecyclerView cloudList = (RecyclerView) n_2.B(root, R.id.rc_cloud);
        RecyclerView resultList = (RecyclerView) n_2.B(root, R.id.rcl_result);
        RecyclerView wordList = (RecyclerView) n_2.B(root, R.id.rcl_words);
        BottomNavigationView bottomNav = (BottomNavigationView) n_2.B(root, R.id.result_btm_nav);
        AppCompatImageButton searchButton = (AppCompatImageButton) n_2.B(root, R.id.rl_search);
        Spinner testamentSpinner = (Spinner) n_2.B(root, R.id.sp_ssl);
        Spinner matchSpinner = (Spinner) n_2.B(root, R.id.sp_st);
        Spinner versionSpinner = (Spinner) n_2.B(root, R.id.src_spinner);
        TextView resultsText = (TextView) n_2.B(root, R.id.txt_results);
        AutoCompleteTextView wordInput = (AutoCompleteTextView) n_2.B(root, R.id.txt_word);

        // The first view that could not be found, in layout order
        int missingId = 0;
        // Only the first missing view in this order is reported, so a layout missing two views
        // names only the earlier one.
        if (bar == null) {
            missingId = R.id.bar;
        } else if (backButton == null) {
            missingId = R.id.r_back;
        } else if (cloudList == null) {
            missingId = R.id.rc_cloud;
        } else if (resultList == null) {
            missingId = R.id.rcl_result;
        } else if (wordList == null) {
            missingId = R.id.rcl_words;
        } else if (bottomNav == null) {
            missingId = R.id.result_btm_nav;
        } else if (searchButton == null) {
            missingId = R.id.rl_search;
        } else if (testamentSpinner == null) {
            missingId = R.id.sp_ssl;
        } else if (matchSpinner == null) {
            missingId = R.id.sp_st;
        } else if (versionSpinner == null) {
            missingId = R.id.src_spinner;
        } else if (resultsText == null) {
            missingId = R.id.txt_results;
        } else if (wordInput == null) {
            missingId = R.id.txt_word;
        }
        if (missingId != 0) {
            // getResourceName turns the numeric id into its resource name, so the crash message
            // says which view is absent.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(missingId)));
        }

        // The root must be a LinearLayoutCompat for this cast; rc_cloud has to exist for the check
        // above even though the binding does not receive it.
        LinearLayoutCompat rootLayout = (LinearLayoutCompat) root;
        binding = new SearchResultsBinding(rootLayout, bar, backButton, resultList, wordList, bottomNav,
                searchButton, testamentSpinner, matchSpinner, versionSpinner, resultsText, wordInput);
        setContentView(rootLayout);

        themeHelper = new NoteSettings(this);

        // Suggestions are laid out as centred rows that wrap, so several short words share one
        // line.
        FlexboxLayoutManager flexboxLayoutManager2 = new FlexboxLayoutManager(this);
        flexboxLayoutManager2.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager2.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager2.setAlignItems(AlignItems.CENTER);
        flexboxLayoutManager2.setJustifyContent(JustifyContent.CENTER);

        binding.rclWords.setLayoutManager(flexboxLayoutManager2);
        // Book list used both for bookNames below and by the results adapter.
        books = VerseRepository.listBooks();
        // Saved version code from the "State" preferences, falling back to "KAM" when nothing was
        // saved.
        version = getSharedPreferences("State", Context.MODE_PRIVATE)
                .getString(getResources().getString(R.string.prefs_cur_version), "KAM");

        results = new ArrayList<>();

        // Version codes offered in the version spinner; performSearch later reads the selected
        // entry back as a string.
        final ArrayList versions = VerseRepository.listActiveVersionCodes();

        final ArrayList<String> testaments = new ArrayList<>();
        testaments.add("All Books");
        testaments.add("Old Testament");
        testaments.add("New Testament");

        final ArrayList<String> matching = new ArrayList<>();
        matching.add("All Words");
        matching.add("Any Words");
        matching.add("Exact Phrase");


        // Night mode picks the dark spinner item layout; the same choice is made for all three
        // spinners.
        ArrayAdapter tesmAdapter;
        if (themeHelper.isNightMode()) {
            tesmAdapter = new ArrayAdapter<>(this, R.layout.spinner_itemdark, testaments);
        } else {
            tesmAdapter = new ArrayAdapter<>(this, R.layout.spinner_item2, testaments);
        }

        binding.spSsl.setAdapter(tesmAdapter);

        // Lets add versions then
        ArrayAdapter verAdapter;
        if (themeHelper.isNightMode()) {
            verAdapter = new ArrayAdapter<>(this, R.layout.spinner_itemdark, versions);
        } else {
            verAdapter = new ArrayAdapter<>(this, R.layout.spinner_item2, versions);
        }

        binding.srcSpinner.setAdapter(verAdapter);

        ArrayAdapter tesAdapter;
        if (themeHelper.isNightMode()) {
            tesAdapter = new ArrayAdapter<>(this, R.layout.spinner_itemdark, matching);
        } else {
            tesAdapter = new ArrayAdapter<>(this, R.layout.spinner_item2, matching);
        }

        binding.spSt.setAdapter(tesAdapter);
        // indexOf yields -1 when the saved version code is not among the active versions.
        int posi = versions.indexOf(getSharedPreferences("State", Context.MODE_PRIVATE)
                .getString(getResources().getString(R.string.prefs_cur_version), "KAM"));
        binding.srcSpinner.setSelection(posi);

        // Null entries in the book list are skipped, so their ids have no name in the map.
        bookNames = new android.util.SparseArray<>();
        for (final Object object : books) {
            ObBook book = (ObBook) object;
            if (book != null) {
                bookNames.put(book.getBookId(), book.getEnglishName());
            }
        }

        binding.spSt.
                setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The switch matches the spinner labels by text, so these strings must
                        // stay identical to the entries of the matching list above; an unknown
                        // label leaves matchMode unchanged.
                        switch (binding.spSt.getSelectedItem().toString()) {
                            case "All Words":
                                matchMode =
                                        1;
                                break;
                            case "Any Words":
                                matchMode =
                                        2;
                                break;
                            case "Exact Phrase":
                                matchMode =
                                        0;
                                break;
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
        binding.spSsl.
                setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Same label-to-code mapping for the testament spinner: 0 all books, 1 Old
                        // Testament, 2 New Testament, read by performSearch as book id ranges.
                        switch (binding.spSsl.getSelectedItem().toString()) {
                            case "All Books":
                                testament = 0;
                                break;
                            case "Old Testament":
                                testament = 1;
                                break;
                            case "New Testament":
                                testament = 2;
                                break;
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

        binding.rlSearch.setOnClickListener(v -> {
            performSearch();
        });

        binding.rBack.setOnClickListener(v -> {
            finish();
        });

        // The keyboard action key is handled by SearchEditorActionListener, which receives this
        // activity.
        binding.txtWord.setOnEditorActionListener(new SearchEditorActionListener(this));

        // Suggests words from the ObWords table as the user types; it runs only while the version
        // spinner shows "KAM", and other versions leave the suggestion list as it was.
        binding.txtWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                version = binding.srcSpinner.getSelectedItem().toString();
                if (version.equals("KAM")) {
                    // This local shadows the static query field, so typing never changes the query
                    // used by a search already shown.
                    String query = s.toString();
                    // Remove multiple spaces
                    while (query.contains("  ")) {
                        query = query.replace("  ", " ")
                                .replace("  ", " ");
                    }
                    // Only the last word is looked up: "love  one" collapses to "love one" and
                    // yields "one", while "love " ends with a space and becomes empty, which hides
                    // the list.
                    if (query.contains(" ")) {
                        if (query.endsWith(" ")) {
                            query = "";
                        } else {
                            query = query.trim();
                            query = query.substring(query.lastIndexOf(" ") + 1);
                        }
                    }
                    // Input that is blank after trimming skips the database and hides the
                    // suggestion list through an empty list.
                    if (!query.trim().equals("")) {
                        query = query.toLowerCase();

                        // First pass matches words or variants that start with the typed text,
                        // case-insensitively.
                        QueryBuilder queryBuilder = n_2.j.boxFor(ObWords.class).query();
                        queryBuilder.startsWith(WordsEntity.word, query, StringOrder.CASE_INSENSITIVE);
                        queryBuilder.or();
                        queryBuilder.startsWith(WordsEntity.variants, query, StringOrder.CASE_INSENSITIVE);
                        // find(0, 5) returns at most the first five matches.
                        List<ObWords> suggestions = queryBuilder.build()
                                .find(0, 5);
                        // Only when no prefix match exists does a second, looser pass look for the
                        // text anywhere in a word or its variants, again capped at five.
                        if (suggestions.size() == 0) {

                            query = query.toLowerCase();

                            queryBuilder = n_2.j.boxFor(ObWords.class).query();
                            queryBuilder.contains(WordsEntity.word, query, StringOrder.CASE_INSENSITIVE);
                            queryBuilder.or();
                            queryBuilder.contains(WordsEntity.variants, query, StringOrder.CASE_INSENSITIVE);
                            suggestions = queryBuilder.build()
                                    .find(0, 5);
                        }

                        showWordSuggestions(suggestions);
                    } else {
                        ArrayList<ObWords> sug = new ArrayList<>();
                        showWordSuggestions(sug);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The bottom menu acts on selected verses, so it stays hidden until updateSelectionUi
        // shows it.
        binding.resultBtmNav.setOnItemSelectedListener(new SearchBottomNavListener(this));
        binding.resultBtmNav.setVisibility(View.GONE);
    }

    /**
     * An empty list hides the suggestion row; a non-empty one replaces the adapter each time, so
     * onItemClick reads from the latest list.
     */
    public final void showWordSuggestions(List<ObWords> suggestions) {
        // There are no suggestion
        if (suggestions.size() == 0) {
            binding.rclWords.setVisibility(View.GONE);
        } else {
            binding.rclWords.setVisibility(View.VISIBLE);
            wordsAdapter = new WordAdapter(suggestions, this);
            binding.rclWords.setAdapter(wordsAdapter);
        }
    }

    /**
     * Called after a count of zero or when a page of rows has been added to results; it hides the
     * progress bar and either rebuilds the whole list or appends the new page.
     */
    public final void showResults() {
        binding.bar.setVisibility(View.GONE);

        // A fresh search, or the first page without an adapter yet, rebuilds the list; an empty
        // results list shows the no-results text and hides the list.
        if (resultOffset == 0 || resultsAdapter == null) {

            if (results.size() == 0) {
                binding.txtResults.setText(R.string.no_search_found);

                binding.rclResult.setVisibility(View.GONE);
            } else {
                // The header shows resultCount, the total counted in performSearch, not the number
                // of rows loaded so far.
                binding.txtResults.setText(String.format("%s verses found  ", resultCount));

                LinearLayoutManager manager = new LinearLayoutManager(this);
                manager.setOrientation(RecyclerView.VERTICAL);
                binding.rclResult.setLayoutManager(manager);

                SearchScrollListener scrollListener = new SearchScrollListener(this, manager);
                // The listener of an earlier search goes, so one search pages through one listener
                binding.rclResult.clearOnScrollListeners();
                binding.rclResult.addOnScrollListener(scrollListener);

                binding.rclResult.setVisibility(View.VISIBLE);

                // The adapter receives the current matchMode and static query together with
                // resultOffset.
                resultsAdapter = new VerseAdapter3(this, results, books, matchMode, query, this, resultOffset);
                binding.rclResult.setAdapter(resultsAdapter);
            }
        } else {
            // Since we are just adding data
            int limitPos = results.size();
            // resultOffset must equal the number of rows the adapter already had; with an offset
            // of 20 and 40 results, 20 rows are announced as inserted at position 20.
            int start = resultOffset;
            int diff = limitPos - start;

            // The adapter takes the same results list instance before the insertion is announced,
            // so the new rows are there when the list binds them.
            resultsAdapter.verses = results;
            resultsAdapter.notifyItemRangeInserted(start, diff);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search_result, menu);
        return true;
    }

    /**
     * Only the share action is handled here; every item is still passed to the superclass.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_share_verse) {
            shareSelectedVerses();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Shares the selected verses as plain text through the system chooser, or shows a toast when
     * nothing is selected.
     */
    public final void shareSelectedVerses() {
        // With no adapter there can be no selection, so an empty string routes this to the toast
        // instead of calling buildShareText.
        String verseShareText = resultsAdapter == null ? "" : buildShareText();
        if (TextUtils.isEmpty(verseShareText)) {
            Toast.makeText(this, "Please select at least one verse to share.", Toast.LENGTH_SHORT).show();
        } else {
            // ACTION_SEND with text/plain lets any app that accepts text receive the verses; the
            // subject is left empty.
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, "");
            share.putExtra(Intent.EXTRA_TEXT, verseShareText);
            startActivity(Intent.createChooser(share, "Share selected verses"));
        }

        // Before any search has produced results there is no adapter and no selection to clear.
        if (resultsAdapter == null) {
            return;
        }
        // After a share or a refused share, reloadSelection is called and the header and bottom
        // menu are refreshed to match the new selected count.
        resultsAdapter.reloadSelection();
        updateSelectionUi();
    }

    public final void hideSelectionMenu() {
        binding.resultBtmNav.setVisibility(View.GONE);
    }

    /**
     * Keeps selectionMode, the header text and the bottom menu in step with the adapter's selected
     * count; resultsAdapter must not be null when this runs.
     */
    public final void updateSelectionUi() {
        int selCount = resultsAdapter.getSelectedCount();
        // In selection mode with verses still selected, only the header count changes.
        if (selectionMode && selCount > 0) {
            binding.txtResults.setText(MessageFormat.format("{0} Verses Selected", resultsAdapter.getSelectedCount()));
        } else if (selectionMode && selCount == 0) {
            selectionMode = false;
            hideSelectionMenu();
        } else if (!selectionMode && selCount > 0) {
            // Entering selection mode clears the bottom menu before inflating it, so repeated
            // entries never stack duplicate items.
            selectionMode = true;
            binding.resultBtmNav.getMenu().clear();
            binding.resultBtmNav.inflateMenu(R.menu.search_btm);
            binding.txtResults.setText(MessageFormat.format("{0} Verses", resultsAdapter.getSelectedCount()));
            binding.resultBtmNav.setVisibility(View.VISIBLE);
        } else {
            selectionMode = false;
            hideSelectionMenu();
        }
    }


    /**
     * Builds one block per selected position: the book name, a space, chapter:verse, a space and
     * newline, the verse text decoded for that verse's own version, then a newline.
     */
    public final String buildShareText() {
        StringBuilder builder = new StringBuilder();
        // Positions index results directly, so they must be valid indexes into the current results
        // list.
        for (int i : (ArrayList<Integer>) resultsAdapter.getSelectedPositions()) {
            builder.append(bookNames.get(((VerseRef) results.get(i)).getBookId()))
                    .append(" ")
                    .append(((VerseRef) results.get(i)).getChapterNumber())
                    .append(":")
                    .append(((VerseRef) results.get(i)).getVerseNumber())
                    .append(" \n").append(AppUtils.decodeText(
                            ((VerseRef) results.get(i)).getVerseText(),
                            ((VerseRef) results.get(i)).getVersion()))
                    .append("\n");
        }
        // trim removes the last trailing newline; with nothing selected the result is empty, which
        // shareSelectedVerses treats as no selection.
        return builder.toString().trim();
    }

    // Action 9 comes from a verse item
    @Override
    public final boolean onItemLongClick(int action, int position) {
        // A long press on a verse toggles it, but once 15 verses are selected the toggle is
        // skipped for every position, including ones already selected.
        if (action == 9) {
            if (resultsAdapter.getSelectedCount() > 14) {
                Toast.makeText(this, "Maximum selection : 15 Verses", Toast.LENGTH_SHORT).show();
            } else {
                resultsAdapter.toggleSelection(position);
            }
            updateSelectionUi();
            return true;
        }
        return false;
    }

    // Action 9 comes from a verse item, action 11 from a word suggestion
    @Override
    public final void onItemClick(String version, int action, int position) {
        // With a selection active, a tap acts like a long press and toggles the verse under the
        // same cap of 15.
        if (action == 9) {
            if (resultsAdapter.getSelectedCount() > 0) {
                if (resultsAdapter.getSelectedCount() > 14) {
                    Toast.makeText(this, "Maximum selection : 15 Verses", Toast.LENGTH_SHORT).show();
                } else {
                    resultsAdapter.toggleSelection(position);
                }

                updateSelectionUi();
            } else {
                // With nothing selected, a tap opens the chapter of that verse, passing book id,
                // chapter and verse number as extras; FLAG_ACTIVITY_CLEAR_TOP reuses a
                // ChapterActivity already in the task.
                VerseRef verseRef = (VerseRef) results.get(position);
                Intent intent = new Intent(this, ChapterActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("bookId", verseRef.getBookId());
                intent.putExtra("CHAPTER_NUM", verseRef.getChapterNumber());
                intent.putExtra("VERSE_NUM", verseRef.getVerseNumber());
                startActivity(intent);
            }

        } else if (action == 11) {
            // Action 11 is a tapped suggestion; the chosen word is stored on the words adapter
            // before the input is rewritten.
            wordsAdapter.query = wordsAdapter.words.get(position).getWord();
            // The word after the last space is replaced: "love on" with "one" becomes "love one ",
            // and "on" alone becomes "one ".
            String curText = binding.txtWord.getText()
                    .toString();
            curText = curText.contains(" ") ?
                    curText.substring(0, curText.lastIndexOf(" ")) + " " + wordsAdapter.query + " " :
                    wordsAdapter.query + " ";
            // The new text ends with a space, so the text watcher sees an empty last word and
            // hides the suggestions; the caret then moves to the end.
            binding.txtWord.setText(curText);
            binding.txtWord.setSelection(curText.length());
        }
    }

    /**
     * Forwards the touch as a click and returns false, so the touch is not consumed and normal
     * handling of the event still runs.
     */
    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        view.performClick();
        return false;
    }

    /**
     * Each call creates a new single-thread executor; the handler is bound to the main looper, so
     * anything the task posts through it runs on the UI thread.
     */
    public final void startSearchTask() {
        Executor resultsExecutor = Executors.newSingleThreadExecutor();
        Handler resultsHandler = new Handler(Looper.getMainLooper());
        binding.bar.setVisibility(View.VISIBLE);

        resultsExecutor.execute(new SearchTask(this, 5,
                resultsHandler));
    }

    /**
     * Reads and checks the search text, resets paging and selection, counts matches for the chosen
     * version and testament, then either shows the empty state or starts the background task.
     */
    public final void performSearch() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(binding.txtWord.getWindowToken(), 0);
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The text is trimmed and lower-cased with Locale.ROOT, so the result does not depend on
        // the device language.
        query = binding.txtWord.getText()
                .toString()
                .trim()
                .toLowerCase(Locale.ROOT);
        binding.txtWord.clearFocus();
        binding.txtWord.setError(null);
        version = binding.srcSpinner.getSelectedItem()
                .toString();
        // The length is taken after trimming but before double spaces collapse: "  hi " becomes
        // "hi" with length 2 and is rejected, while "a b" with length 3 passes.
        if (query.length() < 3) {
            binding.txtWord.setError("Too Short");
            return;
        }

        binding.bar.setVisibility(View.VISIBLE);
        // Collapsing repeated spaces keeps the exact-phrase search from demanding double spaces
        // that the verse text may not contain.
        while (query.contains("  ")) {
            query = query.replace("  ", " ");
        }
        // Clearing results and setting resultOffset to 0 makes the next showResults build a new
        // adapter instead of appending to the old list.
        results.clear();
        resultOffset = 0;
        if (resultsAdapter != null) {
            resultsAdapter.reloadSelection();
            updateSelectionUi();
        }

        // The settings are copied into locals so the chain of version branches below reads one
        // consistent set of values.
        int searchTestamentFilter = testament;
        int searchMatchMode = matchMode;
        String searchText = query;
        String searchVersion = version;

        // Operator 3 joins the conditions with OR, 2 with AND
        long totalCount = 0;
        int firstToken = 0;
        QueryBuilder queryBuilder;
        // Each version has its own table; the book id ranges 1 to 39 and 40 to 66 put the
        // testament filter first, ahead of the text conditions.
        if (searchVersion.equals("KAM")) {
            queryBuilder = n_2.j.boxFor(ObKam.class).query();
            if (searchTestamentFilter == 1) {
                queryBuilder.between(ObKamEntityInfo.bookIdProperty, 1,
                        39);
            } else if (searchTestamentFilter == 2) {
                queryBuilder.between(ObKamEntityInfo.bookIdProperty, 40,
                        66);
            }


            if (searchMatchMode == 1) {

                // Splits on spaces and the punctuation ":;,.!?", so "love, one another!" gives the
                // tokens love, one and another; each token is checked in both the verse text and
                // the subtitle.
                StringTokenizer st = new StringTokenizer(searchText, " :;,.!?");
                while (st.hasMoreTokens()) {
                    // KAM tokens go through AppUtils.encodeText before matching; the other version
                    // branches pass tokens unchanged.
                    String token = AppUtils.encodeText(st.nextToken());
                    // Each token's pair of conditions stands apart with no operator before it, and
                    // the builder requires every such pair to hold.
                    if (firstToken == 0) {
                        queryBuilder.contains(ObKamEntityInfo.verseTextProperty, token, StringOrder.CASE_INSENSITIVE);
                        queryBuilder.or();
                        queryBuilder.contains(ObKamEntityInfo.subTitleProperty, token, StringOrder.CASE_INSENSITIVE);
                        firstToken++;
                    } else {
                        queryBuilder.contains(ObKamEntityInfo.verseTextProperty, token, StringOrder.CASE_INSENSITIVE);
                        queryBuilder.or();
                        queryBuilder.contains(ObKamEntityInfo.subTitleProperty, token, StringOrder.CASE_INSENSITIVE);
                    }
                }
            }
            // any word match
            else if (searchMatchMode == 2) {
                // For any-word matching each later token is joined with or(), so the chain grows
                // as text1 or sub1 or sub2 or text2 and so on.
                StringTokenizer st = new StringTokenizer(searchText, " :;,.!?");
                while (st.hasMoreTokens()) {
                    String token = AppUtils.encodeText(st.nextToken());
                    if (firstToken == 0) {
                        queryBuilder.contains(ObKamEntityInfo.verseTextProperty, token, StringOrder.CASE_INSENSITIVE);
                        queryBuilder.or();
                        queryBuilder.contains(ObKamEntityInfo.subTitleProperty, token, StringOrder.CASE_INSENSITIVE);
                        firstToken++;
                    } else {
                        queryBuilder.or();
                        queryBuilder.contains(ObKamEntityInfo.subTitleProperty, token, StringOrder.CASE_INSENSITIVE);
                        queryBuilder.or();
                        queryBuilder.contains(ObKamEntityInfo.verseTextProperty, token, StringOrder.CASE_INSENSITIVE);
                    }
                }
            } else {
                // Exact phrase uses the whole cleaned text, punctuation included, as one substring
                // in the verse text or the subtitle.
                searchText = AppUtils.encodeText(searchText);
                queryBuilder.contains(ObKamEntityInfo.verseTextProperty, searchText, StringOrder.CASE_INSENSITIVE);
                queryBuilder.or();
                queryBuilder.contains(ObKamEntityInfo.subTitleProperty, searchText, StringOrder.CASE_INSENSITIVE);
            }

            // Only the number of matches is taken here; this method fetches no rows, and
            // resultCount keeps the total for the header.
            totalCount = queryBuilder.build()
                    .count();
        } else {
            // NIV, KJV, RSV and SWA follow the same pattern as KAM on their own tables, without
            // encoding the tokens.
            if (searchVersion.equals("NIV")) {
                queryBuilder = n_2.j.boxFor(ObNiv.class).query();
                if (searchTestamentFilter == 1) {
                    queryBuilder.between(ObNivEntityInfo.bookIdProperty, 1,
                            39);
                } else if (searchTestamentFilter == 2) {
                    queryBuilder.between(ObNivEntityInfo.bookIdProperty, 40,
                            66);
                }

                // All-words matching for NIV: each token needs its own text or subtitle pair, with
                // no or() before it.
                if (searchMatchMode == 1) {
                    StringTokenizer st = new StringTokenizer(searchText, " :;,.!?");
                    while (st.hasMoreTokens()) {
                        String token = st.nextToken();
                        if (firstToken == 0) {
                            queryBuilder.contains(ObNivEntityInfo.verseTextProperty, token, StringOrder.CASE_INSENSITIVE);
                            queryBuilder.or();
                            queryBuilder.contains(ObNivEntityInfo.subTitleProperty, token, StringOrder.CASE_INSENSITIVE);
                            firstToken++;
                        } else {
                            queryBuilder.contains(ObNivEntityInfo.verseTextProperty, token, StringOrder.CASE_INSENSITIVE);
                            queryBuilder.or();
                            queryBuilder.contains(ObNivEntityInfo.subTitleProperty, token, StringOrder.CASE_INSENSITIVE);
                        }
                    }
                }
                // any word match
                else if (searchMatchMode == 2) {
                    StringTokenizer st = new StringTokenizer(searchText, " :;,.!?");
                    while (st.hasMoreTokens()) {
                        String token = st.nextToken();
                        if (firstToken == 0) {
                            queryBuilder.contains(ObNivEntityInfo.verseTextProperty, token, StringOrder.CASE_INSENSITIVE);
                            queryBuilder.or();
                            queryBuilder.contains(ObNivEntityInfo.subTitleProperty, token, StringOrder.CASE_INSENSITIVE);
                            firstToken++;
                        } else {
                            queryBuilder.or();
                            queryBuilder.contains(ObNivEntityInfo.subTitleProperty, token, StringOrder.CASE_INSENSITIVE);
                            queryBuilder.or();
                            queryBuilder.contains(ObNivEntityInfo.verseTextProperty, token, StringOrder.CASE_INSENSITIVE);
                        }
                    }
                } else {
                    // The exact phrase is used as typed after cleaning, with no encoding step.
                    queryBuilder.contains(ObNivEntityInfo.verseTextProperty, searchText, StringOrder.CASE_INSENSITIVE);
                    queryBuilder.or();
                    queryBuilder.contains(ObNivEntityInfo.subTitleProperty, searchText, StringOrder.CASE_INSENSITIVE);
                }

                totalCount = queryBuilder.build()
                        .count();
            } else {
                // KJV branch, built the same way on its own table.
                if (searchVersion.equals("KJV")) {
                    queryBuilder = n_2.j.boxFor(ObKjv.class).query();
                    if (searchTestamentFilter == 1) {
                        queryBuilder.between(ObKjvEntityInfo.bookIdProperty, 1,
                                39);
                    } else if (searchTestamentFilter == 2) {
                        queryBuilder.between(ObKjvEntityInfo.bookIdProperty, 40,
                                66);
                    }

                    if (searchMatchMode == 1) {

                        StringTokenizer st = new StringTokenizer(searchText, " :;,.!?");
                        while (st.hasMoreTokens()) {
                            String token = st.nextToken();
                            if (firstToken == 0) {
                                queryBuilder.contains(ObKjvEntityInfo.verseTextProperty, token, StringOrder.CASE_INSENSITIVE);
                                queryBuilder.or();
                                queryBuilder.contains(ObKjvEntityInfo.subTitleProperty, token, StringOrder.CASE_INSENSITIVE);
                                firstToken++;
                            } else {
                                queryBuilder.contains(ObKjvEntityInfo.verseTextProperty, token, StringOrder.CASE_INSENSITIVE);
                                queryBuilder.or();
                                queryBuilder.contains(ObKjvEntityInfo.subTitleProperty, token, StringOrder.CASE_INSENSITIVE);
                            }
                        }
                    }
                    // any word match
                    else if (searchMatchMode == 2) {
                        StringTokenizer st = new StringTokenizer(searchText, " :;,.!?");
                        while (st.hasMoreTokens()) {
                            String token = st.nextToken();
                            if (firstToken == 0) {
                                queryBuilder.contains(ObKjvEntityInfo.verseTextProperty, token, StringOrder.CASE_INSENSITIVE);
                                queryBuilder.or();
                                queryBuilder.contains(ObKjvEntityInfo.subTitleProperty, token, StringOrder.CASE_INSENSITIVE);
                                firstToken++;
                            } else {
                                queryBuilder.or();
                                queryBuilder.contains(ObKjvEntityInfo.subTitleProperty, token, StringOrder.CASE_INSENSITIVE);
                                queryBuilder.or();
                                queryBuilder.contains(ObKjvEntityInfo.verseTextProperty, token, StringOrder.CASE_INSENSITIVE);
                            }

                        }
                    } else {
                        queryBuilder.contains(ObKjvEntityInfo.verseTextProperty, searchText, StringOrder.CASE_INSENSITIVE);
                        queryBuilder.or();
                        queryBuilder.contains(ObKjvEntityInfo.subTitleProperty, searchText, StringOrder.CASE_INSENSITIVE);
                    }

                    totalCount = queryBuilder.build()
                            .count();
                } else {
                    // RSV branch, built the same way on its own table.
                    if (searchVersion.equals("RSV")) {
                        queryBuilder = n_2.j.boxFor(ObRsv.class).query();
                        if (searchTestamentFilter == 1) {
                            queryBuilder.between(ObRsvEntityInfo.bookIdProperty, 1,
                                    39);
                        } else if (searchTestamentFilter == 2) {
                            queryBuilder.between(ObRsvEntityInfo.bookIdProperty, 40,
                                    66);
                        }

                        if (searchMatchMode == 1) {
                            StringTokenizer st = new StringTokenizer(searchText, " :;,.!?");
                            while (st.hasMoreTokens()) {
                                String token = st.nextToken();
                                if (firstToken == 0) {
                                    queryBuilder.contains(ObRsvEntityInfo.verseTextProperty, token, StringOrder.CASE_INSENSITIVE);
                                    queryBuilder.or();
                                    queryBuilder.contains(ObRsvEntityInfo.subTitleProperty, token, StringOrder.CASE_INSENSITIVE);
                                    firstToken++;
                                } else {
                                    queryBuilder.contains(ObRsvEntityInfo.verseTextProperty, token, StringOrder.CASE_INSENSITIVE);
                                    queryBuilder.or();
                                    queryBuilder.contains(ObRsvEntityInfo.subTitleProperty, token, StringOrder.CASE_INSENSITIVE);
                                }
                            }
                        }
                        // any word match
                        else if (searchMatchMode == 2) {
                            StringTokenizer st = new StringTokenizer(searchText, " :;,.!?");
                            while (st.hasMoreTokens()) {
                                String token = st.nextToken();
                                if (firstToken == 0) {
                                    queryBuilder.contains(ObRsvEntityInfo.verseTextProperty, token, StringOrder.CASE_INSENSITIVE);
                                    queryBuilder.or();
                                    queryBuilder.contains(ObRsvEntityInfo.subTitleProperty, token, StringOrder.CASE_INSENSITIVE);
                                    firstToken++;
                                } else {
                                    queryBuilder.or();
                                    queryBuilder.contains(ObRsvEntityInfo.subTitleProperty, token, StringOrder.CASE_INSENSITIVE);
                                    queryBuilder.or();
                                    queryBuilder.contains(ObRsvEntityInfo.verseTextProperty, token, StringOrder.CASE_INSENSITIVE);
                                }
                            }
                        } else {
                            queryBuilder.contains(ObRsvEntityInfo.verseTextProperty, searchText, StringOrder.CASE_INSENSITIVE);
                            queryBuilder.or();
                            queryBuilder.contains(ObRsvEntityInfo.subTitleProperty, searchText, StringOrder.CASE_INSENSITIVE);
                        }

                        totalCount = queryBuilder.build()
                                .count();
                    } else {
                        // SWA branch, built the same way on its own table.
                        if (searchVersion.equals("SWA")) {
                            queryBuilder = n_2.j.boxFor(ObSwa.class).query();
                            if (searchTestamentFilter == 1) {
                                queryBuilder.between(ObSwaEntityInfo.bookIdProperty, 1,
                                        39);
                            } else if (searchTestamentFilter == 2) {
                                queryBuilder.between(ObSwaEntityInfo.bookIdProperty, 40,
                                        66);
                            }

                            if (searchMatchMode == 1) {
                                StringTokenizer st = new StringTokenizer(searchText, " :;,.!?");
                                while (st.hasMoreTokens()) {
                                    String token = st.nextToken();
                                    if (firstToken == 0) {
                                        queryBuilder.contains(ObSwaEntityInfo.verseTextProperty, token, StringOrder.CASE_INSENSITIVE);
                                        queryBuilder.or();
                                        queryBuilder.contains(ObSwaEntityInfo.subTitleProperty, token, StringOrder.CASE_INSENSITIVE);
                                        firstToken++;
                                    } else {
                                        queryBuilder.contains(ObSwaEntityInfo.verseTextProperty, token, StringOrder.CASE_INSENSITIVE);
                                        queryBuilder.or();
                                        queryBuilder.contains(ObSwaEntityInfo.subTitleProperty, token, StringOrder.CASE_INSENSITIVE);
                                    }
                                }
                            }
                            // any word match
                            else if (searchMatchMode == 2) {
                                StringTokenizer st = new StringTokenizer(searchText, " :;,.!?");
                                while (st.hasMoreTokens()) {
                                    String token = st.nextToken();
                                    if (firstToken == 0) {
                                        queryBuilder.contains(ObSwaEntityInfo.verseTextProperty, token, StringOrder.CASE_INSENSITIVE);
                                        queryBuilder.or();
                                        queryBuilder.contains(ObSwaEntityInfo.subTitleProperty, token, StringOrder.CASE_INSENSITIVE);
                                        firstToken++;
                                    } else {
                                        queryBuilder.or();
                                        queryBuilder.contains(ObSwaEntityInfo.subTitleProperty, token, StringOrder.CASE_INSENSITIVE);
                                        queryBuilder.or();
                                        queryBuilder.contains(ObSwaEntityInfo.verseTextProperty, token, StringOrder.CASE_INSENSITIVE);
                                    }
                                }
                            } else {
                                queryBuilder.contains(ObSwaEntityInfo.verseTextProperty, searchText, StringOrder.CASE_INSENSITIVE);
                                queryBuilder.or();
                                queryBuilder.contains(ObSwaEntityInfo.subTitleProperty, searchText, StringOrder.CASE_INSENSITIVE);
                            }


                            totalCount = queryBuilder.build()
                                    .count();
                        } else {
                            // Any other version code is searched in the shared ObVerse table,
                            // using its own property names.
                            queryBuilder = n_2.j.boxFor(ObVerse.class).query();
                            if (searchTestamentFilter == 1) {
                                queryBuilder.between(VerseEntity.bookId, 1,
                                        39);
                            } else if (searchTestamentFilter == 2) {
                                queryBuilder.between(VerseEntity.bookId, 40,
                                        66);
                            }

                            // "ALL" drops the version condition so every version in the shared
                            // table is searched; any other code must equal the version column,
                            // ignoring case.
                            if (!searchVersion.equals("ALL")) {
                                queryBuilder.equal(VerseEntity.version, searchVersion, StringOrder.CASE_INSENSITIVE);
                            }

                            if (searchMatchMode == 1) {

                                StringTokenizer st = new StringTokenizer(searchText, " :;,.!?");
                                while (st.hasMoreTokens()) {
                                    String token = st.nextToken();
                                    if (firstToken == 0) {
                                        queryBuilder.contains(VerseEntity.verseText, token, StringOrder.CASE_INSENSITIVE);
                                        queryBuilder.or();
                                        queryBuilder.contains(VerseEntity.subTitle, token, StringOrder.CASE_INSENSITIVE);
                                        firstToken++;
                                    } else {
                                        queryBuilder.contains(VerseEntity.verseText, token, StringOrder.CASE_INSENSITIVE);
                                        queryBuilder.or();
                                        queryBuilder.contains(VerseEntity.subTitle, token, StringOrder.CASE_INSENSITIVE);
                                    }
                                }
                            }
                            // any word match
                            else if (searchMatchMode == 2) {
                                StringTokenizer st = new StringTokenizer(searchText, " :;,.!?");
                                while (st.hasMoreTokens()) {
                                    String token = st.nextToken();
                                    if (firstToken == 0) {
                                        queryBuilder.contains(VerseEntity.verseText, token, StringOrder.CASE_INSENSITIVE);
                                        queryBuilder.or();
                                        queryBuilder.contains(VerseEntity.subTitle, token, StringOrder.CASE_INSENSITIVE);
                                        firstToken++;
                                    } else {
                                        queryBuilder.or();
                                        queryBuilder.contains(VerseEntity.subTitle, token, StringOrder.CASE_INSENSITIVE);
                                        queryBuilder.or();
                                        queryBuilder.contains(VerseEntity.verseText, token, StringOrder.CASE_INSENSITIVE);
                                    }
                                }
                            } else {
                                queryBuilder.contains(VerseEntity.verseText, searchText, StringOrder.CASE_INSENSITIVE);
                                queryBuilder.or();
                                queryBuilder.contains(VerseEntity.subTitle, searchText, StringOrder.CASE_INSENSITIVE);
                            }

                            totalCount = queryBuilder.build()
                                    .count();
                        }
                    }
                }
            }
        }

        // Stored before either path so showResults can print the total.
        resultCount = totalCount;

        // A count of zero skips the background task; results is already empty and resultOffset is
        // 0, so showResults shows the no-results text.
        if (totalCount == 0) {
            showResults();
        } else {
            startSearchTask();
        }
    }

    /**
     * Back first cancels an active verse selection and stays on the screen; only with nothing
     * selected does it leave, using the slide animation.
     */
    @Override
    public final void onBackPressed() {
        if (resultsAdapter != null && resultsAdapter.getSelectedCount() > 0) {
            resultsAdapter.reloadSelection();
            updateSelectionUi();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }
    }

}
