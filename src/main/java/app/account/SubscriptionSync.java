/*
 * Caches account settings in preferences. syncPaymentConfig reads the "mbivilia10" entry as
 * AppSettings and writes its payment, update, audio, express, reward and ad fields into the
 * ConfigSettings preferences. syncBillingStatus asks for the subscription only when no activations
 * are stored and a token is present. It writes the status and next billing date into the
 * "themesdata" file through ThemePrefs, the same two values ProfileUserCallback stores. Error
 * replies are ignored in both.
 */
package app.account;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.activity.n_2;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.user_models.AppSettings;
import com.obsavan.mbivilia.user_models.Subscription;

import java.util.List;

import k6.p_2;

import app.bible.util.AppUtils;
import settings.ConfigSettings;

public final class SubscriptionSync {
    public static void syncPaymentConfig(Context c) {
        // payConfig is final so the anonymous callback can read its preferences and context when
        // the reply is handled.
        final ConfigSettings payConfig = new ConfigSettings(c);
        k6.h_2.a().b("mbivilia10").a(new p_2() {
            @Override
            public final void a(k6.b_2 apiResponse) {
                AppSettings settings;
                int payMethod;
                SharedPreferences prefs;
                try {
                    settings = apiResponse.c(AppSettings.class);
                    // A null decode, or any exception while reading the reply, returns before any
                    // key is written, so the old settings stay in place.
                    if (settings == null) {
                        return;
                    }
                    payMethod = settings.payMethod;
                    prefs = payConfig.preferences;
                } catch (Exception unused) {
                    return;
                }
                Context cx = payConfig.context;
                // prefs and prefs2 read the same ConfigSettings field, so every key below lands in
                // one preferences file.
                SharedPreferences prefs2 = payConfig.preferences;
                // Each key gets its own editor and is applied at once. If a later step throws,
                // keys already applied stay written and the rest are skipped by the empty catch.
                try {
                    SharedPreferences.Editor editor = prefs.edit();
                    // payMethod is stored as an int, reward as a long and showAds as a boolean;
                    // the rest are strings. Only the first three keys come from string resources.
                    editor.putInt(cx.getResources().getString(R.string.prefs_pay_method), payMethod);
                    editor.apply();
                    String payStart = settings.payStart;
                    SharedPreferences.Editor edit = prefs2.edit();
                    edit.putString(cx.getResources().getString(R.string.prefs_pay_start), payStart);
                    edit.apply();
                    String demandUpdate = settings.demandUpdate;
                    SharedPreferences.Editor edit2 = prefs2.edit();
                    edit2.putString(cx.getResources().getString(R.string.prefs_demand_update), demandUpdate);
                    edit2.apply();
                    String available_audio = settings.available_audio;
                    SharedPreferences.Editor editor2 = prefs2.edit();
                    editor2.putString("AVAILABLE_AUDIO_BOOKS", available_audio);
                    editor2.apply();
                    String expressUrl = settings.expressUrl;
                    SharedPreferences.Editor editor3 = prefs2.edit();
                    editor3.putString("EXPRESS_URL", expressUrl);
                    editor3.apply();
                    String expressToken = settings.expressToken;
                    SharedPreferences.Editor editor4 = prefs2.edit();
                    editor4.putString("EXPRESS_TOKEN", expressToken);
                    editor4.apply();
                    long reward = settings.reward;
                    SharedPreferences.Editor editor5 = prefs2.edit();
                    editor5.putLong("REWARD", reward);
                    editor5.apply();
                    boolean showAds = settings.showAds;
                    SharedPreferences.Editor editor6 = prefs2.edit();
                    editor6.putBoolean("SHOW_AD", showAds);
                    editor6.apply();
                    String audio_url = settings.audio_url;
                    SharedPreferences.Editor editor7 = prefs2.edit();
                    editor7.putString("AUDIO_URL", audio_url);
                    editor7.apply();
                } catch (Exception unused) {
                }
            }

            @Override
            public final void c(k6.c_2 apiError) {
            }
        });
    }

    public static void syncBillingStatus(Context c) {
        final ThemePrefs prefs = new ThemePrefs(c);
        // The request runs only when AppUtils.activations() returns an empty list and the token is
        // not empty; otherwise the stored status and date are left as they are.
        List banks = AppUtils.activations();
        String token = n_2.I();
        if (banks.size() == 0 && !token.equals("")) {
            n_2.P(token).a(new p_2() {
                @Override
                public final void a(k6.b_2 apiResponse) {
                    try {
                        Subscription info = apiResponse.c(Subscription.class);
                        if (info != null) {
                            String status = info.getStatus();
                            // setStatus stores the value unchanged; ThemePrefs.getStatus
                            // upper-cases it only when it is read back.
                            prefs.setStatus(status);
                            String bill = info.getNextBill();
                            ThemePrefs themePrefs = prefs;
                            // ThemePrefs has no setter for the date, so it is written straight to
                            // its prefs, the "themesdata" file.
                            SharedPreferences.Editor edit = themePrefs.prefs.edit();
                            edit.putString("BILLING_DATE", bill);
                            edit.apply();
                        }
                    } catch (Exception unused) {
                    }
                }

                @Override
                public final void c(k6.c_2 apiError) {
                }
            });
        }
    }
}
