/*
 * Binds each verse of a chapter to a row with a coloured number badge and the verse text. Where
 * present, the row also shows the subtitle, bookmark comment, favorite colour, stored highlight,
 * version badge, and foot notes or references. Night mode, font size and font style are read once
 * from the "State" preferences in the constructor and stay fixed for the adapter's life; font size
 * and style are applied when each holder is created, the rest at bind time. Favorites and
 * bookmarks are looked up by verse id, and highlights by verse id joined to the version code. Taps
 * and long taps go to the ChapterClickListener with the row's adapter position, and selection
 * state comes from the parent ToggleSelectionAdapter.
 */
package app.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.user_models.ObBookmark;
import com.obsavan.mbivilia.user_models.ObHighlight;
import com.obsavan.mbivilia.user_models.ObNewFavorite;

import app.ui.bindings.VerseRowBinding;
import icons.BookIconDrawable;
import icons.ColorPalette;
import app.zennolix.ChapterClickListener;
import app.support.BaseActivity;
import app.text.TextHighlighter;
import app.bible.util.AppUtils;
import app.bible.verses.VerseRef;
import app.bible.verses.VerseRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Lists the verses of a chapter together with their bookmarks, favorites, highlights and foot notes.
 */
public final class VerseAdapter extends ToggleSelectionAdapter {
    /**
     * Indexed by list position in getVerse and onBindViewHolder; its size is captured once in the
     * constructor.
     */
    public final List<VerseRef> verses;
    public final ChapterClickListener listener;
    /**
     * Supplies badge colours, looked up by position for the verse number badge and by version
     * string for the version badge.
     */
    public final ColorPalette palette = ColorPalette.DEFAULT;
    public final BookIconDrawable.IconDrawableBuilder normalIcons = new BookIconDrawable.IconDrawableBuilder();
    /**
     * Built in the constructor with rounded corners and used only for the version badge, while
     * normalIcons keeps a rectangular shape for the number badge.
     */
    public final BookIconDrawable.IconDrawableBuilder highlightIcons;
    public final Context context;
    public final boolean nightMode;
    /**
     * Compared with each verse's version string: a verse whose version differs gets a version
     * badge, and its foot notes can be shown.
     */
    public final String bookName;
    public final float fontSize;
    public final int fontStyle;
    public final TreeMap<String, ObHighlight> highlights;
    public TreeMap<Integer, ObNewFavorite> favorites;
    public TreeMap<Integer, ObBookmark> bookmarks;
    /**
     * Fixed at construction and returned by getItemCount, so the verses list must not change size
     * after the adapter is built.
     */
    public final int verseCount;
    /**
     * List position of the most recently bound row, written at the end of every bind.
     */
    public int lastVerse;
    public final int firstVerse;
    public final int lastVerseNum;

    public final ArrayList selectedVerses = VerseRepository.listActiveVersionCodes();

    public VerseAdapter(BaseActivity context, ArrayList<VerseRef> verses, TreeMap<Integer, ObNewFavorite> favorites,
                        TreeMap<Integer, ObBookmark> bookmarks, ChapterClickListener listener,
                        String bookName, TreeMap<String, ObHighlight> highlights) {

        this.lastVerse = 0;


        this.verses = verses;
        this.verseCount = verses.size();

        normalIcons.rectShape();

        // Icons with rounded corners for verses of other versions
        BookIconDrawable.IconDrawableBuilder roundIcons = new BookIconDrawable.IconDrawableBuilder();
        float radius = 5;
        // RoundRectShape takes eight values, an x and a y radius for each of the four corners, so
        // all corners round by 5 pixels; the null arguments give a shape with no inner cut-out.
        float[] radii = {radius, radius, radius, radius, radius, radius, radius, radius};
        roundIcons.shape = new RoundRectShape(radii, null, null);
        highlightIcons = roundIcons;


        this.context = context;
        this.listener = listener;
        this.highlights = highlights;
        SharedPreferences sharedPref_ = context.getSharedPreferences(
                "State", Context.MODE_PRIVATE);
        // Night mode affects the selection tint, the default text colour, the favorite colours and
        // the recolouring of highlighted text.
        this.nightMode = sharedPref_.getBoolean(context.getResources().getString(R.string.prefs_night_mode), false);
        this.bookName = bookName;

        float fontSizeAttr;
        try {
            // SharedPreferences.getFloat throws ClassCastException when the key holds a value of
            // another type, and that case falls back to 18, while a missing key gives 16.
            fontSizeAttr = sharedPref_.getFloat(context.getResources().getString(R.string.prefs_verse_font_size), 16f);

        } catch (Exception e) {
            fontSizeAttr = 18f;
        }
        this.fontSize = fontSizeAttr;
        // Style 5 is used when none is saved; VerseHolder maps the values 1 to 8 to text
        // appearances.
        this.fontStyle = sharedPref_.getInt(context.getResources().getString(R.string.prefs_verse_font), 5);

        // lastVerseNum is the first verse id plus the list size: 20 verses starting at id 1001
        // give 1021. An empty list falls back to 1 and 30.
        if (verses.size() > 0) {
            firstVerse = verses.get(0).getVerseId();
            lastVerseNum = firstVerse + verses.size();
        } else {
            firstVerse = 1;
            lastVerseNum = 30;
        }


        this.favorites = favorites;
        this.bookmarks = bookmarks;
    }


    @Override
    public long getItemId(int position) {
        // Returns the verse's own Id; RecyclerView treats it as a stable id only if stable ids are
        // enabled on the adapter.
        return verses.get(position).Id;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        VerseRowBinding row = VerseRowBinding.inflate(inflater,(RecyclerView) parent);
        // Font size and style are applied once per holder here, not on each bind.
        return new VerseHolder(fontSize,fontStyle,context,row, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VerseHolder holder = (VerseHolder) viewHolder;
        VerseRef verse = verses.get(position);

        // The raw text length decides below whether the row shows the text or a foot-note hint,
        // and whether foot notes are offered.
        int len = verse.getVerseText().length();

        VerseRowBinding binding = holder.binding;

        ((LinearLayout)binding.selectLayer).setBackgroundColor(Color.TRANSPARENT);
        String str = String.valueOf(verse.getVerseNumber());
        // The number badge colour is picked from the list position counted from 1, not from the
        // verse number.
        Integer val = position + 1;
        int color = palette.getColor(val);


        BookIconDrawable vIcon = normalIcons.build(color,str);

        // Holders are recycled, so the subtitle is hidden first and shown again further down only
        // for a non-empty subtitle.
        binding.subtitle.setVisibility(View.GONE);

        String verseNumStr = String.valueOf(verse.getVerseNumber());

        binding.verseNumber.setText(verseNumStr);


        ((AppCompatImageView)binding.verseNumImage).setImageDrawable(vIcon);

        // Selection comes from the parent adapter; a selected row gets a tinted background, grey
        // in night mode, and the selected icon.
        if (isSelected(position)) {
                ((LinearLayout)(binding.selectLayer)).setBackgroundResource(nightMode ? R.color.night_grey : R.color.primary_color);
                ((AppCompatImageView)binding.selectedIcon).setVisibility(View.VISIBLE);
        } else {
            ((AppCompatImageView)binding.selectedIcon).setVisibility(View.GONE);
        }

        // Bookmark
        if (bookmarks.containsKey(verse.getVerseId())) {
            // A key mapped to null counts as no bookmark and hides the comment row again.
            ObBookmark b2 = bookmarks.get(verse.getVerseId());
            ((LinearLayout)(binding.kmkLayout)).setVisibility(View.VISIBLE);
            if (b2 != null) {
                binding.bookmarkComment.setText(b2.getComment());


            } else {
                ((LinearLayout)(binding.kmkLayout)).setVisibility(View.GONE);
            }

        } else {
            ((LinearLayout)(binding.kmkLayout)).setVisibility(View.GONE);

        }

        // An empty subtitle stays hidden; otherwise it is decoded for the verse's version and
        // passed through TextHighlighter.
        boolean equals = verse.getSubTitle().equals("");
        if (!equals) {

            ((TextView)(binding.subtitle)).setVisibility(View.VISIBLE);
            String subtitle_v4 = AppUtils.decodeText(verse.getSubTitle(), verse.getVersion());

            ((TextView)(binding.subtitle)).setText(TextHighlighter.highlight(context,subtitle_v4));
        }

        // A verse whose version equals bookName gets no badge; any other verse gets a rounded
        // badge labelled with its version string.
        boolean equals1 = verse.getVersion().equals(bookName);
        if (equals1) {
            ((AppCompatImageView)binding.versionIcon).setVisibility(View.GONE);
        }  else {
            ((AppCompatImageView)binding.versionIcon).setVisibility(View.VISIBLE);
            str = verse.getVersion();
            int versionColor = palette.getColor(verse.getVersion());
            BookIconDrawable iIcon = highlightIcons.build(versionColor,str);
            ((AppCompatImageView)binding.versionIcon).setImageDrawable(iIcon);
        }

        boolean b1 = favorites.containsKey(verse.getVerseId());
        if (b1) {
            ((AppCompatImageView)binding.favoriteIcon).setVisibility(View.VISIBLE);
            // The favorite's colour string is lightened in night mode, then tints both the verse
            // text and the favorite icon. Color.parseColor throws IllegalArgumentException for a
            // string it cannot parse.
            ObNewFavorite hi = favorites.get(verse.getVerseId());
            String c;
            if (hi != null) {
                c = hi.getColor();
                if (nightMode) {
                    c = AppUtils.lightColor(c);
                }

                ((TextView)binding.verseText).setTextColor(Color.parseColor(c));
                AppCompatImageView imgv = ((AppCompatImageView)binding.favoriteIcon);
                imgv.setColorFilter(Color.parseColor(c), PorterDuff.Mode.SRC_IN);
            }
        } else {
            ((TextView)binding.verseText).setTextColor(context.getResources().getColor(nightMode ? R.color.night_white : R.color.text_black_87));
            ((AppCompatImageView)binding.favoriteIcon).setVisibility(View.GONE);
        }

        // Text shorter than two characters counts as empty, and the row shows a pointer to the
        // foot note instead.
        if (len < 2) {
            ((TextView)binding.verseText).setText(R.string.see_foot_note);

        } else {
            String text;
            // An int plus a String concatenates, so verse id 1001 in version "KAM" gives the key
            // "1001KAM".
            String key = verse.getVerseId() + verse.getVersion();
            // A stored highlight replaces the plain verse text
            if (highlights.containsKey(key)) {

                ObHighlight hi = highlights.get(key);
                // Stored highlight text is recoloured for the current mode instead of being
                // decoded; a highlight with empty text falls back to the decoded verse text.
                if (hi != null && !hi.getVerseText().equals("")) {

                    text = nightMode ? AppUtils.toDarkModeColors(hi.getVerseText()) : AppUtils.toLightModeColors(hi.getVerseText());
                } else {
                    text = AppUtils.decodeText(verse.getVerseText().trim(), verse.getVersion());
                }
            } else {
                text = AppUtils.decodeText(verse.getVerseText().trim(), verse.getVersion());
            }

            if (favorites.containsKey(verse.getVerseId())) {
                // Favorite verses are wrapped in bold tags on top of the colour set above.
                text = "<b>" + text.trim() + "</b>";
            }

            ((TextView)binding.verseText).setText(TextHighlighter.highlight(context,text.trim()));

        }


        String strForFn = "";

        // Foot notes are offered when the text is missing or when the verse's version differs from
        // bookName; a same-version verse with full text gets nothing from this step.
        if ( !((len >= 2) && verse.getVersion().equals(bookName))) {
            if (verse.getFootNote().length() > 0) {
                strForFn = "<b>" + "Foot Notes: " + "</b>" + verse.getFootNote() ;

            } else {
                strForFn = "";
            }
        } else {
            strForFn = "";
        }

        // References longer than four characters replace the result above. The foot note is kept
        // only if it is also longer than four characters, then a line break and the references
        // follow. A short foot note therefore leaves the text starting with a line break.
        if (verse.getReferences().length() > 4 ) {
            String refStr;
            if (verse.getFootNote().length() > 4) {
                refStr = "<b>" + "Foot Notes: " + "</b>" + verse.getFootNote() ;
            } else {
                refStr = "";
            }

            strForFn = refStr + "<br/>" + "<b>" + "References: " + "</b>" + verse.getReferences().trim() ;
        }


        // An empty result hides the foot note view, which a recycled holder may still show from an
        // earlier verse.
        if (!strForFn.equals("")) {


            ((AppCompatTextView)binding.footnote).setVisibility(View.VISIBLE);
            ((AppCompatTextView)binding.footnote).setText(TextHighlighter.highlight(context,strForFn));



        } else {
            ((AppCompatTextView)binding.footnote).setVisibility(View.GONE);

        }

        ((AppCompatImageView)binding.verseNumImage).setAnimation(AnimationUtils.loadAnimation(context, R.anim.pull_in_left));
        ((TextView)binding.verseText).setAnimation(AnimationUtils.loadAnimation(context, R.anim.pull_in_left));
        ((TextView)binding.verseNumber).setAnimation(AnimationUtils.loadAnimation(context, R.anim.pull_in_left));

        // Tracks the list position of the last bound verse, which follows scrolling in either
        // direction rather than the highest verse number.
        lastVerse = position;
    }

    @Override
    public int getItemCount() {
        // Uses the size captured in the constructor.
        return verseCount;
    }

    public VerseRef getVerse(int position) {
        // Takes the same list positions that the listener callbacks report; an out-of-range index
        // throws IndexOutOfBoundsException.
        return verses.get(position);
    }

    public static final class VerseHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public final VerseRowBinding binding;
        public final ChapterClickListener listener;

        public VerseHolder(float fontSize, int fontStyle,Context context,VerseRowBinding binding,
                           ChapterClickListener listener) {
            // The binding's root becomes the item view and must be a LinearLayout.
            super((LinearLayout)binding.rootView);
            this.binding = binding;
            this.listener = listener;

            ((TextView)binding.subtitle).setVisibility(View.GONE);
            ((AppCompatTextView)binding.footnote).setVisibility(View.GONE);
            ((LinearLayout)binding.kmkLayout).setVisibility(View.GONE);


            ((FrameLayout)binding.frameNumbers).setOnClickListener(this);

            // The card takes both taps and long taps, while frameNumbers takes taps only.
            View card = binding.card;
            card.setOnClickListener(this);
            card.setOnLongClickListener(this);

            ((TextView)binding.verseText).setTextSize(fontSize);
            ((TextView)binding.bookmarkComment).setTextSize(fontSize);
            ((TextView)binding.verseNumber).setTextSize(fontSize);
            ((TextView)binding.subtitle).setTextSize(fontSize);


            // Only styles 1 to 8 change the appearance of the verse text and subtitle; any other
            // value leaves them as inflated.
            if (fontStyle == 1) {
                ((TextView)binding.verseText).setTextAppearance(context,  R.style.VerseTextFont1);
                ((TextView)binding.subtitle).setTextAppearance(context,  R.style.subtitleTextFont1);
            } else if (fontStyle == 2) {
                ((TextView)binding.verseText).setTextAppearance(context,  R.style.VerseTextFont2);
                ((TextView)binding.subtitle).setTextAppearance(context,  R.style.subtitleTextFont2);
            }  else if (fontStyle == 3) {
                ((TextView)binding.verseText).setTextAppearance(context,  R.style.VerseTextFont3);
                ((TextView)binding.subtitle).setTextAppearance(context,  R.style.subtitleTextFont3);
            } else if( fontStyle == 4) {
                ((TextView)binding.verseText).setTextAppearance(context,  R.style.VerseTextFont4);
                ((TextView)binding.subtitle).setTextAppearance(context,  R.style.subtitleTextFont4);
            } else if (fontStyle == 5) {
                ((TextView)binding.verseText).setTextAppearance(context,  R.style.VerseTextFont5);
                ((TextView)binding.subtitle).setTextAppearance(context,  R.style.subtitleTextFont5);


            } else if (fontStyle == 6) {
                ((TextView)binding.verseText).setTextAppearance(context,  R.style.VerseTextFont6);
                ((TextView)binding.subtitle).setTextAppearance(context,  R.style.subtitleTextFont6);
            } else if (fontStyle == 7) {
                ((TextView)binding.verseText).setTextAppearance(context,  R.style.VerseTextFont7);
                ((TextView)binding.subtitle).setTextAppearance(context,  R.style.subtitleTextFont7);
            } else if (fontStyle == 8) {
                ((TextView)binding.verseText).setTextAppearance(context,  R.style.VerseTextFont8);
                ((TextView)binding.subtitle).setTextAppearance(context,  R.style.subtitleTextFont8);
            }

        }

        @Override
        public void onClick(View v) {
            // A tap on the number frame is reported through onItemLongClick with 0, the same call
            // a long press makes; a tap on any other registered view, here the card, goes to
            // onItemClick.
            if (v == ((FrameLayout)binding.frameNumbers)) {
                if (listener != null) {
                    // getBindingAdapterPosition returns RecyclerView.NO_POSITION, which is -1,
                    // while the row has no bound position, so the listener must handle -1.
                    listener.onItemLongClick(0, getBindingAdapterPosition());
                }
            } else if (v == ((AppCompatImageView)binding.verseNumImage)) {
                if (listener != null) {

                    listener.onItemLongClick(0, getBindingAdapterPosition());
                }
            } else {

                if (listener != null) {
                    listener.onItemClick("", 0, getBindingAdapterPosition());
                }

            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Returns false when there is no listener, so the long press is left unconsumed.
            return listener != null && listener.onItemLongClick(0, getBindingAdapterPosition());

        }
    }
}
