/*
 * Lets the user preview and choose a font and size for the verses or the notes. onCreate reads the
 * current values for the area given by the AREA extra, keeps them as the initial pair, and sets
 * the slider and preview text. It also checks the radio button of the stored font and hands the
 * eight font buttons and the save button to listener classes that each get this activity and an
 * index.
 */
package com.obsavan.mbivilia.core;

import android.os.Bundle;
import android.widget.RadioButton;

import com.obsavan.mbivilia.R;

import app.listeners3.FontSettingsClickListener;
import app.listeners3.FontSettingsClickListener2;
import app.listeners3.FontSizeOptionClickListener;
import app.listeners3.FontSizeSliderListener;
import app.listeners3.FontTypeClickListener;
import app.support.BaseActivity;
import app.ui.bindings.FontSettingsBinding;
import app.zennolix.NoteSettings;

/**
 * Picks the font (styles VerseTextFont1..8) and size of the verses (AREA 0) or of the notes
 * (AREA 1) with a preview. Saving returns 248 with AREA "FONT" when something changed, else 245.
 */
public class FontSettings extends BaseActivity {
    public static final int REQUEST_CODE = 0;
    private static final int[] FONT_BUTTONS = {R.id.font_1, R.id.font_2, R.id.font_3, R.id.font_4,
            R.id.font_5, R.id.font_6, R.id.font_7, R.id.font_8};
    private static final int[] FONT_STYLES = {R.style.VerseTextFont1, R.style.VerseTextFont2, R.style.VerseTextFont3,
            R.style.VerseTextFont4, R.style.VerseTextFont5, R.style.VerseTextFont6, R.style.VerseTextFont7,
            R.style.VerseTextFont8};

    public FontSettingsBinding binding;
    public NoteSettings noteSettings;
    public int mode;
    /**
     * Styles run from 1 to 8 and index FONT_STYLES and FONT_BUTTONS after one is subtracted; the
     * initial pair records the state when the screen opened.
     */
    public int fontStyle, initialFontStyle;
    public float fontSize, initialFontSize;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FontSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        binding.toolbar.setNavigationOnClickListener(new FontSettingsClickListener(this, 0));

        noteSettings = new NoteSettings(this);
        // Any AREA other than 0 is treated as the note area.
        mode = getIntent().getIntExtra("AREA", 0);
        if (mode == 0) {
            // getFloat throws when the stored value has another type; the catch then uses 18 sp,
            // while a missing value gets the 16 sp default.
            try {
                fontSize = noteSettings.sharedPreferences.getFloat(getString(R.string.prefs_verse_font_size), 16f);
            } catch (Exception e) {
                fontSize = 18f;
            }
            // Default style 5 when unset; the note font type uses a literal key, while the verse
            // font uses a string resource.
            fontStyle = noteSettings.sharedPreferences.getInt(getString(R.string.prefs_verse_font), 5);
        } else {
            fontSize = noteSettings.getNoteFontSize();
            fontStyle = noteSettings.sharedPreferences.getInt("NOTE_FONT_TYPE", 5);
        }
        initialFontSize = fontSize;
        initialFontStyle = fontStyle;

        // The slider holds the size less 14 sp.
        binding.sizeSlider.setValue(Math.round(fontSize) - 14);
        // The listener is added after setValue, so the initial value is not reported as a change;
        // e.g. 16 sp gives slider value 2, and 15.6 rounds to the same.
        binding.sizeSlider.addOnChangeListener(new FontSizeSliderListener(this));
        binding.verseText.setTextSize(fontSize);
        // A stored style outside 1..8 leaves the preview in its layout style with no button
        // checked.
        if (fontStyle >= 1 && fontStyle <= 8) {
            binding.verseText.setTextAppearance(this, FONT_STYLES[fontStyle - 1]);
            ((RadioButton) findViewById(FONT_BUTTONS[fontStyle - 1])).setChecked(true);
        }

        findViewById(R.id.font_1).setOnClickListener(new FontSettingsClickListener2(this, 0));
        findViewById(R.id.font_2).setOnClickListener(new FontSizeOptionClickListener(this, 0));
        findViewById(R.id.font_3).setOnClickListener(new FontSettingsClickListener(this, 1));
        findViewById(R.id.font_4).setOnClickListener(new FontTypeClickListener(this, 0));
        findViewById(R.id.font_5).setOnClickListener(new FontSettingsClickListener2(this, 1));
        findViewById(R.id.font_6).setOnClickListener(new FontSizeOptionClickListener(this, 1));
        findViewById(R.id.font_7).setOnClickListener(new FontSettingsClickListener(this, 2));
        findViewById(R.id.font_8).setOnClickListener(new FontTypeClickListener(this, 1));
        // Save shares FontSettingsClickListener2 with font_1 and font_5 and is told apart by index
        // 2.
        findViewById(R.id.font_save).setOnClickListener(new FontSettingsClickListener2(this, 2));
    }
}
