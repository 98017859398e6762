/*
 * Handles the callbacks of a rewarded interstitial ad for CustomMessage. A loaded ad is shown at
 * once, an error shows a toast, and completion writes an expiry time as text under AD_BILL in the
 * "themesdata" preferences. That time is the current time plus a duration read from the
 * "AppValues" preferences. The click and impression callbacks are empty.
 */
package app.listeners3;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedInterstitialAdListener;
import com.obsavan.mbivilia.core.CustomMessage;

/**
 * Callbacks for the rewarded interstitial held by message. Every path that ends the ad flow
 * dismisses message.loadingDialog when one exists.
 */
public final class RewardedAdListener
        implements RewardedInterstitialAdListener
{
    public final CustomMessage message;

    public RewardedAdListener (CustomMessage message) {
        this.message = message;
    }

    @Override
    public final void onAdLoaded (
            Ad ad
    ){
        // The ad is shown from inside its own load callback, so loading and display happen as a
        // single step.
        message
                .rewardedAd
                .show(
                        message
                                .rewardedAd
                                .buildShowAdConfig()
                                .withAppOrientation(-1)
                                .build()
        );

        // loadingDialog may be null, so each callback checks it before dismissing.
        if (message.loadingDialog != null) {
            message.loadingDialog.dismiss();
        }
    }

    @Override
    public final void onAdClicked (Ad ad) {

    }

    @Override
    public final void onLoggingImpression (Ad ad) {

    }

    @Override
    public final void onError (
            Ad ad,
            AdError error
    ){
        if (message.loadingDialog != null) {
            message.loadingDialog.dismiss();
        }

        // message serves as the Context, so the toast belongs to the CustomMessage activity.
        Toast.makeText(
                message,
                "Failed: No ads for now",
                Toast.LENGTH_SHORT
        ).show();
    }

    @Override
    public final void onRewardedInterstitialClosed () {
        if (message.loadingDialog != null) {
            message.loadingDialog.dismiss();
        }

        // Closing only dismisses the dialog and logs; AD_BILL is written only in
        // onRewardedInterstitialCompleted.
        Log.d("TAG", "Rewarded interstitial ad closed!");
    }

    @Override
    public final void onRewardedInterstitialCompleted () {
        // value starts empty, so after concat it holds only the number text.
        String value = "";

        // The CustomMessage activity is used as the Context for both preference files.
        Context context = message;

        SharedPreferences prefs = context
                .getSharedPreferences(
                        "themesdata",
                        Context.MODE_PRIVATE
                );

        // REWARD is read as a long in milliseconds and defaults to 5 * 60 * 1000 = 300000, which
        // is five minutes.
        SharedPreferences data = context
                .getSharedPreferences(
                        "AppValues",
                        Context.MODE_PRIVATE
                );

        // Time until which the reward stays active
        value = value.concat(
                ""  +
                        (System
                                .currentTimeMillis() + data
                                .getLong(
                                        "REWARD",
                                        5 * 60 * 1000
                                )
                        )
        );

        // The sum is stored as a string, not a long; for example, a clock at 1000 ms with the
        // default gives "301000".
        SharedPreferences.Editor prefsEdit = prefs.edit();
        prefsEdit.putString("AD_BILL", value);
        prefsEdit.apply();
    }
}
