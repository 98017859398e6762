/*
 * Handles taps on TheSettings. Index 0 opens FontSettings with extra AREA = 1. Index 1 stores
 * DARK_MODE = 2, turns night mode on through NoteSettings and restarts the activity. Any other
 * index stores 1 under the prefs_book_lang string key. Every preference write goes through
 * NoteSettings.sharedPreferences.
 */
package app.listeners3;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.core.FontSettings;
import com.obsavan.mbivilia.core.TheSettings;
import app.zennolix.NoteSettings;

public final class SettingsClickListener2
        implements View.OnClickListener
{
    // Selects which settings action this listener performs
    public final int index;

    public final TheSettings settings;

    public SettingsClickListener2 (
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
            case  0:
                      int settingsCode = TheSettings.REQUEST_CODE;
                      Intent intent = new Intent(
                              settings,
                              FontSettings.class
                      );

                      // FontSettings is opened with AREA 1 here and with AREA 0 from
                      // ThemeSettingsClickListener.
                      intent.putExtra(
                              "AREA",
                              1
                      );

                      settings.startActivity(intent);

                      break;
            case  1:
                      NoteSettings noteSettings = settings.noteSettings;

                      SharedPreferences.Editor editor = noteSettings
                              .sharedPreferences
                              .edit();

                      editor.putInt(
                              "DARK_MODE",
                              2
                      );

                      // apply updates the in-memory preferences at once, so the new DARK_MODE
                      // value is visible to any read after the restart, even before the disk write
                      // ends.
                      editor.apply();
                      settings.noteSettings.setNightMode(true);
                      // The restart comes last, so the recreated screen is built after both the
                      // preference write and setNightMode(true).
                      settings.restartActivity();

                      break;
            default:
                      NoteSettings langSettings = settings.noteSettings;

                      SharedPreferences.Editor langEditor = langSettings
                              .sharedPreferences
                              .edit();

                      // The key is a string resource resolved through NoteSettings.context, not a
                      // literal, while the value written is always 1.
                      langEditor.putInt(
                              langSettings
                                      .context
                                      .getResources()
                                      .getString(R.string.prefs_book_lang),
                              1
                      );

                      langEditor.apply();
        }
    }
}
