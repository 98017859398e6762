/*
 * Mirrors the font size slider onto the preview text and records the size in fontSize, which is
 * used to decide whether anything is saved.
 */
package app.listeners3;

import com.google.android.material.slider.Slider;
import com.obsavan.mbivilia.core.FontSettings;

public final class FontSizeSliderListener implements Slider.OnChangeListener {

  public final FontSettings settings;

  public FontSizeSliderListener(FontSettings settings) {
    this.settings = settings;
  }

  @Override
  public void onValueChange(Slider component, float value, boolean fromUser) {
    Slider slider = (Slider) component;
    // The value is offset by 14 and truncated, so 3.7 gives 17.0, which setTextSize treats as
    // scaled pixels.
    float size = (int) (value + 14.0F);
    settings.binding.verseText.setTextSize(size);
    settings.fontSize = size;
  }
}
