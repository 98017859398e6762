/*
 * Reads and writes a few values in the "State" SharedPreferences file, the same file App opens for
 * the theme. Most keys come from string resources, so their text lives there, while COLORED_ICONS
 * and LoadNotes are literal. The setters use apply, which updates memory at once and writes to
 * disk in the background.
 */
package app.zennolix;

import android.content.Context;
import android.content.SharedPreferences;

import com.obsavan.mbivilia.R;

/**
 * The app's "State" preferences: current Bible version, night mode, note font size and the
 * notes-list reload flag.
 */
public class NoteSettings {
    public final Context context;
    public final SharedPreferences sharedPreferences;

    public NoteSettings(Context context) {
        this.context = context;
        // MODE_PRIVATE keeps the file readable only by this app.
        this.sharedPreferences = context.getSharedPreferences("State", Context.MODE_PRIVATE);
    }

    /** Code of the version being read; "KAM" until another is chosen. */
    public String getBibleVersion() {
        return sharedPreferences.getString(context.getResources().getString(R.string.prefs_cur_version), "KAM");
    }

    public boolean isNightMode() {
        return sharedPreferences.getBoolean(context.getResources().getString(R.string.prefs_night_mode), false);
    }

    public void setNightMode(boolean nightMode) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(context.getResources().getString(R.string.prefs_night_mode), nightMode);
        editor.apply();
    }

    /** Whether the highlight buttons show their own colours; on unless turned off. */
    public boolean isColoredIcons() {
        return sharedPreferences.getBoolean("COLORED_ICONS", true);
    }

    public int getNoteFontSize() {
        // 16 is returned until a size has been stored under the resource key.
        return sharedPreferences.getInt(context.getResources().getString(R.string.prefs_notes_font_size), 16);
    }

    /** Asks the notes list to reload when it is shown again. */
    public void setLoadNotes(boolean loadNotes) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("LoadNotes", loadNotes);
        editor.apply();
    }
}
