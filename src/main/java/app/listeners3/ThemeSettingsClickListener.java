/*
 * Handles two taps on TheSettings. Index 0 opens FontSettings with extra AREA = 0. Any other index
 * stores DARK_MODE = 1, turns night mode off through NoteSettings and restarts the activity. It is
 * the counterpart of SettingsClickListener2, which sends AREA = 1 and stores DARK_MODE = 2 with
 * night mode on.
 */
package app.listeners3;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.obsavan.mbivilia.core.FontSettings;
import com.obsavan.mbivilia.core.TheSettings;
import app.zennolix.NoteSettings;

public final class ThemeSettingsClickListener
        implements View.OnClickListener
{
    public final int index;

    public final TheSettings settings;

    public ThemeSettingsClickListener (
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
                      int settingsCode = TheSettings.REQUEST_CODE;
                      Intent intent = new Intent(
                              settings,
                              FontSettings.class
                      );

                      intent.putExtra(
                              "AREA",
                              0
                      );

                      settings.startActivity(intent);
                      break;
            default:
                      NoteSettings noteSettings = settings.noteSettings;

                      SharedPreferences.Editor editor = noteSettings
                              .sharedPreferences
                              .edit();

                      editor.putInt(
                              "DARK_MODE",
                              1
                      );

                      // apply updates the in-memory preferences at once and writes to disk later,
                      // so the value is readable after the restart.
                      editor.apply();
                      settings.noteSettings.setNightMode(false);
                      // The restart runs last, so the recreated screen is built after both the
                      // preference write and setNightMode(false).
                      settings.restartActivity();
        }
    }
}
