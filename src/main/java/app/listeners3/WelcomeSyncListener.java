/*
 * Compares two change stamps from a response with the ones last saved in preferences. For each
 * that differs, it runs the matching sync and saves the new stamp. Both stored stamps start from
 * the same fixed default, so a first run syncs unless the incoming value equals it.
 */
package app.listeners3;

import android.content.SharedPreferences;

import app.account.SubscriptionSync;
import app.bible.util.AppUtils;

import com.obsavan.mbivilia.core.Welcome;
import com.obsavan.mbivilia.user_models.VersionStamps;

public final class WelcomeSyncListener implements k6.p_2 {
  public final Welcome welcome;

  public WelcomeSyncListener(Welcome welcome) {
    this.welcome = welcome;
  }

  @Override
  public void a(k6.b_2 response) {
    try {
      VersionStamps stamps = response.c(VersionStamps.class);
      if (stamps != null) {
        String settings = welcome.configPrefs.preferences.getString("SETTINGS_CHANGED", "1668760613571");
        String ads = welcome.configPrefs.preferences.getString("ADS_CHANGED", "1668760613571");

        String paymentStamp = stamps.aps;
        String adsStamp = stamps.ads;

        // The sync runs before the stamp is written, so if it throws, the catch skips the write
        // and the ads check, and a later response tries again.
        if (!settings.equals(paymentStamp)) {
          SubscriptionSync.syncPaymentConfig(welcome);
          SharedPreferences.Editor editor = welcome.configPrefs.preferences.edit();
          editor.putString("SETTINGS_CHANGED", paymentStamp);
          editor.apply();
        }

        // A changed ads stamp runs the k6.h_2 chain with "notifications" and a new AppUtils, and
        // then stores the stamp.
        if (!ads.equals(adsStamp)) {
          k6.h_2.a().b("notifications").a(new AppUtils());
          SharedPreferences.Editor editor = welcome.configPrefs.preferences.edit();
          editor.putString("ADS_CHANGED", adsStamp);
          editor.apply();
        }
      }
    } catch (Exception ignored) { }
  }

  /**
   * Errors leave both stored stamps unchanged.
   */
  @Override
  public void c(k6.c_2 error) {
    // ignore
  }
}
