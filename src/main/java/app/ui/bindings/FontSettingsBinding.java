/*
 * Keeps the font settings screen's toolbar, two radio groups, size slider and preview text as
 * final fields. Each is set once in the constructor from root and its id, and cast to its widget
 * type. inflate makes the layout with no parent, so the caller attaches root itself.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.slider.Slider;
import com.obsavan.mbivilia.R;

/**
 * Holds the views of activity_font_settings. fontGroup2 holds fonts 1 to 4 and fontGroup1 fonts
 * 5 to 8; verseText previews the choice.
 */
public final class FontSettingsBinding {
  public final LinearLayout root;
  public final Toolbar toolbar;
  /**
   * A RadioGroup keeps choices exclusive only among its own buttons, so both groups can each show
   * a checked font at once unless the screen clears the other group.
   */
  public final RadioGroup fontGroup1;
  public final RadioGroup fontGroup2;
  public final Slider sizeSlider;
  public final TextView verseText;

  public FontSettingsBinding(LinearLayout root) {
    this.root = root;
    this.toolbar = (Toolbar) androidx.activity.n_2.B(root, R.id.tlb_font);
    this.fontGroup1 = (RadioGroup) androidx.activity.n_2.B(root, R.id.font_group1);
    this.fontGroup2 = (RadioGroup) androidx.activity.n_2.B(root, R.id.font_group2);
    this.sizeSlider = (Slider) androidx.activity.n_2.B(root, R.id.size_slider);
    this.verseText = (TextView) androidx.activity.n_2.B(root, R.id.font_preview);
  }

  public static FontSettingsBinding inflate(LayoutInflater inflater) {
    // The cast requires the layout's top view to be a LinearLayout; any other root type throws
    // ClassCastException here.
    return new FontSettingsBinding((LinearLayout) inflater.inflate(R.layout.activity_font_settings, null, false));
  }
}
