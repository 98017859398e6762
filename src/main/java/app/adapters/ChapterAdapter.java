/*
 * Feeds the nested grid of chapter buttons inside an expanded book card. It keeps no data list,
 * only a count, so chapter n sits at position n-1. Each row gets a coloured numbered icon and a
 * number label derived from its position. Taps go to the shared ChapterClickListener with code 13
 * and the adapter position.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.n_2;
import androidx.recyclerview.widget.RecyclerView;

import app.zennolix.ChapterClickListener;
import icons.BookIconDrawable;
import icons.ColorPalette;
import rows.ChapterRowBinding;

import com.obsavan.mbivilia.R;

public final class ChapterAdapter extends RecyclerView.Adapter<ChapterAdapter.ChapterViewHolder> {
    public final int chapterCount;
    public final ChapterClickListener listener;
    public final BookIconDrawable.IconDrawableBuilder iconFactory;
    public final ColorPalette colors = ColorPalette.PALETTE_C;

    /**
     * The count is taken as given; zero yields an empty grid.
     */
    public ChapterAdapter(ChapterClickListener listener, int chapterCount) {
        super();
        this.listener = listener;
        this.chapterCount = chapterCount;
        BookIconDrawable.IconDrawableBuilder builder = new BookIconDrawable.IconDrawableBuilder();
        builder.prepare();
        this.iconFactory = builder;
    }

    public static final class ChapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ChapterRowBinding binding;
        public final ChapterClickListener listener;

        /**
         * onCreateViewHolder passes the row's root FrameLayout as the container as well, so the
         * click listener covers the whole row.
         */
        public ChapterViewHolder(final ChapterRowBinding binding, final ChapterClickListener listener) {
            super((FrameLayout)binding.root);
            this.binding = binding;
            ((FrameLayout)binding.container).setOnClickListener(this);
            this.listener = listener;
        }

        @Override public void onClick(final View v) {
            int position = getAdapterPosition();
            listener.onItemClick("", 13, position);
        }
    }

    /**
     * Builds the binding only if both the icon and the number view are found; otherwise the
     * exception names the missing one. The inflated root must be a FrameLayout, because it is cast
     * before any lookup.
     */
    @Override public ChapterViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chapters_row, parent, false);
        final FrameLayout layout = (FrameLayout)itemView;
        // tracks the view being looked up so a missing one is reported by its own id
        int viewId = R.id.chap_icon;
        final ImageView icon = (ImageView)n_2.B(itemView, viewId);
        if (icon != null) {
            viewId = R.id.txtchapnum;
            final TextView textView = (TextView)n_2.B(itemView, viewId);
            if (textView != null) {
                ChapterRowBinding binding = new ChapterRowBinding(layout, layout, icon, textView);
                return new ChapterViewHolder(binding, listener);
            }
        }
        final String resourceName = itemView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override public void onBindViewHolder(final ChapterViewHolder holder, final int position) {
        // Uses the same palette and position as the book icons, so chapter 1 and the first book
        // get the same colour.
        final int color = colors.getColor(position);
        BookIconDrawable icon = iconFactory.build(color, position + 1 + "");

        ChapterRowBinding binding = holder.binding;

        ((TextView)binding.number).setText(String.valueOf(position + 1));
        ((ImageView)binding.icon).setImageDrawable(icon);
    }

    @Override public int getItemCount() {
        return chapterCount;
    }
}
