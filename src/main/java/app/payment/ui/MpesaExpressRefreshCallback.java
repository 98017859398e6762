/*
 * Receives the refreshed subscription after a payment and stores it in the "themesdata"
 * preferences. The status goes under the key named by R.string.prefs_status and the next bill
 * under BILLING_DATE. It then shows a toast and closes the MpesaExpress screen. Errors are
 * ignored: an error reply does nothing, and a failed conversion returns before anything is
 * written, leaving the screen open.
 */
package app.payment.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.payments.MpesaExpress;
import com.obsavan.mbivilia.user_models.Subscription;

import k6.p_2;

public final class MpesaExpressRefreshCallback implements p_2 {
  public final MpesaExpress activity;

  public MpesaExpressRefreshCallback(MpesaExpress mpesaExpress) {
    this.activity = mpesaExpress;
  }

  @Override
  public final void c(k6.c_2 apiError) {
  }

  @Override
  public final void a(k6.b_2 apiResponse) {
    Subscription subscription;
    try {
      subscription = (Subscription) apiResponse.c(Subscription.class);
    } catch (Exception e1) {
      return;
    }
    MpesaExpress mpesaExpress = this.activity;
    try
    {
      // A null subscription skips the writes, but the toast and finish still run.
      if (subscription != null) {
        SharedPreferences preferences = mpesaExpress.getSharedPreferences("themesdata", Context.MODE_PRIVATE);
        String status = subscription.getStatus();
        SharedPreferences.Editor localEditor = preferences.edit();
        localEditor.putString(mpesaExpress.getResources().getString(R.string.prefs_status), status);
        localEditor.apply();
        String next_bill = subscription.getNextBill();
        SharedPreferences.Editor billingEditor = preferences.edit();
        billingEditor.putString("BILLING_DATE", next_bill);
        billingEditor.apply();
      }
      Toast.makeText(mpesaExpress, "Payments Refreshed. Start using app", Toast.LENGTH_SHORT).show();
      mpesaExpress.finish();
    }
    catch (Exception e2)
    {
      return;
    }
  }
}
