/*
 * Handles buttons on the simple share screen by option: saving after a storage permission check,
 * two typefaces for the verse text, and two white-text card colour themes.
 */
package app.listeners3;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.res.ResourcesCompat;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.core.ShareSimpleImageActivity;

public final class ShareSimpleImageClickListener implements View.OnClickListener {
  public final ShareSimpleImageActivity activity;
  public final int option;

  public ShareSimpleImageClickListener(final ShareSimpleImageActivity activity, int option) {
    this.option = option;
    this.activity = activity;
  }

  @Override
  public void onClick(final View view) {
    switch(option) {
      case 0:
        // Ask for storage permission first, save once it is granted
        if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
          // Reached when checkSelfPermission did not return 0, the granted value. The request uses
          // code 100, whose answer goes to the activity's permission result callback, and nothing
          // is saved on this click.
          ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 100);
        } else {
          activity.saveImage();
        }
        return;
      case 1:
        // getFont can throw if the font cannot be loaded. The exception is dropped and the verse
        // text keeps its current typeface. Options 1 and 2 differ only in the font resource.
        try {
          Typeface typeface = ResourcesCompat.getFont(activity, R.font.font3);
          activity.binding.verseText.setTypeface(typeface);
        } catch (Exception ignored) { }
        return;
      case 2:
          try {
            Typeface typeface = ResourcesCompat.getFont(activity, R.font.font8);
            activity.binding.verseText.setTypeface(typeface);
          } catch (Exception ignored) { }
          return;
      case 3:
        // Case 3 and the default both set white verse and secondary text. They differ only in card
        // colour: color4 here and bg_screen3 in the default.
        activity.binding.verseText.setTextColor(ContextCompat.getColor(activity.getBaseContext(), R.color.white));
        activity.binding.cardLayout.setBackgroundColor(ContextCompat.getColor(activity.getBaseContext(), R.color.color4));
        activity.binding.secondaryText.setTextColor(Color.WHITE);
        return;
      default:
        activity.binding.cardLayout.setBackgroundColor(ContextCompat.getColor(activity.getBaseContext(), R.color.bg_screen3));
        activity.binding.verseText.setTextColor(ContextCompat.getColor(activity.getBaseContext(), R.color.white));
        activity.binding.secondaryText.setTextColor(Color.WHITE);
    }
  }
}
