/*
 * Implements the two callbacks a and c for a data read on the DailyBread screen. a converts the
 * snapshot to an ObDevotional, saves it under the Id of bread.devotional and reloads the view. c
 * only hides the progress bar, and so does a, through its finally block, in every outcome.
 */
package app.listeners3;

import android.view.View;

import com.obsavan.mbivilia.core.DailyBread;
import com.obsavan.mbivilia.user_models.ObDevotional;

public final class DevotionalSyncListener implements k6.p_2 {
    public final DailyBread bread;

    public DevotionalSyncListener(DailyBread bread) {
        this.bread = bread;
    }

    @Override
    public final void a(k6.b_2 snapshot) {
        try {
            ObDevotional devotional = snapshot.c(ObDevotional.class);

            if (devotional != null) {
                // Copying the local Id stores the fetched copy under the same Id as the devotional
                // already held.
                devotional.Id = bread.devotional.Id;

                androidx.activity.n_2.j
                        .boxFor(ObDevotional.class)
                        .put(devotional);

                bread.loadDevotional();
            }
        } catch (Exception ignored) {
        } finally {
            // Runs even when conversion or saving throws or devotional is null, so the bar never
            // stays visible after a.
            bread.binding.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public final void c(k6.c_2 error) {
        // A failed read only hides the bar and leaves the devotional that is shown unchanged.
        bread.binding.progressBar.setVisibility(View.GONE);
    }
}
