/*
 * Writes one TheSettings preference per tap through NoteSettings.sharedPreferences. Index 0 sets
 * the boolean under the prefs_books_staggered string key to true, and any other index sets
 * DARK_MODE to 0. Neither branch calls setNightMode or restarts the activity, unlike the dark mode
 * branches of SettingsClickListener2 and ThemeSettingsClickListener.
 */
package app.listeners3;

import android.content.SharedPreferences;
import android.view.View;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.core.TheSettings;
import app.zennolix.NoteSettings;

public final class SettingsOptionClickListener
        implements View.OnClickListener
{
    public final int index;

    public final TheSettings settings;

    public SettingsOptionClickListener (
            TheSettings settings,
            int index
    ) {
        this.index = index;
        this.settings = settings;
    }

    @Override
    public final void onClick (
            View view
    ){
        switch (index) {
            case 0:
                      NoteSettings noteSettings = settings.noteSettings;
                      SharedPreferences.Editor editor = noteSettings
                              .sharedPreferences
                              .edit();

                      // The key comes from resources through noteSettings.context; only true is
                      // ever written, so this listener can turn the option on but never off.
                      String key = noteSettings.context
                              .getResources()
                              .getString(R.string.prefs_books_staggered);

                      editor.putBoolean(
                              key,
                              true
                                       );

                      editor.apply();
                      break;
            default:
                      NoteSettings modeSettings = settings.noteSettings;

                      SharedPreferences.Editor modeEditor = modeSettings
                              .sharedPreferences
                              .edit();

                      // The listeners shown write DARK_MODE as 0, 1 or 2; this branch writes 0.
                      modeEditor.putInt(
                              "DARK_MODE",
                              0
                              );

                      modeEditor.apply();
        }
    }
}
