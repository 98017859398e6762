/*
 * Reacts to a rewarded interstitial ad on the note screen. It shows the ad as soon as it loads and
 * dismisses the activity's dialog on load, error or close. On completion it grants a reward,
 * stored as an expiry time under AD_BILL in the themesdata preferences, the same file the payment
 * refresh writes its billing data to.
 */
package app.listeners3;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedInterstitialAdListener;
import com.obsavan.mbivilia.core.ActivityNote;

public final class NoteRewardAdListener implements RewardedInterstitialAdListener {
    public final ActivityNote activity;

    public NoteRewardAdListener(ActivityNote activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        ActivityNote a = activity;
        a.rewardedAd.show(a.rewardedAd.buildShowAdConfig().withAppOrientation(-1).build());

        if (a.dialog != null) {
            a.dialog.dismiss();
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        ActivityNote a = activity;
        if (a.dialog != null) {
            a.dialog.dismiss();
        }
        Toast.makeText(a, "Failed: No ads for now", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedInterstitialCompleted() {
        Context c = activity;
        SharedPreferences sp = c.getSharedPreferences("themesdata", Context.MODE_PRIVATE);
        long currentTime = System.currentTimeMillis();
        SharedPreferences appSp = c.getSharedPreferences("AppValues", Context.MODE_PRIVATE);
        // REWARD in AppValues holds the reward length in milliseconds, defaulting to 300000; e.g.
        // a completion at time T stores T + 300000 as a decimal string.
        long duration = appSp.getLong("REWARD", 300000L);
        currentTime = currentTime + duration;
        String billDate = currentTime + "";

        SharedPreferences.Editor ed = sp.edit();
        ed.putString("AD_BILL", billDate);
        ed.apply();
    }

    @Override
    public void onRewardedInterstitialClosed() {
        ActivityNote a = activity;
        if (a.dialog != null) {
            a.dialog.dismiss();
        }
        SharedPreferences appSp = a.getSharedPreferences("AppValues", Context.MODE_PRIVATE);
        long duration = appSp.getLong("REWARD", 300000L);

        // The same REWARD value is shown in whole minutes, e.g. 300000 / 60000 = 5; integer
        // division drops any remainder, so 90000 shows as 1.
        Toast.makeText(a, "Enjoy " + (duration / (60000L)) + " more Minutes", Toast.LENGTH_SHORT).show();
    }

}
