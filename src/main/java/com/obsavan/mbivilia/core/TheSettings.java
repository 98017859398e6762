/*
 * Builds the settings screen by reading three stored values, checking the radio button that
 * matches each one, and attaching a listener to every button. Each listener gets this activity and
 * an int kind, so a tap's action is set by the listener class and the kind together. The same
 * class recurs with different kinds, such as SettingsClickListener with 0 for the toolbar and 1
 * for the list layout. restartActivity and applyTheme turn the stored DARK_MODE value into
 * AppCompat's night mode and recreate the screen so the change shows.
 */
package com.obsavan.mbivilia.core;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import com.obsavan.mbivilia.R;

import app.listeners3.SettingsClickListener;
import app.listeners3.SettingsClickListener2;
import app.listeners3.SettingsOptionClickListener;
import app.listeners3.ThemeSettingsClickListener;
import app.zennolix.NoteSettings;

/**
 * Settings: books layout (list or staggered grid), book-name language, theme (system, light, dark)
 * and the verse and note fonts. Each choice is stored in "State" when tapped.
 */
public class TheSettings extends AppCompatActivity {
    public static final int REQUEST_CODE = 0;
    /**
     * Created in onCreate. Its sharedPreferences is the only store this class reads, so
     * restartActivity needs onCreate to have run first.
     */
    public NoteSettings noteSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_the_settings);
        noteSettings = new NoteSettings(this);

        ((Toolbar) findViewById(R.id.tlb_settings)).setNavigationOnClickListener(new SettingsClickListener(this, 0));
        RadioButton booksList = findViewById(R.id.rb_books_list);
        RadioButton booksGrid = findViewById(R.id.rb_books_grid);
        RadioButton langKamba = findViewById(R.id.rb_lang_kamba);
        RadioButton langEnglish = findViewById(R.id.rb_lang_english);
        RadioButton themeSystem = findViewById(R.id.rb_theme_system);
        RadioButton themeLight = findViewById(R.id.rb_theme_light);
        RadioButton themeDark = findViewById(R.id.rb_theme_dark);

        // The same keys and defaults BookAdapter and Welcome read.
        boolean staggered = noteSettings.sharedPreferences.getBoolean(getString(R.string.prefs_books_staggered), true);
        // 0 checks Kamba; any other value, such as 1 or 5, checks English.
        int language = noteSettings.sharedPreferences.getInt(getString(R.string.prefs_book_lang), 0);
        // 0 checks System, 1 checks Light, and every other value checks Dark.
        int darkMode = noteSettings.sharedPreferences.getInt("DARK_MODE", Welcome.DEFAULT_MODE);
        (staggered ? booksGrid : booksList).setChecked(true);
        (language == 0 ? langKamba : langEnglish).setChecked(true);
        (darkMode == 0 ? themeSystem : darkMode == 1 ? themeLight : themeDark).setChecked(true);

        booksList.setOnClickListener(new SettingsClickListener(this, 1));
        booksGrid.setOnClickListener(new SettingsOptionClickListener(this, 0));
        langKamba.setOnClickListener(new SettingsClickListener(this, 2));
        langEnglish.setOnClickListener(new SettingsClickListener2(this, 2));
        themeSystem.setOnClickListener(new SettingsOptionClickListener(this, 1));
        themeLight.setOnClickListener(new ThemeSettingsClickListener(this, 1));
        themeDark.setOnClickListener(new SettingsClickListener2(this, 1));
        findViewById(R.id.btn_verse_font).setOnClickListener(new ThemeSettingsClickListener(this, 0));
        findViewById(R.id.btn_notes_font).setOnClickListener(new SettingsClickListener2(this, 0));
    }

    /** Applies the stored theme and reopens this screen. */
    public final void restartActivity() {
        // The night mode is set before finish and startActivity so the new instance is built under
        // it; setDefaultNightMode applies to the whole app.
        applyTheme(noteSettings.sharedPreferences);
        finish();
        // Restarting with getIntent keeps the extras this screen was opened with.
        startActivity(getIntent());
    }

    /** Applies the stored theme: DARK_MODE 1 light, 2 dark, 0 the system's. */
    public static void applyTheme(SharedPreferences state) {
        int darkMode = state.getInt("DARK_MODE", Welcome.DEFAULT_MODE);
        // Only 1 and 2 force a mode; 0, or any other stored number such as 3, follows the system.
        AppCompatDelegate.setDefaultNightMode(darkMode == 1 ? AppCompatDelegate.MODE_NIGHT_NO
                : darkMode == 2 ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }
}
