/*
 * Forwards a click to ActOnVerse.applyColor with a fixed pair of arguments, chosen by the index
 * given at construction. Indexes 0 and 1 pass 0 as the first argument, while index 2 and every
 * other value pass 1.
 */
package app.listeners3;

import android.view.View;

import com.obsavan.mbivilia.core.ActOnVerse;

public final class ColorPickListener
        implements View.OnClickListener
{
    /**
     * Picks the applyColor call in onClick; any value other than 0, 1 or 2 takes the default
     * branch.
     */
    public final int index;

    public final ActOnVerse verse;

    public ColorPickListener (
            ActOnVerse verse,
            int index
    ) {
        this.index = index;
        this.verse = verse;
    }

    @Override
    public final void onClick (
            View view
    ){
        // For example, index 5 reaches default and calls applyColor(1, "#C6FF01"), the same as
        // index 3 would.
        switch (index) {
            case 0: {
                      verse.applyColor(
                              0,
                              "#880E4F"
                             );
                      break;
            }
            case 1: {
                      verse.applyColor(
                                 0,
                                 "#3385FF"
                                               );
                      break;
            }
            case 2: {
                      verse.applyColor(
                                 1,
                                 "#FFAB92"
                                               );
                      break;
            }
            default: {
                      verse.applyColor(
                                 1,
                                 "#C6FF01"
                                               );
            }
        }
    }
}
