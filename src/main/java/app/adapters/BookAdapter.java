/*
 * Shows the books in a grid of cards, each with a coloured numbered icon and the book name, and
 * lets one card at a time expand into a nested grid of chapter buttons. The language and the
 * staggered flag are read once in the constructor, so changing either needs a new adapter. Taps on
 * a card's button reach the shared ChapterClickListener with code 3 and the adapter position.
 * toggleExpanded records which position is open and rebinds the affected rows, and
 * onBindViewHolder then fills that row with a ChapterAdapter sized to the book's chapter count.
 */
package app.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.n_2;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.bible.verses.VerseRepository;
import app.zennolix.ChapterClickListener;
import icons.BookIconDrawable;
import icons.ColorPalette;
import app.ui.bindings.ItemPanelBinding;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.models.ObBook;

import java.util.ArrayList;
import java.util.List;

public final class BookAdapter extends RecyclerView.Adapter<BookAdapter.BookViewHolder> {
    /**
     * Position of the open card, or -1 when no card is open.
     */
    public int expandedPosition = -1;
    /**
     * toggleExpanded sets this false when it opens a card, and onBindViewHolder sets it back to
     * true after building the chapter grid, so only the first bind after opening shows the grid;
     * later rebinds of the same row keep the chapter card hidden.
     */
    public boolean expandPending = true;
    public final ArrayList<ObBook> books;
    /**
     * Held by reference, so changes the caller makes to this list appear on the next bind of each
     * row.
     */
    public final List<Integer> selectedBookIds;
    public final ChapterClickListener listener;
    public final BookIconDrawable.IconDrawableBuilder iconFactory;
    public final boolean staggered;
    public final int language;
    /**
     * Positions given full width in staggered mode even when the name is short; the set depends on
     * the language setting read in the constructor.
     */
    public final ArrayList<Integer> fullSpanBooks = new ArrayList<>();
    public final ColorPalette colors = ColorPalette.PALETTE_C;

    /**
     * Both settings come from the private "State" preferences: staggered defaults to true and
     * language to 0, which selects the Kamba names in onBindViewHolder.
     */
    public BookAdapter(Context context, List<Integer> selectedBookIds, ChapterClickListener listener) {
        super();

        final SharedPreferences state = context.getSharedPreferences("State", Context.MODE_PRIVATE);

        this.selectedBookIds = selectedBookIds;
        this.books = VerseRepository.listBooks();
        BookIconDrawable.IconDrawableBuilder builder = new BookIconDrawable.IconDrawableBuilder();
        // The icon builder is prepared once here and then reused for every row's icon.
        builder.prepare();
        this.iconFactory = builder;

        staggered = state.getBoolean(context.getResources().getString(R.string.prefs_books_staggered), true);
        language = state.getInt(context.getResources().getString(R.string.prefs_book_lang), 0);
        this.listener = listener;
        if (language == 0) {
            fullSpanBooks.add(0);
            fullSpanBooks.add(3);
            fullSpanBooks.add(42);
            fullSpanBooks.add(44);
        } else {
            fullSpanBooks.add(3);
            fullSpanBooks.add(11);
            fullSpanBooks.add(44);
            fullSpanBooks.add(50);
        }
    }

    /**
     * Three cases: with nothing open, the position opens and only its row is rebound; with another
     * card open, both the old and the new rows are rebound so the old one collapses; tapping the
     * open card again sets -1 and rebinds it closed. Example: open 4, then tap 7 gives
     * expandedPosition 7 with rows 4 and 7 notified; tapping 7 again gives -1 with row 7 notified.
     */
    public final void toggleExpanded(int position) {
        if (expandedPosition < 0) {
            expandedPosition = position;
            expandPending = false;
        } else {
            if (expandedPosition != position) {
                int lastExpanded = expandedPosition;
                expandedPosition = position;
                notifyItemChanged(lastExpanded);
                notifyItemChanged(position);
                expandPending = false;
                // Returns early because both rows have already been notified.
                return;
            }
            expandedPosition = -1;
        }
        notifyItemChanged(position);
    }

    /**
     * The layout params are cast once here, which relies on the row being inflated into a
     * RecyclerView whose layout manager is a StaggeredGridLayoutManager.
     */
    public static final class BookViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ChapterClickListener listener;
        public final ItemPanelBinding binding;
        public final StaggeredGridLayoutManager.LayoutParams params;

        public BookViewHolder(final ItemPanelBinding root, final ChapterClickListener listener) {
            super(root.root);
            binding = root;
            this.listener = listener;
            params = (StaggeredGridLayoutManager.LayoutParams)root.root.getLayoutParams();

            binding.primaryButton.setOnClickListener(this);
        }

        /**
         * getAdapterPosition returns NO_POSITION (-1) while the row is being removed or laid out
         * again; the value is passed on unchecked.
         */
        @Override public void onClick(final View v) {
            int position = getAdapterPosition();
            listener.onItemClick("", 3, position);
        }
    }

    /**
     * Builds the binding only when all nine child lookups return non-null; the first null falls
     * through to the exception below, which names that child. The root must be a LinearLayout for
     * the cast in the binding constructor.
     */
    @Override public BookViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.book_row, parent, false);
        // tracks the view being looked up so a missing one is reported by its own id
        int viewId = R.id.book_bg;
        final CardView bgView = (CardView)n_2.B(itemView, viewId);
        if (bgView != null) {
            viewId = R.id.book_name;
            final TextView bookNameView = (TextView)n_2.B(itemView, viewId);
            if (bookNameView != null) {
                viewId = R.id.btn_audio;
                final AppCompatImageView audioButton = (AppCompatImageView)n_2.B(itemView, viewId);
                if (audioButton != null) {
                    viewId = R.id.chaprecycler;
                    final RecyclerView recyclerView = (RecyclerView)n_2.B(itemView, viewId);
                    if (recyclerView != null) {
                        viewId = R.id.chapsbg;
                        final CardView cardView = (CardView)n_2.B(itemView, viewId);
                        if (cardView != null) {
                            viewId = R.id.endl;
                            final CardView endView = (CardView)n_2.B(itemView, viewId);
                            if (endView != null) {
                                viewId = R.id.imageView;
                                final ImageView imageView = (ImageView)n_2.B(itemView, viewId);
                                if (imageView != null) {
                                    viewId = R.id.testament_name;
                                    final TextView inputTypeView = (TextView)n_2.B(itemView, viewId);
                                    if (inputTypeView != null) {
                                        viewId = R.id.testaments;
                                        final CardView testamentsCard = (CardView)n_2.B(itemView, viewId);
                                        if (testamentsCard != null) {
                                            final ItemPanelBinding binding = new ItemPanelBinding((LinearLayout)itemView, bgView, bookNameView, audioButton, recyclerView, cardView, endView,
                                                imageView, inputTypeView, testamentsCard);
                                            return new BookViewHolder(binding, listener);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/name form of the id for the message.
        final String resName = itemView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    /**
     * The order of steps matters: the full-span flag is first set from the name length or
     * fullSpanBooks, then forced to full width for positions 0, 39 and 65 and for the open card,
     * so later steps win. Example: in staggered mode with language 0, a six-letter name at
     * position 5 gets half width, while at position 42 it spans fully.
     */
    @Override public void onBindViewHolder(BookViewHolder holder, int position) {
        ObBook book = books.get(position);
        // Colour and displayed number both come from the position, not the book id, so the first
        // row always shows icon 1.
        int color = colors.getColor(position);
        String number = String.valueOf(position + 1);
        BookIconDrawable staticDrawable = iconFactory.build(color, number);

        ItemPanelBinding binding = holder.binding;

        ((ImageView)binding.image).setImageDrawable(staticDrawable);

        Integer bookId = book.getBookId();

        if (selectedBookIds.contains(bookId)) {
            binding.icon.setVisibility(View.VISIBLE);
        } else {
            binding.icon.setVisibility(View.GONE);
        }

        // The length check below uses this untrimmed name, while the label shows it trimmed.
        String bookName = language == 0 ? book.getKambaName() : book.getEnglishName();
        binding.titleText.setText(bookName.trim());
        // Hidden on every bind so a recycled row never carries over another book's chapter grid;
        // only the expansion step further down shows it again.
        binding.card.setVisibility(View.GONE);

        StaggeredGridLayoutManager.LayoutParams params = holder.params;

        // Names longer than 10 characters, or every name when staggered is off, take the full
        // width; fullSpanBooks decides only the shorter names in staggered mode.
        if (!staggered || bookName.length() > 10) {
            params.setFullSpan(true);
        } else {
            params.setFullSpan(fullSpanBooks.contains(position));
        }

        // Positions 0 and 39 show the header card with the Old and New Testament labels, and
        // position 65 shows the end card; all three rows span the full width.
        switch (position) {
            case 0:
                binding.card3.setVisibility(View.VISIBLE);
                binding.card2.setVisibility(View.GONE);
                binding.detailText.setText(R.string.old_testament);
                params.setFullSpan(true);
                break;

            case 39:
                binding.card3.setVisibility(View.VISIBLE);
                binding.card2.setVisibility(View.GONE);
                binding.detailText.setText(R.string.new_testament);
                params.setFullSpan(true);
                break;

            case 65:
                binding.card3.setVisibility(View.GONE);
                binding.card2.setVisibility(View.VISIBLE);
                params.setFullSpan(true);
                break;

            default:
                binding.card3.setVisibility(View.GONE);
                binding.card2.setVisibility(View.GONE);
                break;
        }

        // Resetting expandPending here means that scrolling back to this row binds it without its
        // chapter grid.
        if (expandedPosition == position && !expandPending) {
            int chapterCount = book.getChapters();
            params.setFullSpan(true);
            expandPending = true;
            // Books with 31 or more chapters get full width but no grid; shorter ones get at most
            // 5 columns, e.g. 3 chapters give 3 columns and 28 chapters give 5 columns over 6
            // rows.
            if (chapterCount < 31) {
                binding.card.setVisibility(View.VISIBLE);
                GridLayoutManager layoutManager = new GridLayoutManager(holder.itemView.getContext(), Math.min(chapterCount, 5));

                RecyclerView recyclerView = (RecyclerView)binding.secondaryButton;
                recyclerView.setLayoutManager(layoutManager);

                // A new ChapterAdapter is built on each expansion and shares this adapter's
                // listener, so chapter taps reach the same callback with their own code.
                ChapterAdapter adapter = new ChapterAdapter(listener, chapterCount);
                recyclerView.setAdapter(adapter);
            } else {
                binding.card.setVisibility(View.GONE);
            }
            expandPending = true;
        }
    }

    @Override public int getItemCount() {
        return books.size();
    }
}
