/*
 * Binds the views of the my_own_data_layout screen: a coordinator root, back-up and empty-state
 * text views, a progress bar, an item list and a toolbar. The inflate method inflates the layout
 * with no parent and checks five required ids in a fixed order. It then either builds the binding
 * or throws a NullPointerException naming the first id whose lookup returned null.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obsavan.mbivilia.R;

public final class MyOwnDataBinding {
  public final CoordinatorLayout root;
  public final TextView backUpButton;
  public final TextView noItemsText;
  public final ProgressBar progressBar;
  public final RecyclerView itemsList;
  public final Toolbar toolbar;

  public MyOwnDataBinding(
          CoordinatorLayout rootView,
          TextView backUpButton,
          TextView noItemsText,
          ProgressBar progressBar,
          RecyclerView itemsList,
          Toolbar toolbar) {
    this.root = rootView;
    this.backUpButton = backUpButton;
    this.noItemsText = noItemsText;
    this.progressBar = progressBar;
    this.itemsList = itemsList;
    this.toolbar = toolbar;
  }

  public static MyOwnDataBinding inflate(LayoutInflater inflater) {
    // With a null parent nothing is attached and no parent LayoutParams are applied, so the root
    // stays detached until a caller places it.
    View rootView = inflater.inflate(R.layout.my_own_data_layout, null, false);
    int id;
    // Each step sets id before the null test, so a break carries the failing id out of the labeled
    // block to the throw below.
    missingId: {
      id = R.id.back_up;
      TextView backUpButton = (TextView) androidx.activity.n_2.B(rootView, id);
      if (backUpButton == null) {
        break missingId;
      }

      id = R.id.no_items;
      TextView noItemsText = (TextView) androidx.activity.n_2.B(rootView, id);
      if (noItemsText == null) {
        break missingId;
      }

      id = R.id.progressBar3;
      ProgressBar progressBar = (ProgressBar) androidx.activity.n_2.B(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rcl_my_items;
      RecyclerView itemsList = (RecyclerView) androidx.activity.n_2.B(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.tlb_items;
      Toolbar toolbar = (Toolbar) androidx.activity.n_2.B(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after every child id has been found. A wrong root type therefore
      // shows up as ClassCastException only when all five views exist.
      return new MyOwnDataBinding((CoordinatorLayout) rootView, backUpButton, noItemsText,
              progressBar, itemsList, toolbar);
    }
    // The numeric id becomes its readable resource name, which is joined to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
