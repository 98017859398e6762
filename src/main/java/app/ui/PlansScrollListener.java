/*
 * Asks PlansFragment for the next page of plans as the list nears its end, until 365 plans are
 * loaded.
 */
package app.ui;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class PlansScrollListener extends EndlessScrollListener {
    public final PlansFragment plansFragment;

    /**
     * The linear constructor keeps the threshold at 5 items, unscaled by span count.
     */
    public PlansScrollListener(PlansFragment plansFragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.plansFragment = plansFragment;
    }

    @Override
    public void onLoadMore(int page) {
        // Only load more plans while fewer than 365 are loaded
        if (plansFragment.plans.size() < 365) plansFragment.loadPlans(page);
    }
}
