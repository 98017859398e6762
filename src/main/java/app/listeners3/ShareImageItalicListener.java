/*
 * One click handler styles the share image, and the mode fixed at construction picks the action.
 * Modes 0 and 1 set fonts font1 and font6, modes 2 and 3 set card and text colors, and any other
 * mode toggles italic. Each mode edits the activity's verseText, cardLayout and secondaryText
 * views directly, and the toggle shares the activity's htmlText with the bold and underline
 * toggles.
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

public final class ShareImageItalicListener implements View.OnClickListener {
    public final int mode;
    public final ShareSimpleImageActivity activity;

    public ShareImageItalicListener(ShareSimpleImageActivity activity, int mode) {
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
                    // If the font fails to load, the exception is swallowed and verseText keeps
                    // its current typeface.
                    Typeface tf = ResourcesCompat.getFont(act, R.font.font1);
                    act.binding.verseText.setTypeface(tf);
                } catch (Exception ignored) {
                }
            }
            case 1 -> {
                int i = ShareSimpleImageActivity.DEFAULT_INDEX;
                act.getClass();
                try {
                    Typeface tf = ResourcesCompat.getFont(act, R.font.font6);
                    act.binding.verseText.setTypeface(tf);
                } catch (Exception ignored) {
                }
            }
            case 2 -> {
                // Mode 2 pairs the color2 card with white text, while mode 3 pairs the
                // premium_color card with black text, both read through the base context.
                act.binding.cardLayout.setBackgroundColor(ContextCompat.getColor(act.getBaseContext(), R.color.color2));
                act.binding.verseText.setTextColor(ContextCompat.getColor(act.getBaseContext(), R.color.white));
                act.binding.secondaryText.setTextColor(Color.WHITE);
            }
            case 3 -> {
                act.binding.cardLayout.setBackgroundColor(ContextCompat.getColor(act.getBaseContext(), R.color.premium_color));
                act.binding.verseText.setTextColor(ContextCompat.getColor(act.getBaseContext(), R.color.black));
                act.binding.secondaryText.setTextColor(Color.BLACK);
            }
            default -> {
                if (act.isItalic) {
                    // The toggle re-renders from htmlText with only its own tag, so text styled by
                    // the bold or underline toggle is replaced; e.g. turning italic on gives
                    // <i>htmlText</i>, turning it off gives plain htmlText.
                    act.binding.verseText.setText(Html.fromHtml(act.htmlText));
                    act.isItalic = false;
                } else {
                    act.binding.verseText.setText(Html.fromHtml("<i>" + act.htmlText + "</i>"));
                    act.isItalic = true;
                }
            }
        }
    }

}
