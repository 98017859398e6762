/*
 * One click handler styles the share image, and the mode fixed at construction picks the action.
 * Modes 0 and 1 set fonts font2 and font7, modes 2 and 3 set card and text colors, and any other
 * mode toggles underline. Each mode edits the activity's verseText, cardLayout and secondaryText
 * views directly, and the toggle shares the activity's htmlText with the italic and bold toggles.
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

public final class ShareImageUnderlineListener implements View.OnClickListener {
    public final int mode;
    public final ShareSimpleImageActivity activity;

    public ShareImageUnderlineListener(ShareSimpleImageActivity activity, int mode) {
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
                    // A font load failure is caught and dropped, leaving verseText's typeface
                    // unchanged.
                    Typeface tf = ResourcesCompat.getFont(act, R.font.font2);
                    act.binding.verseText.setTypeface(tf);
                } catch (Exception ignored) {
                }
            }
            case 1 -> {
                int i = ShareSimpleImageActivity.DEFAULT_INDEX;
                act.getClass();
                try {
                    Typeface tf = ResourcesCompat.getFont(act, R.font.font7);
                    act.binding.verseText.setTypeface(tf);
                } catch (Exception ignored) {
                }
            }
            case 2 -> {
                // Mode 2 pairs the color8 card with white text, while mode 3 pairs the
                // card_background color with black text.
                act.binding.cardLayout.setBackgroundColor(ContextCompat.getColor(act.getBaseContext(), R.color.color8));
                act.binding.verseText.setTextColor(ContextCompat.getColor(act.getBaseContext(), R.color.white));
                act.binding.secondaryText.setTextColor(Color.WHITE);
                act.binding.secondaryText.setTextColor(Color.WHITE);
            }
            case 3 -> {
                act.binding.cardLayout.setBackgroundColor(ContextCompat.getColor(act.getBaseContext(), R.color.card_background));
                act.binding.verseText.setTextColor(ContextCompat.getColor(act.getBaseContext(), R.color.black));
                act.binding.secondaryText.setTextColor(Color.BLACK);
            }
            default -> {
                if (act.isUnderlined) {
                    // Re-renders from htmlText with only the underline tag, so bold or italic
                    // rendered by the other toggles is replaced; e.g. turning underline on gives
                    // <u>htmlText</u>, turning it off gives plain htmlText.
                    act.binding.verseText.setText(Html.fromHtml(act.htmlText));
                    act.isUnderlined = false;
                } else {
                    act.binding.verseText.setText(Html.fromHtml("<u>" + act.htmlText + "</u>"));
                    act.isUnderlined = true;
                }
            }
        }
    }

}
