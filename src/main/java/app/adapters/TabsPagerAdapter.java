/*
 * Supplies the four tab pages of a ViewPager2: positions 0 to 2 give the books, notes and plans
 * fragments, and position 3 gives the more fragment.
 */
package app.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.ui.BooksFragment;
import app.ui.MoreFragment;
import app.ui.NotesFragment;
import app.ui.PlansFragment;

public final class TabsPagerAdapter
extends FragmentStateAdapter {
    public TabsPagerAdapter(FragmentActivity host) {
        super(host);
    }

    @Override
    public final Fragment createFragment(int position) {
        // Only positions 0 to 3 are requested, since getItemCount returns 4. Any position past 2
        // falls to default, which returns MoreFragment.
        switch (position) {
            case 0:
                return new BooksFragment();
            case 1:
                return new NotesFragment();
            case 2:
                return new PlansFragment();
            default:
                return new MoreFragment();
        }
    }

    @Override
    public final int getItemCount() {
        // Must match the number of cases in createFragment. Raising it without adding a case would
        // make every new page another MoreFragment.
        return 4;
    }
}
