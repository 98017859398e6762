/*
 * Copies subscription details from a data snapshot into the "themesdata" preferences of
 * NotesActivity. Callback a reads a Subscription and, when one is present, writes its status under
 * the prefs_status string key and its next bill under BILLING_DATE. a then shows a toast and calls
 * updateView in every case. Callback c does nothing, so a failed read produces neither the toast
 * nor updateView.
 */
package app.listeners3;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.core.NotesActivity;
import com.obsavan.mbivilia.user_models.Subscription;

public final class PaymentRefreshListener
        implements k6.p_2 {
    public final NotesActivity activity;

    public PaymentRefreshListener
            (
                    NotesActivity activity
            ) {
        this.activity = activity;
    }

    @Override
    public final void a (
            k6.b_2 snapshot
    ) {
        // Exceptions from conversion or writing are swallowed, and the finally block still runs,
        // so the toast appears even when nothing was stored.
        try {
            Subscription subscription = snapshot.c(Subscription.class);

            if (subscription != null) {
                SharedPreferences prefs = activity.getSharedPreferences(
                        "themesdata",
                        Context.MODE_PRIVATE
                );

                String newValue = subscription.getStatus();
                // Status and billing date are applied through two separate editors on the same
                // file; apply updates memory at once and writes to disk later.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString(
                        activity.getResources().getString(R.string.prefs_status),
                        newValue
                );
                editor.apply();


                String newString = subscription.getNextBill();
                SharedPreferences.Editor prefsEdit = prefs.edit();
                prefsEdit.putString(
                        "BILLING_DATE",
                        newString
                );
                prefsEdit.apply();
            }
        } catch (Exception ignored) {
        } finally {
            Toast.makeText(
                    activity,
                    "Payments Refreshed - Try Now",
                    Toast.LENGTH_SHORT
            ).show();

            activity.updateView();
        }
    }

    @Override
    public final void c (
            k6.c_2 error
    ) {

    }
}
