/*
 * Handles taps on ShareImageActivity, with index picking one action. The actions are going back,
 * applying italic in the editor, setting styleIndex to 2 or 7, picking a color through setColor,
 * or switching color scheme. Case 5 gives white text on color2, and case 6 gives black text on
 * premium_color. Both scheme branches update textColor for refreshImage and recolor
 * binding.textView and binding.container, so the preview matches.
 */
package app.listeners3;

import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.core.ShareImageActivity;

public final class ShareImageClickListener
        implements View.OnClickListener
{
    public final int index;

    public final ShareImageActivity activity;

    public ShareImageClickListener (
            ShareImageActivity activity,
            int index
    ) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick (
            View view
    ){
        switch (index) {
            case 0:
                      int backCode = ShareImageActivity.REQUEST_CODE;

                      activity.onBackPressed();

                      break;
            case 1:
                      // The editor is enabled only for the setItalic call and disabled again right
                      // after, so typing stays off outside this call.
                      activity.binding.editor.setInputEnabled(Boolean.TRUE);
                      activity.binding.editor.setItalic();
                      activity.binding.editor.setInputEnabled(Boolean.FALSE);
                      break;
            case 2:
                      // styleIndex is set first, so refreshImage runs with the new value.
                      activity.styleIndex = 2;
                      activity.refreshImage();

                      break;
            case 3:
                      activity.styleIndex = 7;
                      activity.refreshImage();

                      break;
            case 4:
                      int highlightCode = ShareImageActivity.REQUEST_CODE;

                      // The color comes from the color_h22 string resource with 1 as the first
                      // argument, whereas the default branch passes 0 and a literal.
                      activity.setColor(
                              1,
                              activity.getString(R.string.color_h22)
                                );

                      break;
            case 5:
                      // Case 5 sets textColor and redraws before recoloring the views, while case
                      // 6 does the same steps in reverse order; both end with textColor, textView
                      // and container in agreement.
                      activity.textColor = "#ffffff";
                      activity.refreshImage();

                      activity.binding
                              .textView
                              .setTextColor(Color.WHITE);

                      activity.binding
                              .container
                              .setBackgroundColor(ContextCompat.getColor(
                              activity.getBaseContext(),
                              R.color.color2
                                      )
                                                 );

                      break;
            case 6:
                      activity.binding
                              .container
                              .setBackgroundColor(ContextCompat.getColor(
                              activity.getBaseContext(),
                              R.color.premium_color
                                                   )
                                                 );

                      activity.binding
                              .textView
                              .setTextColor(Color.BLACK);

                      activity.textColor = "#000000";
                      activity.refreshImage();
                      break;
            default:
                      // Every index above 6 lands here.
                      int textColorCode = ShareImageActivity.REQUEST_CODE;

                      activity.setColor(
                              0,
                              "#BF360C"
                             );

        }
    }
}
