/*
 * Lists saved bookmarks by pairing each ObBookmark with the VerseRef at the same position. Each
 * row shows a numbered badge, a book, chapter and verse line, the decoded verse text and the
 * bookmark's comment. Night mode is read once in the adapter, and each holder reads the font
 * style. Selection state from ToggleSelectionAdapter decides the row colours. Taps and long
 * presses go to the listener with code 5.
 */
package app.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.user_models.ObBookmark;

import java.util.List;

import app.ui.bindings.ItemsNormalBinding;
import app.text.TextHighlighter;
import app.zennolix.ChapterClickListener;
import app.bible.util.AppUtils;
import app.bible.verses.VerseRef;
import app.bible.verses.VerseRepository;

public final class BookmarkAdapter extends ToggleSelectionAdapter {
    public final ChapterClickListener listener;
    public final boolean nightMode;
    public final Context context;
    /**
     * Usually parallel to verses by position; onBindViewHolder falls back to a search by id when
     * the two disagree.
     */
    public List<ObBookmark> bookmarks;
    public List<VerseRef> verses;

    public BookmarkAdapter(
            final Context context,
            final ChapterClickListener listener,
            final List<ObBookmark> bookmarks,
            final List<VerseRef> verses
    ) {

        super();
        final SharedPreferences preferences = context.getSharedPreferences("State", Context.MODE_PRIVATE);
        this.bookmarks = bookmarks;
        this.nightMode = preferences.getBoolean(context.getResources().getString(R.string.prefs_night_mode), false);
        this.context = context;
        this.verses = verses;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final BookmarkViewHolder holder = (BookmarkViewHolder) viewHolder;
        final ObBookmark bookmark = this.bookmarks.get(position);

        final int verseId = bookmark.getBookmarkId();

        // Indexes verses by the bookmark's position, so verses must have at least as many entries
        // as bookmarks or get throws IndexOutOfBoundsException.
        VerseRef verse = this.verses.get(position);

        // When the verse at this position has another id, the whole list is scanned for the
        // bookmark's id, and a fresh VerseRef is shown if nothing matches. Example: bookmark id
        // 500 at position 2 while verses[2] has id 510 makes the loop pick the verse whose id is
        // 500.
        if (verse.getVerseId() != verseId) {
            verse = new VerseRef();

            for (final VerseRef i : this.verses) {
                if (i.getVerseId() == verseId) {
                    verse = i;
                    break;
                }
            }
        }

        final String book = VerseRepository.getBook(verse.getBookId()).getEnglishName();
        // Built as the book's English name, a space, then chapter:verse; chapter 3, verse 16 gives
        // the name followed by " 3:16".
        final String address = book + " " + verse.getChapterNumber() + ":" + verse.getVerseNumber();

        // Assigning attribute values to the verse views

        final ItemsNormalBinding binding = holder.binding;
        // The badge shows the 1-based list position, not the verse number.
        binding.verseNumberText.setText(String.valueOf(position + 1));
        final String fullText = AppUtils.decodeText(verse.getVerseText(), verse.getVersion());
        binding.verseText.setText(TextHighlighter.highlight(this.context, fullText));
        binding.bookTitleText.setText(address);
        ((TextView) binding.commentText).setText(bookmark.getComment());

        // Both branches set the background, the badge drawable and the image visibility, because a
        // recycled holder keeps whatever its previous row left there.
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
        return this.bookmarks.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The cast means this adapter must be attached to a RecyclerView.
        final ItemsNormalBinding binding = ItemsNormalBinding.inflate(inflater, (RecyclerView) parent);

        return new BookmarkViewHolder(binding, this.listener, this.context);
    }

    public static final class BookmarkViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public final ItemsNormalBinding binding;
        public final ChapterClickListener listener;

        public BookmarkViewHolder(final ItemsNormalBinding binding, final ChapterClickListener listener, final Context context) {
            super(binding.rootCard);

            this.binding = binding;
            this.listener = listener;

            binding.selectedImage.setOnClickListener(this);
            binding.verseNumberText.setOnClickListener(this);
            binding.selectCard.setOnClickListener(this);
            binding.selectCard.setOnLongClickListener(this);


            // Only the style is applied here, not the font size: 1 to 8 map to VerseTextFont1 to
            // VerseTextFont8, and other values leave the layout's appearance.
            final SharedPreferences preferences = context.getSharedPreferences("State", Context.MODE_PRIVATE);

            final Resources resources = context.getResources();

            final int fontStyle = preferences.getInt(resources.getString(R.string.prefs_verse_font), 5);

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
            // A tap on the selected image or the number badge is sent as a long-click with code 5,
            // the same path as a long press; a tap on any other view becomes an item click.
            if (view == this.binding.selectedImage) {
                if (this.listener == null) {
                    return;
                }
            } else if (view != this.binding.verseNumberText) {
                if (this.listener != null) {
                    this.listener.onItemClick("", 5, getBindingAdapterPosition());
                }
                return;
            }

            this.listener.onItemLongClick(5, getBindingAdapterPosition());
        }

        @Override
        public boolean onLongClick(final View view) {
            // Returns false when no listener is set, which leaves the long press unconsumed;
            // otherwise the listener's answer decides.
            return (this.listener != null) && this.listener.onItemLongClick(5, getBindingAdapterPosition());
        }
    }
}
