/*
 * RecyclerView adapter that shows price options, one card per ObPrice, with a duration label and a
 * Ksh amount. Rows are inflated from price_row, and their child views are looked up once per
 * holder. Binding then fills the texts for a position and attaches a click listener that carries
 * the price. The context is kept so that others can use it, such as the payment dialog listener
 * that starts screens from it.
 */
package app.payment.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.n_2;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ActionClickListener4;
import app.bible.util.AppUtils;

import com.google.android.gms.internal.firebase_auth_api.v4_2;
import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.user_models.ObPrice;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public final class PriceAdapter extends RecyclerView.Adapter {
  /**
   * Held by reference, not copied, so changes the caller makes to the list show here once the
   * adapter is notified.
   */
  public final List<ObPrice> prices;
  public final Context context;

  public PriceAdapter(Context context, ArrayList prices) {
    this.prices = prices;
    this.context = context;
  }

  @Override
  public final int getItemCount() {
    return this.prices.size();
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.price_row, parent, false);
    // id reported when a required child view is missing
    int missingId = R.id.price_amount;
    TextView priceAmount = (TextView) n_2.B(itemView, R.id.price_amount);
    // missingId is set before each lookup, so the exception names the first child that was not
    // found.
    if (priceAmount != null) {
      // The row's root is cast to CardView, so price_row must have a CardView at its root.
      CardView card = (CardView) itemView;
      missingId = R.id.price_detail;
      TextView priceDetail = (TextView) n_2.B(itemView, R.id.price_detail);
      if (priceDetail != null) {
        // The root card fills two slots: k becomes the holder's item view and m receives the row's
        // clicks.
        v4_2 binding = new v4_2(card, priceAmount, card, priceDetail, 4);
        return new PriceViewHolder(binding);
      }
    }
    String resourceName = itemView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    PriceAdapter.PriceViewHolder priceViewHolder = (PriceAdapter.PriceViewHolder) viewHolder;
    ObPrice obPrice = this.prices.get(position);
    int subDays = obPrice.getSubDays();
    int annex = obPrice.getAmount();
    v4_2 binding = priceViewHolder.binding;
    ((TextView) binding.n).setText(MessageFormat.format("{0}", AppUtils.durationLabel(subDays)));
    ((TextView) binding.l).setText(MessageFormat.format("Ksh. {0}/=", annex));
    ((CardView) binding.m).setOnClickListener(new ActionClickListener4(this, 6, obPrice));
  }

  public static final class PriceViewHolder extends RecyclerView.ViewHolder {
    public final v4_2 binding;

    public PriceViewHolder(v4_2 binding) {
      super((CardView) binding.k);
      this.binding = binding;
    }
  }
}
