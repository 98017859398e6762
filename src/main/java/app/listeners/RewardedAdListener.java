/*
 * Drives a rewarded interstitial ad for a MusicPlayerActivity. When the ad loads, it is shown and
 * the loading dialog is dismissed. A completed ad writes a new expiry time to the "themesdata"
 * preferences. Closing the ad or an ad error ends the activity through dismissAndFinish.
 */
package app.listeners;

import static android.content.Context.MODE_PRIVATE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
import static android.widget.Toast.LENGTH_SHORT;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedInterstitialAd;
import com.facebook.ads.RewardedInterstitialAdListener;
import com.obsavan.mbivilia.audio2.MusicPlayerActivity;

public final class RewardedAdListener implements RewardedInterstitialAdListener {
    public final MusicPlayerActivity activity;

    public RewardedAdListener(MusicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override public void onRewardedInterstitialCompleted() {
        Context context = activity;
        SharedPreferences preferences = context.getSharedPreferences("themesdata", MODE_PRIVATE);
        // The expiry is now plus the REWARD duration in milliseconds from "AppValues", or 300000
        // (five minutes) when that is unset; for example, now = 1,000,000 gives 1,300,000.
        long bill_date = System.currentTimeMillis() + context.getSharedPreferences("AppValues", MODE_PRIVATE).getLong("REWARD", 300000);
        // The expiry is stored under AD_BILL as a decimal string, not as a long.
        preferences.edit().putString("AD_BILL", bill_date + "").apply();
        // The same REWARD milliseconds are divided down to whole minutes, so the default 300000
        // shows 5.
        Toast.makeText(context, "Enjoy " + context.getSharedPreferences("AppValues", MODE_PRIVATE).getLong("REWARD", 300000) / (60 * 1000) + "more Minutes", LENGTH_SHORT).show();
    }

    @Override public void onRewardedInterstitialClosed() {
        // dismiss when this closes
        activity.dismissAndFinish();
    }

    @Override public void onAdLoaded(Ad ad) {
        // show the rewarded ad

        RewardedInterstitialAd x = activity.interstitialAd;
        // SCREEN_ORIENTATION_UNSPECIFIED lets the system pick the ad's orientation instead of
        // locking one.
        x.show(x.buildShowAdConfig().withAppOrientation(SCREEN_ORIENTATION_UNSPECIFIED).build());
        // The screen stays open while the ad plays; only the loading dialog goes.
        activity.progressDialog.dismiss();
    }

    @Override public void onLoggingImpression(Ad ad) {}

    @Override public void onError(Ad ad, AdError adError) {
        // if ad not loaded, still dismiss
        activity.dismissAndFinish();
        Toast.makeText(activity, "Failed: No ads for now", LENGTH_SHORT).show();
    }

    @Override public void onAdClicked(Ad ad) {}
}
