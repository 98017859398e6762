/*
 * Handles share-image buttons by option: bold formatting, styles 1 and 6, colours through
 * setColor, and a white-on-color9 theme.
 */
package app.listeners3;

import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.core.ShareImageActivity;

public final class ShareImageStyleClickListener implements View.OnClickListener {
  public final ShareImageActivity activity;
  public final int option;

  public ShareImageStyleClickListener(final ShareImageActivity activity, int option) {
    this.option = option;
    this.activity = activity;
  }

  @Override
  public void onClick(final View v) {
    switch (option) {
      case 0:
        // Bold runs with editor input enabled only for the call, leaves it disabled afterwards,
        // and refreshes nothing else.
        activity.binding.editor.setInputEnabled(true);
        activity.binding.editor.setBold();
        activity.binding.editor.setInputEnabled(false);
        return;
      case 1:
        activity.styleIndex = 1;
        activity.refreshImage();
        return;
      case 2:
        activity.styleIndex = 6;
        activity.refreshImage();
        return;
      case 3:
        // Options 3 and 4 pass 1 with a string-resource colour, while the default passes 0 with
        // the fixed hex "#006064".
        activity.setColor(1, activity.getString(R.string.color_bk_h21));
        return;
      case 4:
        activity.setColor(1, activity.getString(R.string.color_h25));
        return;
      case 5:
        // textColor is set before refreshImage, and the views are recoloured afterwards.
        activity.textColor = "#ffffff";
        activity.refreshImage();
        activity.binding.textView.setTextColor(Color.WHITE);
        activity.binding.container.setBackgroundColor(ContextCompat.getColor(activity.getBaseContext(), R.color.color9));
        return;
      default:
        activity.setColor(0, "#006064");
    }
  }
}
