/*
 * Renders verse search or reading results as cards, with the verse number, a subtitle "book
 * chapter:verse" plus any decoded note, and the verse text, where each search word is coloured.
 * The constructor reads the night mode, font size and font index from the "State" preferences. It
 * also builds the uppercase search words and a map from book id to English name. Selection state
 * comes from ToggleSelectionAdapter through isSelected. View holders report taps and long presses
 * to the ChapterClickListener with code 9.
 */
package app.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.bindings.VerseRowBinding;
import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.models.ObBook;
import app.bible.verses.VerseRef;
import app.text.TextHighlighter;
import app.zennolix.ChapterClickListener;
import app.bible.util.AppUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.StringTokenizer;

public final class VerseAdapter3
extends ToggleSelectionAdapter {
    /**
     * Paired by index with accentColors. One index picks both a light background colour and its
     * matching accent colour.
     */
    public final String[] bgColors = new String[] { "#FFEEC2", "#CFEBD9", "#C8F4FE", "#FAD1CF", "#E9D5FC" };
    public final String[] accentColors = new String[] { "#E89940", "#4B8B61", "#3994A3", "#BC524F", "#8856AB" };
    public List<VerseRef> verses;
    public final List<ObBook> books;
    public final Context context;
    public final int fontIndex;
    public final float fontSize;
    public final ChapterClickListener listener;
    public final boolean nightMode;
    public SparseArray<String> bookNames;
    public ArrayList searchWords;
    /**
     * Added to the position to form the displayed verse number.
     */
    public final int chapterOffset;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        VerseRowBinding verseRowBinding = ((VerseViewHolder)viewHolder).binding;
        VerseRef verseRef = this.verses.get(n);
        // A colour pair is picked at random on every bind, so a row's accent colour can change
        // when it is rebound.
        Random random = new Random();
        int n2 = random.nextInt(4);
        String bgRan = this.bgColors[n2];
        String accentColor = this.accentColors[n2];
        ((LinearLayout)verseRowBinding.selectLayer).setBackgroundColor(Color.TRANSPARENT);
        ((AppCompatImageView)verseRowBinding.selectedIcon).setColorFilter(Color.parseColor(bgRan));
        // For example, with chapterOffset 10, position 0 is shown as verse 11.
        String verseNum = String.valueOf(n + 1 + this.chapterOffset);
        verseRowBinding.verseNumber.setText(verseNum);
        verseRowBinding.verseNumber.setTextColor(Color.parseColor(accentColor));
        // The note part is empty when there is no subtitle. Otherwise it starts on a new line
        // after the reference, giving for example "Book 3:16 " then the note on the next line.
        String notesAdded = verseRef.getSubTitle().equals("") ? "" : "\n" + AppUtils.decodeText(verseRef.getSubTitle(), verseRef.getVersion());
        String sub = MessageFormat.format("{0} {1}:{2} {3}", this.bookNames.get(verseRef.getBookId()), verseRef.getChapterNumber(), verseRef.getVerseNumber(), notesAdded);
        SpannableStringBuilder subtitle = TextHighlighter.highlight(this.context, sub);
        verseRowBinding.subtitle.setText(subtitle);
        String verseText = TextHighlighter.highlight(this.context, AppUtils.decodeText(verseRef.getVerseText(), verseRef.getVersion())).toString();
        if (this.searchWords.size() > 0) {
            SpannableString spannableString = new SpannableString(verseText);
            int lightText = this.nightMode ? R.color.night_orange : R.color.colorAccent;
            int orange = ContextCompat.getColor(this.context, lightText);
            Iterator iterator = this.searchWords.iterator();
            // Colour every case-insensitive occurrence of each search word
            do {
                if (!iterator.hasNext()) break;
                String highlight = (String)iterator.next();
                // The text is uppercased to match the search words, which the constructor already
                // uppercased, so matching ignores case. Searching again from occurrence+1 also
                // finds overlapping matches; for example, "AA" in "AAA" is found at 0 and at 1.
                int occurence2 = verseText.toUpperCase().indexOf(highlight);
                while (occurence2 != -1) {
                    spannableString.setSpan(new ForegroundColorSpan(orange), occurence2, occurence2 + highlight.length(), 0);
                    occurence2 = verseText.toUpperCase().indexOf(highlight, occurence2 + 1);
                }
            } while (true);
            verseRowBinding.verseText.setText(spannableString, TextView.BufferType.SPANNABLE);
        } else {
            verseRowBinding.verseText.setText(verseText, TextView.BufferType.SPANNABLE);
        }
        ((AppCompatImageView)verseRowBinding.selectedIcon).setVisibility(View.GONE);
        if (this.isSelected(n)) {
            int color = this.nightMode ? R.color.black_overlay : R.color.primary_color;
            ((LinearLayout)verseRowBinding.selectLayer).setBackgroundResource(color);
        } else {
            ((AppCompatImageView)verseRowBinding.selectedIcon).setVisibility(View.GONE);
        }
    }

    @Override
    public final int getItemCount() {
        return this.verses.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        VerseRowBinding verseRowBinding = VerseRowBinding.inflate(LayoutInflater.from(viewGroup.getContext()), (RecyclerView) viewGroup);
        return new VerseViewHolder(this.fontSize, this.fontIndex, this.context, verseRowBinding, this.listener);
    }

    public VerseAdapter3(Context context, ArrayList verses, ArrayList books, int mode, String keyword, ChapterClickListener listener, int offset) {
        this.verses = verses;
        this.books = books;
        this.context = context;
        this.listener = listener;
        // If reading the font size throws, for example because the key holds a non-float value,
        // the size stays 18. If the key is missing, the size is 16.
        SharedPreferences prefs = context.getSharedPreferences("State", Context.MODE_PRIVATE);
        this.nightMode = prefs.getBoolean(context.getResources().getString(R.string.prefs_night_mode), false);
        float size = 18.0f;
        try {
            size = prefs.getFloat(context.getResources().getString(R.string.prefs_verse_font_size), 16.0f);
        }
        catch (Exception e) {
        }
        this.fontSize = size;
        // With no stored font index, 5 is used. The view holder applies styles only for indexes 1
        // to 8.
        this.fontIndex = prefs.getInt(context.getResources().getString(R.string.prefs_verse_font), 5);
        this.searchWords = new ArrayList();
        // Mode 0 searches for the whole keyword, otherwise for each of its words
        if (mode == 0) {
            this.searchWords.add(keyword.toUpperCase());
        } else {
            StringTokenizer st = new StringTokenizer(keyword, " ,.");
            while (st.hasMoreTokens()) {
                String token = st.nextToken().toUpperCase();
                this.searchWords.add(token);
            }
        }
        // Lets the subtitle look up a book's English name by book id while binding.
        this.bookNames = new SparseArray<>();
        for (ObBook ob : this.books) {
            this.bookNames.put(ob.getBookId(), ob.getEnglishName());
        }
        this.chapterOffset = offset;
    }

    public static final class VerseViewHolder
    extends RecyclerView.ViewHolder
    implements View.OnClickListener,
    View.OnLongClickListener {
        public final ChapterClickListener listener;
        public final VerseRowBinding binding;

        /**
         * A tap on the verse number image is sent as a long click, and a tap anywhere else on the
         * card is sent as a plain item click. Both use code 9 and the current adapter position.
         */
        @Override
        public final void onClick(View view) {
            ChapterClickListener chapterClickListener = this.listener;
            if (view == this.binding.verseNumImage) {
                if (chapterClickListener != null) {
                    chapterClickListener.onItemLongClick(9, this.getAdapterPosition());
                }
            } else if (chapterClickListener != null) {
                chapterClickListener.onItemClick("", 9, this.getAdapterPosition());
            }
        }

        @Override
        public final boolean onLongClick(View view) {
            // Returns the listener's result, so the long press is consumed only when the listener
            // handles it. With no listener it returns false.
            return this.listener != null && this.listener.onItemLongClick(9, this.getAdapterPosition());
        }

        public VerseViewHolder(float fontSize, int fontIndex, Context context, VerseRowBinding verseRowBinding, ChapterClickListener listener) {
            super((LinearLayout)verseRowBinding.rootView);
            this.listener = listener;
            this.binding = verseRowBinding;
            ((AppCompatImageView)this.binding.verseNumImage).setOnLongClickListener(this);
            ((AppCompatImageView)this.binding.verseNumImage).setOnClickListener(this);
            this.binding.card.setOnClickListener(this);
            this.binding.card.setOnLongClickListener(this);
            // The font size is applied once per holder when it is created, and is not applied
            // again on bind.
            this.binding.verseText.setTextSize(fontSize);
            this.binding.verseNumber.setTextSize(fontSize);
            this.binding.subtitle.setTextSize(fontSize);
            // Each index from 1 to 8 picks a matching pair of text and subtitle styles. Any other
            // value keeps the layout's own style.
            if (fontIndex == 1) {
                this.binding.verseText.setTextAppearance(context, R.style.VerseTextFont1);
                this.binding.subtitle.setTextAppearance(context, R.style.subtitleTextFont1);
            } else if (fontIndex == 2) {
                this.binding.verseText.setTextAppearance(context, R.style.VerseTextFont2);
                this.binding.subtitle.setTextAppearance(context, R.style.subtitleTextFont2);
            } else if (fontIndex == 3) {
                this.binding.verseText.setTextAppearance(context, R.style.VerseTextFont3);
                this.binding.subtitle.setTextAppearance(context, R.style.subtitleTextFont3);
            } else if (fontIndex == 4) {
                this.binding.verseText.setTextAppearance(context, R.style.VerseTextFont4);
                this.binding.subtitle.setTextAppearance(context, R.style.subtitleTextFont4);
            } else if (fontIndex == 5) {
                this.binding.verseText.setTextAppearance(context, R.style.VerseTextFont5);
                this.binding.subtitle.setTextAppearance(context, R.style.subtitleTextFont5);
            } else if (fontIndex == 6) {
                this.binding.verseText.setTextAppearance(context, R.style.VerseTextFont6);
                this.binding.subtitle.setTextAppearance(context, R.style.subtitleTextFont6);
            } else if (fontIndex == 7) {
                this.binding.verseText.setTextAppearance(context, R.style.VerseTextFont7);
                this.binding.subtitle.setTextAppearance(context, R.style.subtitleTextFont7);
            } else if (fontIndex == 8) {
                this.binding.verseText.setTextAppearance(context, R.style.VerseTextFont8);
                this.binding.subtitle.setTextAppearance(context, R.style.subtitleTextFont8);
            }
        }
    }
}
