/*
 * Lists a set of verses, each with a coloured number badge, a reference line, the decoded text and
 * an optional text colour looked up by verse id in verseColors. Night mode is read once in the
 * adapter. Each holder applies font size and style and saves the text colours that style leaves,
 * so that a row with no colour entry can be reset. Selection state from ToggleSelectionAdapter
 * decides the background, and clicks go to the listener with code 6.
 */
package app.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.obsavan.mbivilia.R;

import java.util.List;
import java.util.TreeMap;

import app.ui.bindings.ItemsNormalBinding;
import icons.BookIconDrawable;
import icons.ColorPalette;
import app.text.TextHighlighter;
import app.zennolix.ChapterClickListener;
import app.bible.util.AppUtils;
import app.bible.verses.VerseRef;
import app.bible.verses.VerseRepository;

public final class VerseAdapter2 extends ToggleSelectionAdapter {
    public final ChapterClickListener listener;
    public final Context context;
    public final boolean nightMode;
    /**
     * Maps a verse id to a colour string that is parsed with Color.parseColor; a string that
     * method cannot parse makes binding throw IllegalArgumentException.
     */
    public TreeMap<Integer, String> verseColors;
    public List<VerseRef> verses;

    public VerseAdapter2(final Context context, final List<VerseRef> verses, final TreeMap<Integer, String> verseColors, final ChapterClickListener listener) {
        super();

        this.verses = verses;
        this.listener = listener;

        final SharedPreferences preferences = context.getSharedPreferences("State", Context.MODE_PRIVATE);

        this.context = context;
        this.nightMode = preferences.getBoolean(context.getResources().getString(R.string.prefs_night_mode), false);
        this.verseColors = verseColors;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final VerseViewHolder actualHolder = (VerseViewHolder) viewHolder;
        final VerseRef verse = this.verses.get(position);
        // Taken from the INDEXED palette by the 0-based position while the label is 1-based: row 0
        // gets colour 0 and the label "1".
        final int color = ColorPalette.INDEXED.getColor(position);
        // A new builder is created and initialised on every bind.
        final BookIconDrawable.IconDrawableBuilder iconDrawableBuilder = new BookIconDrawable.IconDrawableBuilder();
        iconDrawableBuilder.init();
        String verseNumber =String.valueOf(position+1);
        final BookIconDrawable drawable = iconDrawableBuilder.build(color, verseNumber);
        final ItemsNormalBinding binding = actualHolder.binding;
        ((AppCompatImageView) binding.selectedImage).setImageDrawable(drawable);
        // Assigning attribute values to the verse views
        binding.verseNumberText.setText(String.valueOf(position+1));
        final String fullText = AppUtils.decodeText(verse.getVerseText(), verse.getVersion());
        binding.verseText.setText(TextHighlighter.highlight(this.context, fullText));
        // The line reads as the book's English name, a space, then chapter:verse; for example,
        // chapter 3, verse 16 ends in " 3:16".
        binding.bookTitleText.setText(VerseRepository.getBook(verse.getBookId()).getEnglishName() + " " + verse.getChapterNumber() + ":" + verse.getVerseNumber());

        // Colours are keyed by verse id, not by position. With no entry, the text colour goes back
        // to the row's default.
        final String color2 = this.verseColors.get(verse.getVerseId());

        if (color2 != null) {
            // In night mode the stored colour goes through AppUtils.lightColor before parsing.
            // Example: id 42 mapped to "#FF0000" uses that string by day and the result of
            // lightColor by night.
            final String textColor = this.nightMode ? (AppUtils.lightColor(color2)) : color2;
            binding.verseText.setTextColor(Color.parseColor(textColor));
        } else {
            // Holders are recycled, so without this reset a coloured verse's colour would stay on
            // the next verse bound into the same holder.
            binding.verseText.setTextColor(actualHolder.defaultTextColors);
        }

        // Each branch sets the background, the badge drawable and the image visibility, so a
        // recycled holder keeps nothing from its last row.
        if (this.isSelected(position)) {
            if (this.nightMode) {
                binding.selectLayer.setBackgroundResource(R.color.night_grey);
                binding.verseNumberText.setBackgroundResource(R.drawable.chap_num_cir_dark_select);
            } else {
                binding.selectLayer.setBackgroundResource(R.color.primary_color);
                binding.verseNumberText.setBackgroundResource(R.drawable.chap_num_cir_light_select);
            }

            binding.verseNumberImage.setVisibility(View.VISIBLE);
        } else {
            binding.verseNumberImage.setVisibility(View.GONE);
            binding.selectLayer.setBackgroundColor(Color.TRANSPARENT);
            binding.verseNumberText.setBackgroundResource(this.nightMode ? R.drawable.chap_num_cir_dark : R.drawable.chap_num_cir_light);
        }
    }

    @Override
    public int getItemCount() {
        return this.verses.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // The cast means this adapter must be attached to a RecyclerView.
        final ItemsNormalBinding binding = ItemsNormalBinding.inflate(layoutInflater, (RecyclerView) parent);

        return new VerseViewHolder(binding, this.listener, this.context);
    }

    public static final class VerseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public final ItemsNormalBinding binding;
        public final ChapterClickListener listener;
        /**
         * The verse body's text colours after the chosen style has been applied; binding restores
         * these when a verse has no colour entry.
         */
        private final ColorStateList defaultTextColors;

        public VerseViewHolder(final ItemsNormalBinding binding, final ChapterClickListener listener, final Context context) {
            super(binding.rootCard);

            this.binding = binding;
            this.listener = listener;
            final SharedPreferences preferences = context.getSharedPreferences("State", Context.MODE_PRIVATE);
            final int fontStyle = preferences.getInt(context.getResources().getString(R.string.prefs_verse_font), 5);

            // 18 is used only if getFloat throws, for example with ClassCastException when the
            // stored value is not a float; a missing key gives 16.
            float fontSize = 18.0f;
            try {
                fontSize = preferences.getFloat(context.getResources().getString(R.string.prefs_verse_font_size), 16.0f);
            } catch (final Exception ignored) {
            }
            binding.verseText.setTextSize(fontSize);

            binding.verseNumberText.setTextSize(fontSize);
            // The bookmark layer is hidden on every row of this list.
            binding.bookmarkLayer.setVisibility(View.GONE);

            binding.selectedImage.setOnClickListener(this);
            binding.verseNumberText.setOnClickListener(this);
            binding.selectCard.setOnClickListener(this);
            binding.selectCard.setOnLongClickListener(this);

            // Styles 1 to 8 pick VerseTextFont1 to VerseTextFont8; other values leave the layout's
            // appearance.
            if (fontStyle == 1) {
                binding.verseText.setTextAppearance(context, R.style.VerseTextFont1);
            } else if (fontStyle == 2) {
                binding.verseText.setTextAppearance(context, R.style.VerseTextFont2);
            } else if (fontStyle == 3) {
                binding.verseText.setTextAppearance(context, R.style.VerseTextFont3);
            } else if (fontStyle == 4) {
                binding.verseText.setTextAppearance(context, R.style.VerseTextFont4);
            } else if (fontStyle == 5) {
                binding.verseText.setTextAppearance(context, R.style.VerseTextFont5);
            } else if (fontStyle == 6) {
                binding.verseText.setTextAppearance(context, R.style.VerseTextFont6);
            } else if (fontStyle == 7) {
                binding.verseText.setTextAppearance(context, R.style.VerseTextFont7);
            } else if (fontStyle == 8) {
                binding.verseText.setTextAppearance(context, R.style.VerseTextFont8);
            }
            // Saved after setTextAppearance, so a reset restores the style's colours and not the
            // layout's earlier ones.
            this.defaultTextColors = binding.verseText.getTextColors();
        }

        @Override
        public void onClick(final View view) {
            // A tap on the selected image or the number badge is sent as a long-click with code 6;
            // a tap on any other view becomes an item click, and nothing is sent without a
            // listener.
            if (view == this.binding.selectedImage || view == this.binding.verseNumberText) {
                if (this.listener == null) {
                    return;
                }

                this.listener.onItemLongClick(6, getBindingAdapterPosition());
            } else if (this.listener != null) {
                this.listener.onItemClick("", 6, getBindingAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(final View view) {
            // Returns false without a listener, which leaves the long press unconsumed; otherwise
            // the listener's answer decides.
            return (this.listener != null) && this.listener.onItemLongClick(6, getBindingAdapterPosition());
        }
    }
}
