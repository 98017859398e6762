/*
 * One click handler styles the share image, and the mode fixed at construction picks the action.
 * Modes 0 and 1 set fonts font4 and font5, modes 2 and 3 set card and text colors, and any other
 * mode toggles bold. Each mode edits the activity's verseText, cardLayout and secondaryText views
 * directly, and the toggle shares the activity's htmlText with the italic and underline toggles.
 */
package app.listeners3;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.core.ShareSimpleImageActivity;

public final class ShareImageTextStyleListener implements View.OnClickListener {
    public final int mode;
    public final ShareSimpleImageActivity activity;

    public ShareImageTextStyleListener(ShareSimpleImageActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShareSimpleImageActivity act = activity;
        switch (mode) {
            case 0 -> {
                int i = ShareSimpleImageActivity.DEFAULT_INDEX;
                act.getClass();
                try {
                    // A font that fails to load is ignored, and verseText keeps the typeface it
                    // had.
                    Typeface tf = ResourcesCompat.getFont(act, R.font.font4);
                    act.binding.verseText.setTypeface(tf);
                } catch (Exception ignored) {
                }
            }
            case 1 -> {
                int i = ShareSimpleImageActivity.DEFAULT_INDEX;
                act.getClass();
                try {
                    Typeface tf = ResourcesCompat.getFont(act, R.font.font5);
                    act.binding.verseText.setTypeface(tf);
                } catch (Exception ignored) {
                }
            }
            case 2 -> {
                // Modes 2 and 3 both use white text, on the color6 and color9 cards respectively,
                // with colors read through the base context.
                act.binding.cardLayout.setBackgroundColor(ContextCompat.getColor(act.getBaseContext(), R.color.color6));
                act.binding.verseText.setTextColor(ContextCompat.getColor(act.getBaseContext(), R.color.white));
                act.binding.secondaryText.setTextColor(Color.WHITE);
            }
            case 3 -> {
                act.binding.cardLayout.setBackgroundColor(ContextCompat.getColor(act.getBaseContext(), R.color.color9));
                act.binding.verseText.setTextColor(ContextCompat.getColor(act.getBaseContext(), R.color.white));
                act.binding.secondaryText.setTextColor(Color.WHITE);
            }
            default -> {
                if (act.isBold) {
                    // Re-renders from htmlText with only the bold tag, so italic or underline
                    // rendered by the other toggles is replaced; e.g. turning bold on gives
                    // <b>htmlText</b>, turning it off gives plain htmlText.
                    act.binding.verseText.setText(Html.fromHtml(act.htmlText));
                    act.isBold = false;
                } else {
                    act.binding.verseText.setText(Html.fromHtml("<b>" + act.htmlText + "</b>"));
                    act.isBold = true;
                }
            }
        }
    }

}
