/*
 * RecyclerView adapter that lists stored ObTransaction2 records, one card each. A holder is
 * created by inflating trxn_row and looking up six text views, and creation fails with the name of
 * the first view that is missing. Binding fills in the code, amount, duration, payment method and
 * phone. It shows the transaction date as relative time, for example "5 minutes ago", taken from a
 * millisecond timestamp string.
 */
package app.payment.ui;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.n_2;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.bible.util.AppUtils;

import com.google.android.gms.internal.firebase_auth_api.l_2;
import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.user_models.ObTransaction2;

import java.text.MessageFormat;
import java.util.Date;
import java.util.List;

public final class TransactionAdapter extends RecyclerView.Adapter {
  /**
   * Used as given, not copied; getItemCount and onBindViewHolder read it directly.
   */
  public final List<ObTransaction2> transactions;

  public TransactionAdapter(List<ObTransaction2> transactions) {
    this.transactions = transactions;
  }

  @Override
  public final int getItemCount() {
    return this.transactions.size();
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.trxn_row, parent, false);
    // id reported when a required child view is missing
    int missingId = R.id.txt_amount;
    TextView txtAmount = (TextView) n_2.B(itemView, R.id.txt_amount);
    if (txtAmount != null) {
      // missingId moves forward before each lookup, so a failure after the amount view reports the
      // days view, and so on down the chain.
      missingId = R.id.txt_days;
      TextView txtDays = (TextView) n_2.B(itemView, R.id.txt_days);
      if (txtDays != null) {
        missingId = R.id.txtId;
        TextView txtId = (TextView) n_2.B(itemView, R.id.txtId);
        if (txtId != null) {
          missingId = R.id.txt_phone;
          TextView txtPhone = (TextView) n_2.B(itemView, R.id.txt_phone);
          if (txtPhone != null) {
            missingId = R.id.txt_trxn_date;
            TextView txtDate = (TextView) n_2.B(itemView, R.id.txt_trxn_date);
            if (txtDate != null) {
              missingId = R.id.txtcompany;
              TextView txtCompany = (TextView) n_2.B(itemView, R.id.txtcompany);
              if (txtCompany != null) {
                l_2 binding = new l_2((CardView) itemView, txtAmount, txtDays, txtId, txtPhone, txtDate, txtCompany);
                return new TransactionViewHolder(binding);
              }
            }
          }
        }
      }
    }
    String resourceName = itemView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    TransactionAdapter.TransactionViewHolder transactionViewHolder = (TransactionAdapter.TransactionViewHolder) viewHolder;
    ObTransaction2 obTransaction2 = this.transactions.get(position);
    // Below, k gets the amount, l the duration, m the code, n the phone, o_2 the date and p the
    // payment method.
    l_2 binding = transactionViewHolder.binding;
    ((TextView) binding.m).setText(MessageFormat.format("CODE: {0}", obTransaction2.getTransactionId()));
    ((TextView) binding.k).setText(MessageFormat.format("Ksh. {0}", obTransaction2.getPaidAmount()));
    ((TextView) binding.l).setText(AppUtils.durationLabel(obTransaction2.getUsageDays()));
    ((TextView) binding.p).setText(obTransaction2.getPaymentMethod());
    ((TextView) binding.n).setText(MessageFormat.format("Phone: {0}", obTransaction2.getPhoneNumber()));
    try {
      // The date string must hold epoch milliseconds; a null, empty or non-numeric value throws
      // NumberFormatException, and the row shows ### instead.
      Date date = new Date(Long.parseLong(obTransaction2.getTransactionDate()));
      // The 1000L minimum resolution lets spans under a minute read in seconds instead of being
      // rounded to minutes.
      CharSequence charSequence = DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(), 1000L);
      ((TextView) binding.o_2).setText(charSequence);
    } catch (Exception e) {
      ((TextView) binding.o_2).setText("###");
    }
  }

  public static final class TransactionViewHolder extends RecyclerView.ViewHolder {
    public final l_2 binding;

    public TransactionViewHolder(l_2 binding) {
      // The card in binding.j serves as the holder's item view.
      super((CardView) binding.j);
      this.binding = binding;
    }
  }
}
