package app.adapters;

import androidx.fragment.app.q_2;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * Always reports four pages, at positions 0 to 3.
 */
public final class TabsPagerAdapter
extends FragmentStateAdapter {
    public TabsPagerAdapter(q_2 host) {
        super(host);
    }

    @Override
    public final int getItemCount() {
        return 4;
    }
}
