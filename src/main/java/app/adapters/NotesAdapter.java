/*
 * Lists saved notes as cards showing the title, body, relative modification time, preacher and
 * location, and highlights selected cards. The selection is kept in SelectableAdapter's position
 * map; this class only reads it while binding, so code that changes the selection must also
 * request rebinds of the affected rows. Taps and long presses go to the ChapterClickListener with
 * code 1 and the binding position.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.n_2;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.bible.util.AppUtils;
import app.zennolix.ChapterClickListener;
import icons.ColorPalette;
import app.ui.bindings.ItemLayoutBinding;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.user_models.ObNotesItem;

import java.util.ArrayList;
import java.util.List;

public final class NotesAdapter extends SelectableAdapter<NotesAdapter.NoteViewHolder> {
    /**
     * Not final, so the list can be replaced; getItemCount and onBindViewHolder read it directly,
     * and a replacement needs a notify call from the caller.
     */
    public List<ObNotesItem> notes;
    public final ChapterClickListener listener;
    /**
     * Picks the selected-card background: night_grey when true, primary_color otherwise.
     */
    public final boolean nightMode;
    public final ColorPalette colors = ColorPalette.PALETTE_C;

    public NotesAdapter(ChapterClickListener listener, ArrayList<ObNotesItem> notes, boolean nightMode) {
        super();
        this.listener = listener;
        this.notes = notes;
        this.nightMode = nightMode;
    }

    public static final class NoteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public final ChapterClickListener listener;
        public final ItemLayoutBinding binding;

        public NoteViewHolder(final ItemLayoutBinding root, final ChapterClickListener listener) {
            super(root.card);
            this.binding = root;
            this.listener = listener;
            root.root.setOnClickListener(this);
            root.root.setOnLongClickListener(this);
        }

        /**
         * getBindingAdapterPosition returns NO_POSITION (-1) during layout changes; it is passed
         * on unchecked.
         */
        @Override public void onClick(final View view) {
            if (listener != null) {
                listener.onItemClick("", 1, getBindingAdapterPosition());
            }
        }

        /**
         * The result tells the framework whether the long press was consumed; with no listener,
         * false lets the press go unhandled.
         */
        @Override public boolean onLongClick(final View v) {
            return listener != null && listener.onItemLongClick(1, getBindingAdapterPosition());
        }
    }

    /**
     * Checks seven required child views in order; the root must be a CardView for the cast in the
     * binding constructor.
     */
    @Override public NoteViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.note_row, parent, false);
        // tracks the view being looked up so a missing one is reported by its own id
        int viewId = R.id.imgsync;
        final AppCompatImageView imgsync = (AppCompatImageView)n_2.B(itemView, viewId);
        if (imgsync != null) {
            viewId = R.id.notepad;
            final LinearLayout notepad = (LinearLayout)n_2.B(itemView, viewId);
            if (notepad != null) {
                viewId = R.id.txt_location;
                final AppCompatTextView txtLocationView = (AppCompatTextView)n_2.B(itemView, viewId);
                if (txtLocationView != null) {
                    viewId = R.id.txt_note;
                    final TextView txtNoteView = (TextView)n_2.B(itemView, viewId);
                    if (txtNoteView != null) {
                        viewId = R.id.txt_note_date;
                        final TextView txtDateView = (TextView)n_2.B(itemView, viewId);
                        if (txtDateView != null) {
                            viewId = R.id.txt_preacher;
                            final AppCompatTextView txtpreacherView = (AppCompatTextView)n_2.B(itemView, viewId);
                            if (txtpreacherView != null) {
                                viewId = R.id.txt_title;
                                final TextView txtTitleView = (TextView)n_2.B(itemView, viewId);
                                if (txtTitleView != null) {
                                    final ItemLayoutBinding binding = new ItemLayoutBinding((CardView)itemView, imgsync, notepad, txtLocationView, txtNoteView, txtDateView, txtpreacherView, txtTitleView);
                                    return new NoteViewHolder(binding, listener);
                                }
                            }
                        }
                    }
                }
            }
        }
        final String resName = itemView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    /**
     * Preacher, location and date text use fixed palette indices 1, 2 and 6, so they have the same
     * colours on every row, unlike the icons in the book list, whose colour follows the row.
     */
    @Override public void onBindViewHolder(final NoteViewHolder holder, final int position) {
        final ObNotesItem item = notes.get(position);
        final ItemLayoutBinding binding = holder.binding;

        ((AppCompatTextView)binding.actionLayer).setTextColor(colors.getColor(1));
        ((AppCompatTextView)binding.selectLayer).setTextColor(colors.getColor(2));
        binding.verseText.setTextColor(colors.getColor(6));

        // A selected card gets the highlight background and a check icon; otherwise the sync icon
        // is restored and the background cleared to transparent (colour 0), which is needed
        // because holders are recycled.
        if (getSelectedPositions().contains(position)) {
            binding.root.setBackgroundResource(nightMode ? R.color.night_grey : R.color.primary_color);
            binding.icon.setVisibility(View.VISIBLE);
            binding.icon.setImageResource(R.drawable.ic_round_check_circle_24);
        } else {
            binding.icon.setImageResource(R.drawable.ic_round_sync_24);
            binding.root.setBackgroundColor(0);
        }

        binding.verseText.setText(AppUtils.relativeTime(item.getNoteDateModified()));
        String notestr = item.getNoteBody();
        binding.titleText.setText(notestr);
        // 8 and 0 are View.GONE and View.VISIBLE; this runs after the selection step, so the sync
        // flag alone sets the final icon visibility. Titles shorter than 2 characters fall back to
        // a numbered label, e.g. an empty title at position 4 shows "Note 5".
        binding.icon.setVisibility(item.isSynced() ? 8 : 0);
        ((TextView)binding.frame).setText(item.getNoteTitle().length() < 2 ? "Note "  + ((position + 1)): item.getNoteTitle());

        // Both branches set the text, so a recycled row never keeps the previous note's preacher
        // or location.
        if (item.getNotePreacher().equals("")) {
            ((AppCompatTextView)binding.actionLayer).setText("");
        } else {

            ((AppCompatTextView)binding.actionLayer).setText(item.getNotePreacher());
        }
        if (item.getNoteLocation().equals("")) {
            ((AppCompatTextView)binding.selectLayer).setText("");
        } else {
            ((AppCompatTextView)binding.selectLayer).setText(item.getNoteLocation());
        }
    }

    @Override public int getItemCount() {
        return notes.size();
    }
}
