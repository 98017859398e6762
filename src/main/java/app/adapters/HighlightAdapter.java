/*
 * Lists highlighted verses from two parallel lists. Each ObHighlight supplies its stored verse
 * text, and the string at the same index in verseTexts fills the title line. The stored text is
 * converted for night or day colours before TextHighlighter styles it. Selection state from
 * ToggleSelectionAdapter decides the row background. Holders read font size and style from
 * preferences once, and clicks go to the listener with code 7.
 */
package app.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.core.HighlightsActivity;
import com.obsavan.mbivilia.user_models.ObHighlight;

import java.util.ArrayList;
import java.util.List;

import app.ui.bindings.ItemsNormalBinding;
import icons.BookIconDrawable;
import icons.ColorPalette;
import app.text.TextHighlighter;
import app.zennolix.ChapterClickListener;
import app.bible.util.AppUtils;

public final class HighlightAdapter extends ToggleSelectionAdapter {
    public final ChapterClickListener listener;
    public final Context context;
    public final boolean nightMode;
    public List<ObHighlight> highlights;
    /**
     * Read at the same index as highlights, so it must be at least as long or binding a row
     * throws.
     */
    public List<String> verseTexts;

    public HighlightAdapter(final HighlightsActivity context, final HighlightsActivity listener, final ArrayList<ObHighlight> highlights, final ArrayList<String> verseTexts) {
        super();

        this.context = context;
        this.highlights = highlights;
        this.verseTexts = verseTexts;

        final SharedPreferences preferences = context.getSharedPreferences("State", Context.MODE_PRIVATE);

        // Read only here, so a later night-mode change appears only in a newly built adapter.
        this.nightMode = preferences.getBoolean(context.getResources().getString(R.string.prefs_night_mode), false);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final HighlightViewHolder actualHolder = (HighlightViewHolder) viewHolder;
        final ObHighlight highlight = this.highlights.get(position);

        final ColorPalette palette = ColorPalette.DEFAULT;

        // A new builder is created and initialised on every bind.
        final BookIconDrawable.IconDrawableBuilder iconDrawableBuilder = new BookIconDrawable.IconDrawableBuilder();
        iconDrawableBuilder.init();
        // The badge colour uses the 0-based position while its label is 1-based: row 0 gets
        // palette colour 0 and the label "1".
        final BookIconDrawable drawable = iconDrawableBuilder.build(palette.getColor(position), String.valueOf(position + 1));
        final ItemsNormalBinding binding = actualHolder.binding;
        ((AppCompatImageView) binding.selectedImage).setImageDrawable(drawable);
        binding.verseNumberText.setText(String.valueOf(position + 1));
        final String fullText = this.verseTexts.get(position);
        binding.bookTitleText.setText(fullText);

        String verseText = highlight.getVerseText();

        if (this.nightMode) {
            verseText = AppUtils.toDarkModeColors(verseText);
        } else {
            verseText = AppUtils.toLightModeColors(verseText);
        }

        // Each branch sets the background, the badge drawable and the image visibility, so a
        // recycled holder keeps nothing from its last row.
        if (this.isSelected(position)) {
            if (this.nightMode) {
                binding.selectLayer.setBackgroundResource(R.color.night_grey);
                binding.verseNumberText.setBackgroundResource(R.drawable.chap_num_cir_dark_select);
            } else {
                binding.selectLayer.setBackgroundResource(R.color.primary_color);
                binding.verseNumberText.setBackgroundResource(R.drawable.circle);
            }

            binding.verseNumberImage.setVisibility(View.VISIBLE);
        } else {
            binding.verseNumberImage.setVisibility(View.GONE);
            binding.selectLayer.setBackgroundColor(Color.TRANSPARENT);
            binding.verseNumberText.setBackgroundResource(this.nightMode ? R.drawable.chap_num_cir_dark : R.drawable.chap_num_cir_light);
        }

        // Trimmed before highlighting so that leading or trailing whitespace in the stored value
        // is not shown.
        final SpannableStringBuilder highlightedText = TextHighlighter.highlight(this.context, verseText.trim());
        binding.verseText.setText(highlightedText);
    }

    @Override
    public int getItemCount() {
        return this.highlights.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // The cast means this adapter must be attached to a RecyclerView.
        final ItemsNormalBinding binding = ItemsNormalBinding.inflate(layoutInflater, (RecyclerView) parent);
        return new HighlightViewHolder(binding, this.listener, this.context);
    }

    public static final class HighlightViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public final ItemsNormalBinding binding;
        public final ChapterClickListener listener;

        public HighlightViewHolder(final ItemsNormalBinding binding, final ChapterClickListener listener, final Context context) {
            super(binding.rootCard);

            this.binding = binding;
            // The bookmark layer is hidden on every highlight row.
            binding.bookmarkLayer.setVisibility(View.GONE);
            this.listener = listener;

            binding.selectedImage.setOnClickListener(this);
            binding.verseNumberText.setOnClickListener(this);
            binding.selectCard.setOnClickListener(this);
            binding.selectCard.setOnLongClickListener(this);

            final SharedPreferences preferences = context.getSharedPreferences("State", Context.MODE_PRIVATE);
            final int fontStyle = preferences.getInt(context.getResources().getString(R.string.prefs_verse_font), 5);

            // 18 is used only if getFloat throws, for example with ClassCastException when the
            // stored value is not a float; a missing key gives 16.
            float fontSize = 18.0f;
            try {
                fontSize = preferences.getFloat(context.getResources().getString(R.string.prefs_verse_font_size), 16.0f);
            } catch (final Exception ignored) {
            }
            // The same size goes to the body, the title and the badge number.
            binding.verseText.setTextSize(fontSize);
            binding.bookTitleText.setTextSize(fontSize);
            binding.verseNumberText.setTextSize(fontSize);

            // Styles 1 to 8 pick VerseTextFont1 to VerseTextFont8 for the body; other values leave
            // the layout's appearance.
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
        }

        @Override
        public void onClick(final View view) {
            // A tap on the selected image or the number badge is sent as a long-click with code 7;
            // a tap on any other view becomes an item click.
            if (view == this.binding.selectedImage) {
                if (this.listener == null) {
                    return;
                }
            } else if (view != this.binding.verseNumberText) {
                if (this.listener != null) {
                    this.listener.onItemClick("", 7, getBindingAdapterPosition());
                }
                return;
            }

            this.listener.onItemLongClick(7, getBindingAdapterPosition());
        }

        @Override
        public boolean onLongClick(final View view) {
            // Returns false without a listener, so the long press is left unconsumed.
            return (this.listener != null) && this.listener.onItemLongClick(7, getBindingAdapterPosition());
        }
    }
}
