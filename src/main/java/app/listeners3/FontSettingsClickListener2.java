/*
 * Handles the font screen's buttons. Options 0 and 1 preview a verse style. Any other option
 * confirms: it saves changed font choices to shared preferences and closes the screen with a
 * result code. The number written to settings.fontStyle when previewing is the one the confirm
 * branch compares with initialFontStyle and stores, so it has to match the style resource that was
 * applied.
 */
package app.listeners3;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.core.FontSettings;

public final class FontSettingsClickListener2 implements View.OnClickListener {
  public final FontSettings settings;
  public final int option;

  public FontSettingsClickListener2(FontSettings settings, int option) {
    this.option = option;
    this.settings = settings;
  }

  @Override
  public void onClick(final View view) {
    switch (option) {
      case 0:
        // fontGroup1 is cleared before style 1 is applied, and fontStyle is set last so that a
        // later confirm sees the previewed style.
        settings.binding.fontGroup1.clearCheck();
        settings.binding.verseText.setTextAppearance(settings, R.style.VerseTextFont1);
        settings.fontStyle = 1;
        return;
      case 1:
        settings.binding.fontGroup2.clearCheck();
        settings.binding.verseText.setTextAppearance(settings, R.style.VerseTextFont5);
        settings.fontStyle = 5;
        return;
      default:
        // Nothing is written unless the style or the size differs from its starting value; in that
        // case the result is 245 with an empty intent.
        boolean changed = (settings.fontStyle != settings.initialFontStyle) ||
            (settings.fontSize != settings.initialFontSize);
        if (changed) {
          // Mode 0 stores the verse font, any other mode the note font
          if (settings.mode == 0) {
            // The slider is offset by 14, so a slider value of 4 saves a size of 18.0, and the
            // verse size keeps any fraction as a float.
            float size = settings.binding.sizeSlider.getValue() + 14.0F;
            SharedPreferences.Editor sizeEditor = settings.noteSettings.sharedPreferences.edit();
            sizeEditor.putFloat(settings.noteSettings.context.getResources()
                .getString(R.string.prefs_verse_font_size), size);
            sizeEditor.apply();
            SharedPreferences.Editor typeEditor = settings.noteSettings.sharedPreferences.edit();
            typeEditor.putInt(settings.noteSettings.context.getResources()
                .getString(R.string.prefs_verse_font), settings.fontStyle);
            typeEditor.apply();
          }
          else {
            // Here the sum is cast to int, so a slider value of 4.6 gives 18.6, which is saved as
            // 18.
            int size = (int) (settings.binding.sizeSlider.getValue() + 14.0F);
            SharedPreferences.Editor sizeEditor = settings.noteSettings.sharedPreferences.edit();
            sizeEditor.putInt(settings.noteSettings.context.getResources()
                .getString(R.string.prefs_notes_font_size), size);
            sizeEditor.apply();
            SharedPreferences.Editor typeEditor = settings.noteSettings.sharedPreferences.edit();
            typeEditor.putInt("NOTE_FONT_TYPE", settings.fontStyle);
            typeEditor.apply();
          }
          // The 248 result carries the extra AREA set to FONT.
          Intent data = new Intent();
          data.putExtra("AREA", "FONT");
          settings.setResult(248, data);
        }
        else {
          settings.setResult(245, new Intent());
          settings.finish();
        }
        settings.finish();
    }
  }
}
