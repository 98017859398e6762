/*
 * Shows history entries in a RecyclerView. Each row has a book name, a time relative to when the
 * adapter was created, and a tap area that opens the verse through ActionClickListener code 0.
 * Book names missing on an entry are filled in lazily at bind time and cached on the entry itself.
 */
package app.adapters;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.firebase_auth_api.v4_2;
import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.models.ObHistoryItem;

import app.bible.verses.VerseRepository;

import java.util.List;

public final class HistoryAdapter extends RecyclerView.Adapter {

    public final Context context;
    public List<ObHistoryItem> items;
    /**
     * Captured once, so every row's relative time is measured against the same moment, and the
     * times do not advance while this adapter lives.
     */
    public final long openedAt;

    public HistoryAdapter(Context context, List<ObHistoryItem> items) {

        this.context = context;
        openedAt = System.currentTimeMillis();
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.history_item, parent, false);
        // Id of the first required child view that is missing
        int missingId = R.id.book_name_history;
        // The three required child views are checked in order, and missingId moves forward only
        // after each check passes, so the exception names the first one that came back null. For
        // example, a layout without date_history reports that id.
        TextView bookName = (TextView) androidx.activity.n_2.B(view, R.id.book_name_history);
        if (bookName != null) {
            missingId = R.id.date_history;
            TextView date = (TextView) androidx.activity.n_2.B(view, R.id.date_history);
            if (date != null) {
                missingId = R.id.reg_layout_;
                LinearLayout button = (LinearLayout) androidx.activity.n_2.B(view, R.id.reg_layout_);
                if (button != null) {
                    return new HistoryHolder(new v4_2((CardView) view, bookName, date, button, 3));
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HistoryHolder holder = (HistoryHolder) viewHolder;
        ObHistoryItem item = items.get(position);
        // Names are resolved through the "KAM" version whatever version is selected, then stored
        // on the item so later binds of it skip the lookup.
        if (item.getBookName() == null) {
            item.setBookName(VerseRepository.getBook(VerseRepository.getVerseById(item.getVerseId(), "KAM").getBookId()).getEnglishName());
        }
        ((TextView) holder.binding.l).setText(item.getBookName());

        long date = item.getDateCreated();
        try {
            // An entry created two hours before openedAt gets text such as "2 hours ago"; if
            // formatting throws, the row shows "-" instead.
            CharSequence time = DateUtils.getRelativeTimeSpanString(date, openedAt, DateUtils.SECOND_IN_MILLIS);
            ((TextView) holder.binding.m).setText(time);
        } catch (Exception e) {
            ((TextView) holder.binding.m).setText("-");
        }


        ((LinearLayout) holder.binding.n).setOnClickListener(new ActionClickListener(this, 0, item));

    }

    @Override
    public int getItemCount() {
        // Reads the live list size, so code that replaces or changes items must notify the adapter
        // itself.
        return items.size();
    }


    public static final class HistoryHolder extends RecyclerView.ViewHolder {
        public final v4_2 binding;

        public HistoryHolder(v4_2 binding) {
            // Java requires the superclass constructor to run before fields are set, so the root
            // card view is obtained through a static helper.
            super(cardViewOf(binding));
            this.binding = binding;
        }

        private static CardView cardViewOf(v4_2 binding) {
            CardView cardView;
            switch (binding.j) {
                case 3: cardView = (CardView)binding.k; break;
                default: cardView = (CardView)binding.k;
            }

            return cardView;
        }
    }

}
