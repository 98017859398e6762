/*
 * Lists notes below an extra first row that creates a new note, so adapter position p shows note p
 * - 1. Notes are held in a static list that each constructor clears and refills, so every instance
 * shares the list last passed in. A tap reports ("", 2, position) to the ChapterClickListener, and
 * the receiver has to treat 0 as the new-note row and subtract 1 for the others.
 */
package app.adapters;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.bindings.CustomListItemBinding;
import icons.BookIconDrawable;
import icons.ColorPalette;
import app.zennolix.ChapterClickListener;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.user_models.ObNotesItem;

import java.util.ArrayList;
import java.util.List;

public final class NotesAdapter2 extends RecyclerView.Adapter{
    public final ColorPalette colors =ColorPalette.SECONDARY;
    public final ChapterClickListener listener;
    /**
     * Static, so it is shared by all instances and holds the notes from the most recent
     * constructor call.
     */
    public static final ArrayList<ObNotesItem> notes =new ArrayList<>();
    
    public NotesAdapter2(List<ObNotesItem> ntes, ChapterClickListener listener){
        this.listener=listener;
        int size =ntes.size();
        notes.clear();
        // Entries are copied into the shared list, so later additions to or removals from the
        // caller's list are not seen here.
        notes.addAll(ntes);
    }
    
    public static final class NoteHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public final CustomListItemBinding binding;
        public final ChapterClickListener listener;
        
        public NoteHolder(CustomListItemBinding bind, ChapterClickListener listener){
            super((LinearLayout) bind.root);
            this.binding=bind;
            this.listener =listener;
            ((CardView) binding.customList).setOnClickListener(this);
        }
    
        @Override
        public void onClick(View v) {
            // This can be NO_POSITION (-1) while the layout is changing. The value is passed
            // through unchanged.
            int getPos = getBindingAdapterPosition();
        
            listener.onItemClick("", 2, getPos);
        }
    }
    
    @Override
    public NoteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CustomListItemBinding binding=CustomListItemBinding.inflate(LayoutInflater.from(parent.getContext()), (RecyclerView) parent);
        return new NoteHolder(binding, listener);
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        NoteHolder notesHolder =(NoteHolder) holder;
        
        
        BookIconDrawable.IconDrawableBuilder iconBuilder = new BookIconDrawable.IconDrawableBuilder();
        iconBuilder.round()
        ;
    
        // The label is the raw position, so the first note, at position 1, shows "1". Row 0
        // replaces this icon below.
        BookIconDrawable iconDrawable = iconBuilder.build(colors.getColor(position), String.valueOf(position));
        
        
        // The first row creates a new note; the others show the stored notes
        if (position ==0){
            ((TextView) notesHolder.binding.titleText).setText(R.string.new_note);
            ((TextView) notesHolder.binding.introText).setText(R.string.create_w);
            
            // The create row uses the first palette colour with a "~" label instead of a number.
            BookIconDrawable iconDrawable2 = iconBuilder.build(colors.getColor(0), "~");
    
            ((AppCompatImageView) notesHolder.binding.numberImage).setImageDrawable(iconDrawable2);
    
        } else {
            ObNotesItem item =notes.get(position - 1);
        
            String tOverview =   item.getNoteTitle();
            // Line-break tags are removed before HTML parsing, so the preview shows the body as
            // one run of text.
            String ntBody =item.getNoteBody().replace("<br>","");
            ((TextView) notesHolder.binding.titleText).setText(Html.fromHtml(tOverview));
            ((TextView) notesHolder.binding.introText).setText(Html.fromHtml(ntBody));
    
            ((AppCompatImageView) notesHolder.binding.numberImage).setImageDrawable(iconDrawable);
        }
        
    }
    
    @Override
    public int getItemCount(){
        // One more than the note count, for the create row; with no notes, only that row is shown.
        return notes.size() +1;
    }
}
