/*
 * Shows a list of words from ObWords entries, one text row each. A tap on either the word text or
 * its container reports code 11 and the row's position to the ChapterClickListener, which then
 * looks up the word by position.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.e0_2;
import androidx.recyclerview.widget.RecyclerView;

import com.obsavan.mbivilia.models.ObWords;
import app.zennolix.ChapterClickListener;

import java.util.List;

public final class WordAdapter
extends RecyclerView.Adapter {
    public final List<ObWords> words;
    public String query = "";
    public final ChapterClickListener listener;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        WordViewHolder wordViewHolder = (WordViewHolder)viewHolder;
        TextView wordText = (AppCompatTextView) wordViewHolder.binding.l;
        // Only the word text is bound. The row layout comes from the same binding type TagAdapter
        // uses.
        wordText.setText(words.get(n).getWord());
    }

    @Override
    public final int getItemCount() {
        return words.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        e0_2 binding = e0_2.k(LayoutInflater.from(viewGroup.getContext()), viewGroup);
        return new WordViewHolder(binding, this.listener);
    }

    public WordAdapter(List<ObWords> words, ChapterClickListener listener) {
        this.words = words;
        this.listener = listener;
    }

    public static final class WordViewHolder
    extends RecyclerView.ViewHolder
    implements View.OnClickListener {
        public final e0_2 binding;
        public final ChapterClickListener listener;

        /**
         * Unlike the tag and verse holders, this handler does not check for a null listener before
         * calling it. A WordAdapter built with a null listener would throw on the first tap.
         */
        @Override
        public final void onClick(View view) {
            int adapterPosition = this.getAdapterPosition();
            this.listener.onItemClick("", 11, adapterPosition);
        }

        public WordViewHolder(e0_2 binding, ChapterClickListener listener) {
            super((LinearLayoutCompat)binding.j);
            this.binding = binding;
            this.listener = listener;
            ((AppCompatTextView) this.binding.l).setOnClickListener(this);
            ((LinearLayoutCompat) this.binding.k).setOnClickListener(this);
        }
    }
}
