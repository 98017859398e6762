/*
 * Handles a subscription refresh on the note screen. On success it stores the server's status and
 * next billing date in the themesdata preferences, then shows a toast; errors are ignored.
 */
package app.listeners3;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import sync.ApiCallback;
import sync.ApiError;
import sync.ApiResponse;
import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.core.ActivityNote;
import com.obsavan.mbivilia.user_models.Subscription;

public final class PaymentRefreshCallback implements ApiCallback {
    public final ActivityNote activity;

    public PaymentRefreshCallback(ActivityNote activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ApiError apiError) {
    }

    @Override
    public void onSuccess(ApiResponse response) {
        try {
            Subscription subsModel = response.getValue(Subscription.class);
            ActivityNote act = activity;
            if (subsModel != null) {
                SharedPreferences sp = act.getSharedPreferences("themesdata", Context.MODE_PRIVATE);
                String status = subsModel.getStatus();
                SharedPreferences.Editor ed = sp.edit();
                // The status key comes from the prefs_status string resource, while the billing
                // date uses the literal key BILLING_DATE.
                String prefsStatus = act.getResources().getString(R.string.prefs_status);
                ed.putString(prefsStatus, status);
                ed.apply();

                String billDate = subsModel.getNextBill();
                SharedPreferences.Editor ed2 = sp.edit();
                ed2.putString("BILLING_DATE", billDate);
                ed2.apply();
            }

            // The toast shows even when no Subscription was parsed; an exception anywhere skips
            // it, and any write already applied stays.
            Toast.makeText(act, "Payments Refreshed", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

}
