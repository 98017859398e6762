/*
 * Binds the views of the premium_sheet layout, rooted in a NestedScrollView: four cards and an
 * account text view. The inflate method inflates the layout with no parent and checks six required
 * ids in a fixed order. It throws a NullPointerException naming the first id whose lookup returns
 * null, and otherwise builds the binding.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import com.obsavan.mbivilia.R;

public final class PremiumSheetBinding {
  public final NestedScrollView root;
  public final CardView adCard;
  public final CardView keyCard;
  public final CardView payCard;
  public final CardView refreshCard;
  public final TextView accountText;

  public PremiumSheetBinding(
          NestedScrollView rootView,
          CardView adCard,
          CardView keyCard,
          CardView payCard,
          CardView refreshCard,
          TextView accountText) {
    this.root = rootView;
    this.adCard = adCard;
    this.keyCard = keyCard;
    this.payCard = payCard;
    this.refreshCard = refreshCard;
    this.accountText = accountText;
  }

  public static PremiumSheetBinding inflate(LayoutInflater inflater) {
    // A null parent means nothing is attached and no parent LayoutParams are applied to the scroll
    // view root.
    View rootView = inflater.inflate(R.layout.premium_sheet, null, false);
    int id;
    // The labeled block lets any failed lookup jump straight past the return. Because id was set
    // just before that lookup, it still names the missing view.
    missingId:
    {
      id = R.id.crd_ad;
      CardView adCard = (CardView) androidx.activity.n_2.B(rootView, id);
      if (adCard == null) {
        break missingId;
      }

      id = R.id.crd_key;
      CardView keyCard = (CardView) androidx.activity.n_2.B(rootView, id);
      if (keyCard == null) {
        break missingId;
      }

      // A missing crd_my_account view stops inflation the same way as the other required ids.
      id = R.id.crd_my_account;
      CardView accountCard = (CardView) androidx.activity.n_2.B(rootView, id);
      if (accountCard == null) {
        break missingId;
      }

      id = R.id.crd_pay;
      CardView payCard = (CardView) androidx.activity.n_2.B(rootView, id);
      if (payCard == null) {
        break missingId;
      }

      id = R.id.crd_refresh;
      CardView refreshCard = (CardView) androidx.activity.n_2.B(rootView, id);
      if (refreshCard == null) {
        break missingId;
      }

      id = R.id.txt_account;
      TextView accountText = (TextView) androidx.activity.n_2.B(rootView, id);
      if (accountText == null) {
        break missingId;
      }

      // The root cast comes after all checks, so a non-NestedScrollView root throws
      // ClassCastException only when every child id has resolved.
      return new PremiumSheetBinding((NestedScrollView)rootView,
              adCard, keyCard, payCard, refreshCard, accountText);
    }
    // getResourceName turns the failing numeric id into its readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
