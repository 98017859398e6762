/*
 * Changes the share image's look by option. Options 0 and 1 pick styles 5 and 4, and option 3
 * passes a colour string to setColor. Options 2, 4 and above set white text on a fixed background
 * colour.
 */
package app.listeners3;

import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.core.ShareImageActivity;

public final class ShareImageBackgroundClickListener implements View.OnClickListener {
  public final ShareImageActivity activity;
  public final int option;

  public ShareImageBackgroundClickListener(final ShareImageActivity activity, int option) {
    this.option = option;
    this.activity = activity;
  }

  @Override
  public void onClick(final View v) {
    switch (option) {
      case 0:
        // Only styleIndex changes before refreshImage; textColor and the view colours stay as they
        // were.
        activity.styleIndex = 5;
        activity.refreshImage();
        return;
      case 1:
        activity.styleIndex = 4;
        activity.refreshImage();
        return;
      case 2:
        // textColor is set before refreshImage, and then the preview text and container are
        // recoloured. Case 4 and the default repeat this with color4 and bg_screen3 in place of
        // color6.
        activity.textColor = "#ffffff";
        activity.refreshImage();
        activity.binding.textView.setTextColor(Color.WHITE);
        activity.binding.container.setBackgroundColor(ContextCompat.getColor(activity.getBaseContext(), R.color.color6));
        return;
      case 3:
        // This passes 1 with a string-resource colour, unlike the 0 and fixed hex that
        // ShareImageStyleClickListener's default case passes.
        activity.setColor(1, activity.getString(R.string.color_h24));
        return;
      case 4:
        activity.textColor = "#ffffff";
        activity.refreshImage();
        activity.binding.textView.setTextColor(Color.WHITE);
        activity.binding.container.setBackgroundColor(ContextCompat.getColor(activity.getBaseContext(), R.color.color4));
        return;
      default:
        activity.textColor = "#ffffff";
        activity.refreshImage();
        activity.binding.textView.setTextColor(Color.WHITE);
        activity.binding.container.setBackgroundColor(ContextCompat.getColor(activity.getBaseContext(), R.color.bg_screen3));
    }
  }
}
