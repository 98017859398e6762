/*
 * Copies the subscription status and next billing date from a reply into the "themesdata"
 * preferences. It uses the same file and keys that ThemePrefs.getStatus and getBillingDate read,
 * so those return these values afterwards. A failed decode and the error callback both leave the
 * stored values untouched.
 */
package app.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.auth.ProfileActivity;
import com.obsavan.mbivilia.user_models.Subscription;

import k6.p_2;

public final class ProfileUserCallback implements p_2 {
    public final ProfileActivity activity;

    public ProfileUserCallback(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public final void a(k6.b_2 apiResponse) {
        try {
            Subscription info = apiResponse.c(Subscription.class);
            // A null decode writes nothing; otherwise the two keys are written through two
            // separate editors, each applied on its own.
            if (info != null) {
                ProfileActivity profileActivity = this.activity;
                SharedPreferences sharedPreferences = profileActivity.getSharedPreferences("themesdata", Context.MODE_PRIVATE);
                String status = info.getStatus();
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(profileActivity.getResources().getString(R.string.prefs_status), status);
                editor.apply();
                String nextBill = info.getNextBill();
                SharedPreferences.Editor editor2 = sharedPreferences.edit();
                editor2.putString("BILLING_DATE", nextBill);
                editor2.apply();
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public final void c(k6.c_2 apiError) {
    }
}
