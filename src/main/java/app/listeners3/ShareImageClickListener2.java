/*
 * Handles share-image buttons by option: saving, underline, styles 3 and 8, a colour through
 * setColor, and two background themes. The cases are written out of numeric order, but the switch
 * matches by value, so their order has no effect.
 */
package app.listeners3;

import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.core.ShareImageActivity;

public final class ShareImageClickListener2 implements View.OnClickListener {
  public final ShareImageActivity activity;
  public final int option;

  public ShareImageClickListener2(final ShareImageActivity activity, int option) {
    this.option = option;
    this.activity = activity;
  }

  @Override
  public void onClick(final View v) {
    switch(option) {
      case 2:
        activity.styleIndex = 3;
        activity.refreshImage();
        return;
      case 3:
        activity.styleIndex = 8;
        activity.refreshImage();
        return;
      case 0:
        // Ask for storage permission first, save once it is granted
        if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
          // Reached when checkSelfPermission did not return 0, the granted value. The request uses
          // code 100, and its answer comes back through the activity's permission result callback;
          // saveImage runs on this click only when permission is already granted.
          ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 100);
        } else {
          activity.saveImage();
        }
        return;
      case 1:
        // Underline runs with editor input enabled only for the call and leaves it disabled
        // afterwards.
        activity.binding.editor.setInputEnabled(true);
        activity.binding.editor.setUnderline();
        activity.binding.editor.setInputEnabled(false);
        return;
      case 4:
        activity.setColor(1, activity.getString(R.string.color_h23));
        return;
      case 5:
        activity.textColor = "#ffffff";
        activity.refreshImage();
        activity.binding.textView.setTextColor(Color.WHITE);
        activity.binding.container.setBackgroundColor(ContextCompat.getColor(activity.getBaseContext(), R.color.color8));
        return;
      // The default is the only case here that sets black text on the card background. It
      // recolours the views before setting textColor and calling refreshImage, which is the
      // reverse of case 5.
      default:
        activity.binding.container.setBackgroundColor(ContextCompat.getColor(
            activity.getBaseContext(), R.color.background_card));
        activity.binding.textView.setTextColor(Color.BLACK);
        activity.textColor = "#000000";
        activity.refreshImage();
    }
  }
}
