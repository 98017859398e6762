/*
 * Sets one of two preview styles. Option 0 clears fontGroup1 and applies style 4; any other option
 * clears fontGroup2 and applies style 8. fontStyle is assigned after the appearance change and
 * uses the same number as the style resource, which the confirm step compares and saves.
 */
package app.listeners3;

import android.view.View;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.core.FontSettings;

public final class FontTypeClickListener implements View.OnClickListener {
  public final FontSettings settings;
  public final int option;

  public FontTypeClickListener(final FontSettings settings, int option) {
    this.option = option;
    this.settings = settings;
  }

  @Override
  public void onClick(final View v) {
    switch (option) {
      case 0:
        settings.binding.fontGroup1.clearCheck();
        settings.binding.verseText.setTextAppearance(settings, R.style.VerseTextFont4);
        settings.fontStyle = 4;
        return;
      default:
        settings.binding.fontGroup2.clearCheck();
        settings.binding.verseText.setTextAppearance(settings, R.style.VerseTextFont8);
        settings.fontStyle = 8;
    }
  }

}
