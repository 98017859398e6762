package app.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.bindings.NotificationBinding;
import icons.ColorPalette;

import com.obsavan.mbivilia.R;

/**
 * Drives a fixed 13-row menu. Each position selects one of the string resources menu0 to menu12,
 * an icon and a palette colour. Row clicks go to ActionClickListener3 with action 0, which maps
 * the same positions to screens, so the three position mappings must stay in the same order.
 */
public final class MenuAdapter extends RecyclerView.Adapter{
    public final Context context;
    /**
     * Icon tints come from the PRIMARY palette, offset by 13 from the row position.
     */
    public final ColorPalette colors = ColorPalette.PRIMARY;
    
    public MenuAdapter(Context c) {
        this.context=c;
    }
    
    /**
     * The holder is an inner class so that it can reach its adapter, and through it the context
     * used to start screens.
     */
    public final class MenuHolder extends RecyclerView.ViewHolder{
        public final NotificationBinding binding;
        // Owning adapter, whose context starts the chosen menu screen
        public final MenuAdapter adapter = MenuAdapter.this;
        public MenuHolder(NotificationBinding b) {
            super((CardView) b.rootView);
            this.binding=b;
            ((CardView) binding.card).setOnClickListener(new ActionClickListener3(0, MenuHolder.this));
        }
    }
            
    @Override
    public MenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        NotificationBinding binding = NotificationBinding.inflate(inflater, (RecyclerView) parent);
        return new MenuHolder(binding);
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        MenuHolder menuHolder =(MenuHolder) holder;
    
        // All 13 strings are loaded on every bind, although the switch below keeps only one.
        final String dailyBreadTxt =context.getResources().getString(R.string.menu0);
        final String resRadioTxt =context.getResources().getString(R.string.menu1);
        final String paceTxt1 =context.getResources().getString(R.string.menu2);
        final String profileTxt4 =context.getResources().getString(R.string.menu3);
        final String notesTxt2 =context.getResources().getString(R.string.menu4);
        final String versionsTxt2 =context.getResources().getString(R.string.menu5);
        final String highlightsTxt2 =context.getResources().getString(R.string.menu6);
        final String bookmarksTxt3 =context.getResources().getString(R.string.menu7);
        final String favoritesTxt2 =context.getResources().getString(R.string.menu8);
        final String historyTxt1 =context.getResources().getString(R.string.menu9);
        final String aboutTxt =context.getResources().getString(R.string.menu10);
        final String settingsTxt1 =context.getResources().getString(R.string.menu11);
        final String contactTxt=context.getResources().getString(R.string.menu12);
    
        String menuTxt;
    
        // The default covers position 12, and any position above it.
        switch (pos){
            case 0: menuTxt =dailyBreadTxt;
                break;
        
            case 1: menuTxt =resRadioTxt;
                break;
        
            case 2: menuTxt =paceTxt1;
                break;
        
            case 3: menuTxt =profileTxt4;
                break;
        
            case 4: menuTxt =notesTxt2;
                break;
        
            case 5: menuTxt =versionsTxt2;
                break;
        
            case 6: menuTxt =highlightsTxt2;
                break;
        
            case 7: menuTxt =bookmarksTxt3;
                break;
        
            case 8: menuTxt =favoritesTxt2;
                break;
        
            case 9: menuTxt =historyTxt1;
                break;
        
            case 10: menuTxt =aboutTxt;
                break;
        
            case 11: menuTxt =settingsTxt1;
                break;
        
            default: menuTxt =contactTxt;
                break;
        }
    
        // Menu strings are "title|subtitle|..."
        String title =menuTxt.substring(0, menuTxt.indexOf("|"));
    
        // iconTxt is everything after the first "|", and subTitle is the text up to the next "|".
        // For example, "A|B|C" gives the title "A" and the subtitle "B". A string with fewer than
        // two bars makes indexOf return -1, and substring then throws
        // StringIndexOutOfBoundsException.
        String iconTxt =menuTxt.substring(menuTxt.indexOf("|") + 1);
    
        String subTitle =iconTxt.substring(0, iconTxt.indexOf("|"));
    
        // Position 0 uses palette colour 13 and position 12 uses colour 25.
        int pickedColor =colors.getColor(pos+13);
    
        ((TextView) menuHolder.binding.title).setText(title);
        ((TextView) menuHolder.binding.description).setText(subTitle);
    
        // Every case of the switch below assigns a drawable, so the zero starting value never
        // reaches the checks.
        int iconDrawable=0;
        switch(pos){
            case 0: iconDrawable= R.drawable.ic_baseline_lunch_dining_24;
                break;
            case 1: iconDrawable= R.drawable.ic_baseline_volume_up_24;
                break;
            case 2:iconDrawable= R.drawable.ic_baseline_vpn_key_24;
                break;
            case 3: iconDrawable=R.drawable.ic_account_circle_black_24dp;
                break;
            case 4: iconDrawable=R.drawable.ic_note_black_24dp;
                break;
            case 5: iconDrawable=R.drawable.ic_library_books_black_24dp;
                break;
            case 6: iconDrawable=R.drawable.ic_format_color_fill_black_24dp;
                break;
            case 7: iconDrawable=R.drawable.ic_bookmark_black_24dp;
                break;
            case 8: iconDrawable=R.drawable.ic_favorite_black_24dp;
                break;
            case 9: iconDrawable=R.drawable.ic_history_black_24dp;
                break;
            case 10: iconDrawable=R.drawable.ic_info_outline_black_24dp;
                break;
            case 11: iconDrawable=R.drawable.ic_round_settings_24;
                break;
            default: iconDrawable=R.drawable.ic_baseline_phone_24;
                break;
        }
    
        if (iconDrawable !=0){
            ((AppCompatImageView) menuHolder.binding.icon).setImageResource(iconDrawable);
        }
        if (iconDrawable !=0){
            ((AppCompatImageView) menuHolder.binding.icon).setImageResource(iconDrawable);
        }
        
        ((AppCompatImageView) menuHolder.binding.icon).setColorFilter(pickedColor, PorterDuff.Mode.SRC_IN);
    }



    
    @Override
    public int getItemCount() {return 13; }
    
}
