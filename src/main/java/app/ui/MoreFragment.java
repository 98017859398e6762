/*
 * Inflates the activity_more layout, finds its book_list RecyclerView and fills it from a
 * MenuAdapter laid out as a single vertical list. If the RecyclerView is missing from the layout,
 * an exception naming that resource is thrown instead of returning a view.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.l_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.MenuAdapter;

/**
 * This Fragment is used to display more options in the app.
 */
public class MoreFragment extends Fragment {
    public l_2 binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Initialize the binding object for the fragment.
        View inflate = getLayoutInflater().inflate(com.obsavan.mbivilia.R.layout.activity_more, (ViewGroup) null, false);
        // i keeps the resource id so the exception message below can name the view that was not
        // found.
        int i = com.obsavan.mbivilia.R.id.book_list;
        RecyclerView downloads = (RecyclerView) androidx.activity.n_2.B(inflate, com.obsavan.mbivilia.R.id.book_list);
        if (downloads != null) {
            LinearLayout root = (LinearLayout) inflate;
            binding = new l_2(root, 10, downloads);
            LinearLayoutManager nl = new LinearLayoutManager(getContext());
            // Items stack top to bottom in one column.
            nl.setOrientation(RecyclerView.VERTICAL);

            ((RecyclerView) binding.l).setLayoutManager(nl);
            ((RecyclerView) binding.l).setAdapter(new MenuAdapter(getContext()));
            ((RecyclerView) binding.l).setVisibility(View.VISIBLE);

            // The view returned here is what the fragment displays.
            return binding.m();
        } else {
            // Reached only when the lookup returned null; the message gives the resource name for
            // book_list.
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        }
    }
}
