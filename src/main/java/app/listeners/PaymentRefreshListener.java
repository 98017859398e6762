/*
 * Receives the result of a subscription API call for a MusicPlayerActivity. On success the
 * response becomes a Subscription, and its status and next billing date are saved to the
 * "themesdata" preferences before a short toast is shown.
 */
package app.listeners;

import static android.content.Context.MODE_PRIVATE;
import static android.widget.Toast.LENGTH_SHORT;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.audio2.MusicPlayerActivity;
import com.obsavan.mbivilia.user_models.Subscription;

import sync.ApiCallback;
import sync.ApiError;
import sync.ApiResponse;

public final class PaymentRefreshListener implements ApiCallback {
    public final MusicPlayerActivity activity;

    public PaymentRefreshListener(MusicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override public void onSuccess(ApiResponse response) {
        Subscription subscription;
        // If the response can't be converted, the method returns at once, with nothing saved or
        // shown.
        try { subscription = response.getValue(Subscription.class); }
        catch (Exception e) {return;}

        Subscription finalSubscription = subscription;
        final var x = activity;
        try {
            if (subscription != null) {
                SharedPreferences prefs = x.getSharedPreferences("themesdata", MODE_PRIVATE);
                String status = finalSubscription.getStatus();
                // The status key is read from a string resource, while the billing date below uses
                // the literal key BILLING_DATE in the same preference file.
                prefs.edit().putString(x.getResources().getString(R.string.prefs_status), status).apply();
                String nextBill = finalSubscription.getNextBill();
                prefs.edit().putString("BILLING_DATE", nextBill).apply();
            }
            // The toast shows even when the parsed subscription is null.
            Toast.makeText(x, "Payments Refreshed - Try now", LENGTH_SHORT).show();
        } catch (Exception ignored) {}
    }

    @Override public void onError(ApiError apiError) {}
}
