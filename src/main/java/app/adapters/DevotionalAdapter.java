/*
 * Shows a list of devotionals as cards. Each card has a round, numbered icon, a line of the form
 * "Day N Of YEAR - relative time", and the title with its intro. Binding reads the night-mode
 * preference from the "State" SharedPreferences to pick the number circle. Each holder reads the
 * verse-font preference once, when it is created. Tapping a card passes the adapter, code 0 and
 * that devotional to ActionClickListener2.
 */
package app.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.bindings.ItemsNormalBinding;
import icons.BookIconDrawable;
import icons.ColorPalette;
import app.bible.util.AppUtils;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.user_models.ObDevotional;

import java.text.MessageFormat;
import java.util.Calendar;
import java.util.List;

public final class DevotionalAdapter extends RecyclerView.Adapter{
    /**
     * Used for preferences and resources while binding, and passed to each new holder to style its
     * text.
     */
    public final Context context;
    /**
     * The backing list. Positions index it directly and getItemCount returns its size, so changes
     * to it need a RecyclerView notify call to show.
     */
    public List<ObDevotional> devotions;
    
    public DevotionalAdapter(Context context, List<ObDevotional> devotions){
        this.devotions= devotions;
        this.context = context;
    }
    @Override
    public DevotionalHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ItemsNormalBinding binding =ItemsNormalBinding.inflate(LayoutInflater.from(parent.getContext()), (RecyclerView) parent);
        return new DevotionalHolder(binding, context);
    }
    
    

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ObDevotional devotion = devotions.get(position);
        DevotionalHolder devotionalHolder= (DevotionalHolder) holder;
        
        // Icon colours come from the PRIMARY palette, chosen by row position.
        final ColorPalette chaptersColors = ColorPalette.PRIMARY;
        BookIconDrawable.IconDrawableBuilder iconBuilder = new BookIconDrawable.IconDrawableBuilder();
        iconBuilder.round()
        ;

        // Midnight of the devotional's day in the current year
        final Calendar dateNow = Calendar.getInstance();
        int curYear = dateNow.get(Calendar.YEAR);
    
        dateNow.set(Calendar.YEAR, curYear);
        dateNow.set(Calendar.HOUR_OF_DAY, 0);
        dateNow.set(Calendar.MINUTE, 0);
        dateNow.set(Calendar.SECOND, 0);
        dateNow.set(Calendar.YEAR, dateNow.get(Calendar.YEAR));
        // The devotional's day number sets the date within the current year; for example, day 32
        // gives February 1 at 00:00:00. MILLISECOND is never cleared, so the current millisecond
        // carries over.
        dateNow.set(Calendar.DAY_OF_YEAR, devotion.getDevotionalDay());
    
        // relativeTime receives the epoch milliseconds as a decimal string.
        String dateInMillis = String.valueOf(dateNow.getTimeInMillis());
        String time = AppUtils.relativeTime(dateInMillis);

        // Row numbers start at 1, so position 0 shows "1".
        int currentPosition = position+1;
        BookIconDrawable chapterNumIcon = iconBuilder.build(chaptersColors.getColor(position), String.valueOf(currentPosition));
        
        ((AppCompatImageView) devotionalHolder.binding.verseNumberImage).setImageDrawable(chapterNumIcon);
        devotionalHolder.binding.verseNumberText.setText(String.valueOf(currentPosition));
        
        // The year is passed as a string so MessageFormat prints it without a grouping separator.
        // A plain int would be formatted with one, for example 2,025 instead of 2025.
        String devotionalInfo = MessageFormat.format("Day {0} Of {1}  - {2}", devotion.getDevotionalDay(), "" + curYear, time);
        devotionalHolder.binding.bookTitleText.setText(devotionalInfo);
        
        String above_top_to_verse= devotion.getDevTitle();
        
        // An empty title shows the view_devotional placeholder. Otherwise the title and intro go
        // on two lines. getDevTitle must not return null, since equals is called on it.
        if (above_top_to_verse.equals("")){
            devotionalHolder.binding.verseText.setText(R.string.view_devotional);
        } else {
            devotionalHolder.binding.verseText.setText(MessageFormat.format("{0}\n{1}", devotion.getDevTitle(), devotion.getDevotionalIntro()));
            
        }
    
        ((AppCompatImageView) devotionalHolder.binding.selectedImage).setVisibility(View.GONE);

        // Holders are recycled, so the selection look is reset on every bind.
        devotionalHolder.binding.selectLayer.setBackgroundColor(Color.TRANSPARENT);

        SharedPreferences sharedPreferences = context.getSharedPreferences("State", Context.MODE_PRIVATE);
        // The preference defaults to false, so the light circle is used until night mode is saved.
        boolean isNightMode = sharedPreferences.getBoolean(context.getResources().getString(R.string.prefs_night_mode), false);
        int cirDrawable= isNightMode ?
                R.drawable.chap_num_cir_dark
                :
                R.drawable.chap_num_cir_light;
    
    
        devotionalHolder.binding.verseNumberText.setBackgroundResource(cirDrawable);
    
        // A new listener is created on each bind so that it carries the devotional now shown in
        // this row.
        devotionalHolder.binding.rootCard.setOnClickListener(new ActionClickListener2(this, 0, devotion));
        
    }
    

    public static final class DevotionalHolder extends RecyclerView.ViewHolder{
        public final ItemsNormalBinding binding;
    
        public DevotionalHolder(ItemsNormalBinding bind, Context context) {
            super(bind.rootCard);
            this.binding =bind;
            ((LinearLayout) binding.bookmarkLayer).setVisibility(View.GONE);
    
        // Text style follows the verse font chosen in the settings
        SharedPreferences sharedPreferences = context.getSharedPreferences("State", Context.MODE_PRIVATE);
        // The font number defaults to 5. Values outside 1 to 8 leave the layout's own text
        // appearance. Because this runs only when a holder is created, a later font change affects
        // only holders created after it.
        int modelNum = sharedPreferences.getInt(context.getResources().getString(R.string.prefs_verse_font), 5);
        switch (modelNum){
            case 1: binding.verseText.setTextAppearance(context, R.style.VerseTextFont1);
                break;
            case 2: binding.verseText.setTextAppearance(context, R.style.VerseTextFont2);
                break;
            case 3: binding.verseText.setTextAppearance(context, R.style.VerseTextFont3);
                break;
            case 4: binding.verseText.setTextAppearance(context, R.style.VerseTextFont4);
                break;
            case 5: binding.verseText.setTextAppearance(context, R.style.VerseTextFont5);
                break;
            case 6: binding.verseText.setTextAppearance(context, R.style.VerseTextFont6);
                break;
            case 7: binding.verseText.setTextAppearance(context, R.style.VerseTextFont7);
                break;
            case 8: binding.verseText.setTextAppearance(context, R.style.VerseTextFont8);
                break;
        }
    }
}

@Override
public int getItemCount() {
    return devotions.size();
}
}
