/*
 * Loads a verse, its highlight and its bookmark from the intent extras VERSE_NUM and
 * BIBLE_VERSION. It shows the verse as spannable text so that colour spans can be added and
 * removed in place. selectMode switches between the colouring panel and the comment panel.
 * applyColor and performAction both work on the range that selectedRange picks from the current
 * text selection, and the numbered listener objects on each button call back into them.
 */
package com.obsavan.mbivilia.core;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.user_models.ObBookmark;
import com.obsavan.mbivilia.user_models.ObHighlight;

import app.bible.util.AppUtils;
import app.bible.verses.VerseRef;
import app.bible.verses.VerseRepository;
import app.listeners3.ActOnVerseClickListener;
import app.listeners3.ActOnVerseSaveListener;
import app.listeners3.ColorPickListener;
import app.listeners3.VerseActionListener;
import app.support.BaseActivity;
import app.text.TextHighlighter;
import app.ui.bindings.ActOnVerseBinding;

/**
 * One verse of the chapter screen: mode 0 colours parts of its text (text or background colour)
 * and saves them as its highlight, mode 1 writes its bookmark comment. Saving returns 246 or 247
 * with VERSE_NUM, BIBLE_VERSION and POS.
 */
public class ActOnVerse extends BaseActivity {
    public static final int REQUEST_CODE = 0;

    public ActOnVerseBinding binding;
    public int mode = 0;
    public int position = 0;
    public VerseRef verse;
    public ObHighlight highlight;
    public ObBookmark bookmark;

    /** A highlight is kept only while some colour is on the verse. */
    public static boolean isValidText(String text) {
        // A plain substring test: any text in which "color" appears passes, whatever else it
        // holds.
        return text.contains("color");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActOnVerseBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        binding.toolbar.setNavigationOnClickListener(new ActOnVerseClickListener(this, 0));

        Intent intent = getIntent();
        // A missing VERSE_NUM gives 0.
        int verseId = intent.getIntExtra("VERSE_NUM", 0);
        String version = intent.getStringExtra("BIBLE_VERSION");
        position = intent.getIntExtra("POS", 0);
        verse = VerseRepository.getVerseById(verseId, version);
        // The highlight id joins the verse id and the version code, so verse 1001 in version "ABC"
        // looks up "1001ABC".
        highlight = AppUtils.findHighlightByHid(verseId + version);
        bookmark = AppUtils.findBookmarkById(verseId);
        // A verse with no bookmark yet gets a new one under its id.
        if (bookmark.Id == 0) {
            bookmark.setBookmarkId(verseId);
        }

        // Builds a title such as "Genesis 1:1 [ABC]".
        setTitle(VerseRepository.getBook(verse.getBookId()).getEnglishName() + " "
                + verse.getChapterNumber() + ":" + verse.getVerseNumber() + " [" + version + "]");
        // The stored highlight, with its colours, replaces the plain verse text.
        String text = !highlight.getVerseText().equals("")
                ? highlight.getVerseText() : AppUtils.decodeText(verse.getVerseText().trim(), verse.getVersion());
        // BufferType.SPANNABLE is what lets applyColor and performAction cast getText() to
        // Spannable and change its spans in place.
        binding.verseText.setText(TextHighlighter.highlight(this, text), TextView.BufferType.SPANNABLE);
        binding.commentInput.setText(bookmark.getComment());

        findViewById(R.id.act_mode_highlight).setOnClickListener(new ActOnVerseClickListener(this, 1));
        findViewById(R.id.act_mode_bookmark).setOnClickListener(new ActOnVerseSaveListener(this, 1));
        findViewById(R.id.act_save).setOnClickListener(new ActOnVerseSaveListener(this, 0));
        findViewById(R.id.act_reset).setOnClickListener(new VerseActionListener(this, 0));
        findViewById(R.id.act_erase).setOnClickListener(new VerseActionListener(this, 1));
        findViewById(R.id.act_text1).setOnClickListener(new ActOnVerseClickListener(this, 2));
        findViewById(R.id.act_text2).setOnClickListener(new ActOnVerseSaveListener(this, 2));
        findViewById(R.id.act_text3).setOnClickListener(new ColorPickListener(this, 0));
        findViewById(R.id.act_text4).setOnClickListener(new ColorPickListener(this, 1));
        findViewById(R.id.act_text5).setOnClickListener(new VerseActionListener(this, 2));
        findViewById(R.id.act_back1).setOnClickListener(new ActOnVerseClickListener(this, 3));
        findViewById(R.id.act_back2).setOnClickListener(new ActOnVerseSaveListener(this, 3));
        findViewById(R.id.act_back3).setOnClickListener(new ColorPickListener(this, 2));
        findViewById(R.id.act_back4).setOnClickListener(new ColorPickListener(this, 3));
        findViewById(R.id.act_back5).setOnClickListener(new VerseActionListener(this, 3));

        // VS_ACTION picks the panel shown first; without it the colouring tools show.
        selectMode(intent.getIntExtra("VS_ACTION", 0));
    }

    /** 0 shows the colouring tools, any other mode the bookmark comment. */
    public void selectMode(int mode) {
        this.mode = mode;
        binding.highlightPanel.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
        binding.bookmarkPanel.setVisibility(mode == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Colours the selected part of the verse, or all of it when nothing is selected: target 0 the
     * text, 1 the background.
     */
    public void applyColor(int target, String hex) {
        Spannable text = (Spannable) binding.verseText.getText();
        int[] range = selectedRange(text);
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot parse, so
        // callers must pass a form such as "#RRGGBB".
        Object span = target == 0 ? new ForegroundColorSpan(Color.parseColor(hex)) : new BackgroundColorSpan(Color.parseColor(hex));
        // EXCLUSIVE_EXCLUSIVE keeps the span from spreading onto text inserted at its edges;
        // earlier spans are not removed, so the colours are layered.
        text.setSpan(span, range[0], range[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** The selected part of the verse as {start, end}, or all of it when nothing is selected. */
    private int[] selectedRange(Spannable text) {
        // min and max make a backward selection work too: start 10 and end 4 give {4, 10}.
        int start = Math.min(binding.verseText.getSelectionStart(), binding.verseText.getSelectionEnd());
        int end = Math.max(binding.verseText.getSelectionStart(), binding.verseText.getSelectionEnd());
        // With no selection both ends are -1, and an empty selection has start == end; in both
        // cases the whole verse is used, e.g. {0, 57} for a text of 57 characters.
        if (start < 0 || start == end) {
            return new int[] {0, text.length()};
        }
        return new int[] {start, end};
    }

    /** Action 2 takes the colours off the selected part of the verse, or off all of it. */
    public void performAction(int action) {
        // Any other action number does nothing here.
        if (action == 2) {
            Spannable text = (Spannable) binding.verseText.getText();
            int[] range = selectedRange(text);
            // getSpans returns every span that touches the range, so a colour over 0..20 goes
            // entirely even when only 5..8 is selected.
            for (CharacterStyle span : text.getSpans(range[0], range[1], CharacterStyle.class)) {
                // Only colour spans are removed; any other character style stays.
                if (span instanceof ForegroundColorSpan || span instanceof BackgroundColorSpan) {
                    text.removeSpan(span);
                }
            }
        }
    }
}
