/*
 * Wraps the "themesdata" preferences file. It reads and writes the status under a key taken from
 * resources, reads the billing date, app version and phone number, and packs them into a
 * Subscription in getUserInfo.
 */
package app.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.user_models.Subscription;

public final class ThemePrefs {
    public final Context context;
    public final SharedPreferences prefs;

    public ThemePrefs(Context c) {
        this.context = c;
        this.prefs = c.getSharedPreferences("themesdata", Context.MODE_PRIVATE);
    }

    public final Subscription getUserInfo() {
        Subscription info = new Subscription();
        // Missing keys fall back to app version 8 and an empty phone number.
        info.setAppVersion(this.prefs.getInt("AppVersion", 8));
        info.setStatus(getStatus());
        info.setNextBill(getBillingDate());
        info.setPhone(this.prefs.getString("phone_number", ""));
        return info;
    }

    public final String getBillingDate() {
        long milliseconds = System.currentTimeMillis();
        String today = milliseconds + "";
        String date = this.prefs.getString("BILLING_DATE", today);
        // A missing date and an empty stored date both yield the current time in milliseconds as a
        // string, so a clock of 1234 gives "1234".
        if (date.equals("")) {
            return milliseconds + "";
        }
        return date;
    }

    public final String getStatus() {
        String key = this.context.getResources().getString(R.string.prefs_status);
        // Defaults to "FREE" and is upper-cased on every read, so a stored "premium" comes back as
        // "PREMIUM".
        return this.prefs.getString(key, "FREE").toUpperCase();
    }

    public final void setStatus(String value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString(this.context.getResources().getString(R.string.prefs_status), value);
        editor.apply();
    }
}
