/*
 * Handles taps on the FontSettings screen: index 0 goes back, and index 1 and every higher index
 * each apply one fixed style to the verse preview. Each style branch clears a radio group,
 * restyles binding.verseText and records the style number in settings.fontStyle.
 */
package app.listeners3;

import android.view.View;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.core.FontSettings;

public final class FontSettingsClickListener
        implements View.OnClickListener
{
    public final int index;

    public final FontSettings settings;

    public FontSettingsClickListener (
            FontSettings settings,
            int index
    ) {
        this.index = index;
        this.settings = settings;
    }

    @Override
    public final void onClick (
            View view
    ){
        switch (index) {
            case 0:
                      int requestCode = FontSettings.REQUEST_CODE;
                      settings.onBackPressed();
                      break;
            case 1:
                        // Unchecks every button in fontGroup1, so none of them stays checked
                        // beside the chosen style.
                        settings.binding
                                .fontGroup1
                                .clearCheck();

                        // Uses the setTextAppearance(Context, int) overload, with the style taken
                        // from resources.
                        settings.binding
                                .verseText
                                .setTextAppearance(
                                        settings,
                                        R.style.VerseTextFont3
                                                  );

                        // fontStyle holds the number that matches the style resource, 3 for
                        // VerseTextFont3.
                        settings.fontStyle = 3;
                      break;
            default:
                        settings.binding
                                .fontGroup2
                                .clearCheck();

                        settings.binding
                                .verseText
                                .setTextAppearance(
                                        settings,
                                        R.style.VerseTextFont7
                                                  );

                        // Same steps with fontGroup2 and VerseTextFont7; for example, index 2 ends
                        // with fontStyle set to 7.
                        settings.fontStyle = 7;
        }
    }
}
