/*
 * Previews one of two verse text styles on the font screen. Option 0 clears fontGroup1 and applies
 * style 2; any other option clears fontGroup2 and applies style 6. The number stored in fontStyle
 * matches the style resource, which FontSettingsClickListener2 compares with initialFontStyle and
 * saves.
 */
package app.listeners3;

import android.view.View;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.core.FontSettings;

public final class FontSizeOptionClickListener implements View.OnClickListener {
  public final FontSettings settings;
  public final int option;

  public FontSizeOptionClickListener(FontSettings settings, int option) {
    this.option = option;
    this.settings = settings;
  }

  @Override
  public void onClick(final View v) {
    switch (option) {
      case 0:
        settings.binding.fontGroup1.clearCheck();
        settings.binding.verseText.setTextAppearance(settings, R.style.VerseTextFont2);
        settings.fontStyle = 2;
        return;
      default:
        settings.binding.fontGroup2.clearCheck();
        settings.binding.verseText.setTextAppearance(settings, R.style.VerseTextFont6);
        settings.fontStyle = 6;
    }
  }

}
