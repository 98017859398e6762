/*
 * Opens the payment screen that matches the option picked in a dialog, passing the price's amount
 * and day count as the AMOUNT and DAYS extras. The choice is made by the trimmed option text, so
 * the labels in the options array must match the case strings exactly. TillNumber serves two of
 * the options and tells them apart by NOTE_MODE.
 */
package app.payment.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.obsavan.mbivilia.payments.MpesaExpress;
import com.obsavan.mbivilia.payments.OnlinePayment;
import com.obsavan.mbivilia.payments.TillNumber;

public final class PaymentMethodDialogListener implements DialogInterface.OnClickListener {
  public final int amount;
  public final String[] options;
  public final PriceAdapter priceAdapter;
  public final int days;

  public PaymentMethodDialogListener(PriceAdapter priceAdapter, String[] strArr, int amount, int days) {
    this.priceAdapter = priceAdapter;
    this.options = strArr;
    this.amount = amount;
    this.days = days;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    // which is the index of the tapped row in options; trimming lets a label with extra spaces
    // around it still match.
    String option = this.options[which].trim();
    Context context = this.priceAdapter.context;
    Intent intent;
    switch (option) {
      case "1. MPESA Express":
        intent = new Intent(context, MpesaExpress.class);
        intent.putExtra("AMOUNT", this.amount);
        intent.putExtra("DAYS", this.days);
        break;
      case "3. Pay Using Bonga Points":
        intent = new Intent(context, TillNumber.class);
        intent.putExtra("AMOUNT", this.amount);
        intent.putExtra("DAYS", this.days);
        intent.putExtra("NOTE_MODE", 1);
        break;
      case "2. Mpesa TILL NUMBER":
        intent = new Intent(context, TillNumber.class);
        intent.putExtra("AMOUNT", this.amount);
        intent.putExtra("DAYS", this.days);
        intent.putExtra("NOTE_MODE", 0);
        break;
      // Any label not matched above, including one that differs only in wording, goes to
      // OnlinePayment.
      default:
        intent = new Intent(context, OnlinePayment.class);
        intent.putExtra("AMOUNT", this.amount);
        intent.putExtra("DAYS", this.days);
        break;
    }
    context.startActivity(intent);
  }
}
