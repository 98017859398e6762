/*
 * Shows the active Bible version codes as coloured tag chips, with a final "More.." chip. The
 * constructor fills the static tags list, and both binding and clicks read from it by position. A
 * click reports the chosen tag to the ChapterClickListener with code 4 and its position.
 */
package app.adapters;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.e0_2;
import androidx.recyclerview.widget.RecyclerView;

import icons.ColorPalette;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.obsavan.mbivilia.core.ChapterActivity;
import app.bible.verses.VerseRepository;
import app.zennolix.ChapterClickListener;

import java.util.ArrayList;

public final class TagAdapter
extends RecyclerView.Adapter {
    /**
     * This list is static, so every TagAdapter and TagViewHolder shares it. Each new TagAdapter
     * replaces it.
     */
    public static ArrayList tags;
    public final ChapterClickListener listener;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        // Shows the tag text and tints the chip background with the palette colour for that tag.
        // SRC_ATOP keeps the background's shape and recolours only its drawn pixels.
        e0_2 binding = ((TagViewHolder)viewHolder).binding;
        ((AppCompatTextView)binding.l).setText((String)tags.get(n));
        int color = ColorPalette.STANDARD.getColor(tags.get(n));
        ((LinearLayoutCompat)binding.k).getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public final int getItemCount() {
        return tags.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        e0_2 binding = e0_2.k(LayoutInflater.from(viewGroup.getContext()), viewGroup);
        return new TagViewHolder(binding, this.listener);
    }

    /**
     * The chapter activity is the click listener. "More.." is appended after the version codes, so
     * it is always the last chip. For example, two active codes give three chips, and "More.." is
     * at position 2.
     */
    public TagAdapter(ChapterActivity chapterActivity) {
        this.listener = chapterActivity;
        tags = VerseRepository.listActiveVersionCodes();
        tags.add("More..");
    }

    public static final class TagViewHolder
    extends RecyclerView.ViewHolder
    implements View.OnClickListener {
        public final e0_2 binding;
        public final ChapterClickListener listener;

        /**
         * A tap on the chip reports the tag string at the holder's current adapter position, with
         * action code 4, to the listener. Nothing happens if the listener is null.
         */
        @Override
        public final void onClick(View view) {
            ChapterClickListener chapterClickListener = this.listener;
            if (chapterClickListener != null) {
                int adapterPosition = this.getAdapterPosition();
                int index = this.getAdapterPosition();
                chapterClickListener.onItemClick((String)tags.get(index), 4, adapterPosition);
            }
        }

        public TagViewHolder(e0_2 binding, ChapterClickListener listener) {
            // The root of the inflated binding is the item view, and only the inner chip container
            // receives clicks.
            super((LinearLayoutCompat)binding.j);
            // Rows are expected to be laid out by a FlexboxLayoutManager
            FlexboxLayoutManager.LayoutParams layoutParams = (FlexboxLayoutManager.LayoutParams)((LinearLayoutCompat)binding.j).getLayoutParams();
            this.binding = binding;
            this.listener = listener;
            ((LinearLayoutCompat)this.binding.k).setOnClickListener(this);
        }
    }
}
