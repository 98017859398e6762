/*
 * Pages devotionals into ActivityDevotionals as its list scrolls. Each load-more callback sets
 * activity.offset, appends the page that AppUtils.devotionalsForDay returns and calls
 * showDevotionals.
 */
package app.listeners3;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.bible.util.AppUtils;
import app.ui.EndlessScrollListener;
import com.obsavan.mbivilia.core.ActivityDevotionals;

public final class DevotionalsScrollListener
        extends EndlessScrollListener
{
    /**
     * The activity whose devotionals, totalDevotionals and offset this listener reads and writes.
     */
    public final ActivityDevotionals activity;
    public DevotionalsScrollListener (
            ActivityDevotionals activity,
            LinearLayoutManager layoutManager
    ) {
        super(layoutManager);
        this.activity = activity;
    }

    @Override
    public final void onLoadMore (
            int offset
    ) {
        // With offset 3, activity.offset becomes 90. Nothing loads once totalDevotionals are held.
        if (activity.devotionals.size() < activity.totalDevotionals) {
            // Devotionals are loaded in pages of 30, the size devotionalsForDay returns
            activity.offset = offset * 30;

            // addAll appends to the list already held instead of replacing it, and
            // totalDevotionals is passed as the first argument along with the new offset.
            activity.devotionals.addAll(
                    AppUtils.devotionalsForDay(
                            activity.totalDevotionals,
                            activity.offset
                                      )
                             );

            activity.showDevotionals();
        }
    }


}
