/*
 * Shows a list of verses on a music player screen, one row per VerseRef, with a coloured number
 * badge, the decoded verse text and an icon for each verse's audio state. The constructor reads
 * font size and font style once from the "State" preferences and passes them to every row holder
 * it creates. The caller drives the audio icons through setPlaying, which records the current key,
 * position and playing flag and asks for the old and new rows to be rebound. onBindViewHolder then
 * picks each row's icon from those fields and from playingIds. Taps on a row's card go back to the
 * listener with code 8.
 */
package app.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.audio2.MusicPlayerActivity;

import java.util.ArrayList;
import java.util.List;

import app.ui.bindings.ItemLayoutBinding;
import icons.BookIconDrawable;
import icons.ColorPalette;
import app.text.TextHighlighter;
import app.zennolix.ChapterClickListener;
import app.bible.util.AppUtils;
import app.bible.verses.VerseRef;

public final class AudioVerseAdapter extends ToggleSelectionAdapter {
    /**
     * Shared by every row; each row's badge colour is taken from it by a 1-based index.
     */
    public final ColorPalette colorPicker;
    public final List<VerseRef> verses;
    public final BookIconDrawable.IconDrawableBuilder numberDrawableBuilder;
    public final Context context;
    public final ChapterClickListener listener;
    public final float fontSize;
    public final int fontStyle;
    /**
     * Verse ids whose rows show an audio icon; ids not in it get the cloud-download icon. The
     * caller's list is kept by reference, so its later changes appear on the next rebind.
     */
    public final List<Integer> playingIds;
    public boolean isPlaying;
    /**
     * Compared with "a" followed by a verse id; it starts empty, so no row counts as current until
     * setPlaying sets it.
     */
    public String playingKey;
    /**
     * Adapter position of the current row, or -1 before any has been set; setPlaying uses it to
     * refresh the previous row.
     */
    public int playingPosition;

    public AudioVerseAdapter(
            final MusicPlayerActivity context,
            final MusicPlayerActivity listener,
            final List<VerseRef> verses,
            final ArrayList<Integer> ids
    ) {

        super();

        this.colorPicker = ColorPalette.DEFAULT;
        this.isPlaying = false;
        this.playingKey = "";
        this.playingPosition = -1;

        this.verses = verses;

        final int numberDrawableSize = BookIconDrawable.DEFAULT_SIZE;
        final BookIconDrawable.IconDrawableBuilder builder = new BookIconDrawable.IconDrawableBuilder();
        // Initialised once and reused for every row's badge.
        builder.init();
        this.numberDrawableBuilder = builder;

        this.context = context;
        this.listener = listener;

        final SharedPreferences preferences = context.getSharedPreferences("State", Context.MODE_PRIVATE);

        final Resources resources = context.getResources();
        preferences.getBoolean(resources.getString(R.string.prefs_night_mode), false);

        // 18 survives only if getFloat throws, as SharedPreferences does with ClassCastException
        // when the stored value is not a float; a missing key gives 16.
        float fontSize = 18.0f;
        try {
            fontSize = preferences.getFloat(resources.getString(R.string.prefs_verse_font_size), 16.0f);
        } catch (final Exception ignored) {
        }

        this.fontSize = fontSize;
        // Defaults to 5 when unset; AudioVerseViewHolder maps 1 to 8 to a text style and ignores
        // any other value.
        this.fontStyle = preferences.getInt(context.getResources().getString(R.string.prefs_verse_font), 5);

        this.playingIds = ids;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final AudioVerseViewHolder actualHolder = (AudioVerseViewHolder) holder;
        final VerseRef verse = verses.get(position);
        final ItemLayoutBinding binding = actualHolder.binding;

        // In this row layout the verseText view carries the verse number, while titleText below
        // carries the verse body.
        binding.verseText.setText(String.valueOf(verse.getVerseNumber()));

        final String verseNumber = String.valueOf(verse.getVerseNumber());
        final Integer index = position + 1;

        // The colour index is 1-based: row 0 takes palette colour 1, and row 4 takes colour 5.
        final int color = colorPicker.getColor(index);
        final BookIconDrawable numberDrawable = numberDrawableBuilder.build(color, verseNumber);
        ((AppCompatImageView) binding.actionLayer).setImageDrawable(numberDrawable);


        // Verse text shorter than two characters, including empty text, is replaced by the
        // footnote notice and is not decoded.
        if(verse.getVerseText().length() < 2){
            binding.titleText.setText(R.string.see_foot_note);
        }else{
            binding.titleText.setText(TextHighlighter.highlight(context, AppUtils.decodeText(verse.getVerseText(),verse.getVersion())));
        }


        final Context ctx = this.context;
        final Integer vid = verse.getVerseId();

        // Not in playingIds gives the download icon; in the list but not the current key gives the
        // volume icon; current and playing gives the animated equalizer, started here; current but
        // paused gives the static equalizer. Example: with playingKey "a42" and isPlaying true,
        // verse id 42 animates and a listed verse id 43 shows the volume icon.
        if (playingIds.contains(vid)) {
            final String vkey = "a" + verse.getVerseId();

            if (this.playingKey.equals(vkey)) {
                if (this.isPlaying) {
                    // The cast requires this resource to be an animation drawable; the null check
                    // covers getDrawable returning null.
                    final AnimationDrawable playIcon = (AnimationDrawable) ContextCompat.getDrawable(ctx, R.drawable.ic_equalizer_white_36dp);
                    binding.icon.setImageDrawable(playIcon);
                    if (playIcon != null) {
                        playIcon.start();
                    }
                } else {
                    binding.icon.setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.ic_equalizer1_white_36dp));
                }
            } else {
                binding.icon.setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.ic_baseline_volume_up_24));
            }
        } else {
            binding.icon.setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.ic_outline_cloud_download_24));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.audio_verse_row, parent, false);

        // Each required child is looked up in turn; the id of the first missing one is reported
        int missingId = R.id.btn_play;
        final AppCompatImageView btnPlay = (AppCompatImageView) androidx.activity.n_2.B(view, R.id.btn_play);
        if (btnPlay != null) {
            missingId = R.id.card;
            final CardView card = (CardView) androidx.activity.n_2.B(view, R.id.card);
            if (card != null) {
                missingId = R.id.frm_numbers;
                final FrameLayout numbersFrame = (FrameLayout) androidx.activity.n_2.B(view, R.id.frm_numbers);
                if (numbersFrame != null) {
                    missingId = R.id.ln_select_layer;
                    final LinearLayout selectLayer = (LinearLayout) androidx.activity.n_2.B(view, R.id.ln_select_layer);
                    if (selectLayer != null) {
                        missingId = R.id.verse_num;
                        final AppCompatImageView verseNum = (AppCompatImageView) androidx.activity.n_2.B(view, R.id.verse_num);
                        if (verseNum != null) {
                            missingId = R.id.verse_text;
                            final TextView verseText = (TextView) androidx.activity.n_2.B(view, R.id.verse_text);
                            if (verseText != null) {
                                missingId = R.id.vnum;
                                final TextView verseNumberText = (TextView) androidx.activity.n_2.B(view, R.id.vnum);
                                if (verseNumberText != null) {
                                    // The root view is cast to LinearLayout, so the
                                    // audio_verse_row layout must have one as its root; the holder
                                    // gets the preference values read in the constructor.
                                    final ItemLayoutBinding binding = new ItemLayoutBinding((LinearLayout) view, btnPlay, card,
                                            numbersFrame, selectLayer, verseNum, verseText, verseNumberText);
                                    return new AudioVerseViewHolder(binding, listener, fontSize, context, fontStyle);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; getResourceName turns the id still held into
        // its full resource name for the message.
        final String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public int getItemCount() {
        return verses.size();
    }

    @Override
    public long getItemId(final int position) {
        // Row id is the verse's Id field, read by position.
        return this.verses.get(position).Id;
    }

    /**
     * Passing -1 clears isPlaying and rebinds the last row, but playingKey and playingPosition are
     * kept, so that row now shows the static equalizer. Otherwise the previous row is refreshed
     * before playingPosition is overwritten, because its index is lost after that; when it
     * rebinds, its key no longer matches and it shows the volume icon.
     */
    public void setPlaying(final int position, final String key, final boolean isPlaying) {
        if (position == -1) {
            this.isPlaying = false;
            if (this.playingPosition != -1) {
                this.notifyItemChanged(this.playingPosition);
            }
        } else {
            this.playingKey = key;
            if (this.playingPosition != -1) {
                this.notifyItemChanged(this.playingPosition);
            }
            this.playingPosition = position;
            this.isPlaying = isPlaying;
        }

        // The new row is rebound last so it picks up the key and flag set above.
        this.notifyItemChanged(position);
    }

    /**
     * Holds one audio row; text size and style are fixed when the holder is created, from the
     * adapter's preference values.
     */
    public static final class AudioVerseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ItemLayoutBinding binding;
        public final ChapterClickListener listener;

        public AudioVerseViewHolder(final ItemLayoutBinding binding, final ChapterClickListener listener, final float fontSize, final Context context, final int fontStyle) {
            super(binding.root);

            this.binding = binding;
            this.listener = listener;

            // Only the card gets a click listener; the play button and the number views do not.
            binding.card.setOnClickListener(this);

            binding.titleText.setTextSize(fontSize);
            binding.verseText.setTextSize(fontSize);


            // Styles 1 to 8 pick VerseTextFont1 to VerseTextFont8 for the verse body; any other
            // value keeps the layout's own appearance.
            if (fontStyle == 1)
                binding.titleText.setTextAppearance(context, R.style.VerseTextFont1);
            else if (fontStyle == 2)
                binding.titleText.setTextAppearance(context, R.style.VerseTextFont2);
            else if (fontStyle == 3)
                binding.titleText.setTextAppearance(context, R.style.VerseTextFont3);
            else if (fontStyle == 4)
                binding.titleText.setTextAppearance(context, R.style.VerseTextFont4);
            else if (fontStyle == 5)
                binding.titleText.setTextAppearance(context, R.style.VerseTextFont5);
            else if (fontStyle == 6)
                binding.titleText.setTextAppearance(context, R.style.VerseTextFont6);
            else if (fontStyle == 7)
                binding.titleText.setTextAppearance(context, R.style.VerseTextFont7);
            else if (fontStyle == 8)
                binding.titleText.setTextAppearance(context, R.style.VerseTextFont8);
        }

        @Override
        public void onClick(final View view) {
            // Reports code 8 and the current adapter position, with an empty string as the first
            // argument.
            listener.onItemClick("", 8, getAdapterPosition());
        }
    }
}
