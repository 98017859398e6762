/*
 * Shows a list of references, each stored as one string that holds a title and a description
 * separated by '>', with a tinted icon on every row. Taps go to the ChapterClickListener with code
 * 10 and the binding position.
 */
package app.adapters;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.zennolix.ChapterClickListener;
import icons.ColorPalette;
import app.ui.bindings.NotificationBinding;

import java.util.ArrayList;
import java.util.List;

public final class ReferenceAdapter extends RecyclerView.Adapter<ReferenceAdapter.ReferenceViewHolder> {
    public final ChapterClickListener listener;
    public final List<String> references;
    public final ColorPalette colors = ColorPalette.PALETTE_B;

    public ReferenceAdapter(ArrayList<String> references, ChapterClickListener listener) {
        super();
        this.references = references;
        this.listener = listener;
    }

    public static final class ReferenceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final NotificationBinding binding;
        public final ChapterClickListener listener;

        public ReferenceViewHolder(final NotificationBinding binding, final ChapterClickListener listener) {
            super(binding.card);
            this.listener = listener;
            this.binding = binding;
            binding.rootView.setOnClickListener(this);
        }

        @Override public void onClick(final View v) {
            if (listener != null) {
                listener.onItemClick("", 10, getBindingAdapterPosition());
            }
        }
    }

    @Override public ReferenceViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        NotificationBinding binding = NotificationBinding.inflate(layoutInflater, (RecyclerView) parent);
        return new ReferenceViewHolder(binding, listener);
    }

    @Override public void onBindViewHolder(final ReferenceViewHolder holder, final int position) {
        NotificationBinding binding = holder.binding;
        // "Title>Details" gives the title "Title" and the description "Details"; text after a
        // second '>' is dropped, and an entry without a '>' (or ending in one, since split drops
        // trailing empty strings) makes reference[1] throw ArrayIndexOutOfBoundsException.
        String[] reference = references.get(position).split(">");
        // Icon colours start at palette index 13, so row 0 uses colour 13 and row 1 uses colour
        // 14.
        int color = colors.getColor(13 + position);

        ((TextView)binding.title).setText(reference[0]);
        ((TextView)binding.description).setText(reference[1]);

        ((AppCompatImageView)binding.icon).setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    @Override public int getItemCount() {
        return references.size();
    }
}
