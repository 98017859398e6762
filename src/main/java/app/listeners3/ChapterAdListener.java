/*
 * Reacts to a rewarded interstitial ad on the chapter screen. The ad is shown as soon as it loads,
 * and the loading dialog is dismissed. On an error the dialog is dismissed and a toast is shown.
 * Completing the ad writes a future time under AD_BILL, and closing it shows how many minutes the
 * REWARD value amounts to.
 */
package app.listeners3;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedInterstitialAdListener;
import com.obsavan.mbivilia.core.ChapterActivity;

/** @noinspection ClassCanBeRecord*/
public final class ChapterAdListener implements RewardedInterstitialAdListener
	{
		public final ChapterActivity activity;
		
		public ChapterAdListener(ChapterActivity activity)
		{
			this.activity = activity;
		}
		
		@Override
		public void onRewardedInterstitialCompleted()
		{
			SharedPreferences prefs   = activity.getSharedPreferences("themesdata", Context.MODE_PRIVATE);
			long              time    = System.currentTimeMillis();
			// REWARD is read from the AppValues prefs in milliseconds and defaults to 300000; at
			// time T the stored AD_BILL string is T + 300000, five minutes ahead.
			long              reward = activity.getSharedPreferences("AppValues", Context.MODE_PRIVATE).getLong(
							"REWARD", 300000);
			
			long   rewardTime = time + reward;
			String reward_str = rewardTime + "";
			
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("AD_BILL", reward_str);
			editor.apply();
		}
		
		@Override
		public void onRewardedInterstitialClosed()
		{
			ChapterActivity.dismissLoadingDialog(activity);
			long ad_reward = activity.getSharedPreferences("AppValues", Context.MODE_PRIVATE).getLong(
							"REWARD", 300000);
			// Integer division gives whole minutes and truncates: the default 300000 shows 5, and
			// 90000 would show 1.
			ad_reward /= 60000;
			
			String msg = "Enjoy " + ad_reward + "more Minutes";
			Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
		}
		
		@Override
		public void onAdLoaded(Ad ad)
		{
			// The ad is shown with the app's orientation left unspecified, and the dialog is
			// dismissed only after show is called.
			activity.rewardedAd.show(
							activity.rewardedAd.buildShowAdConfig().withAppOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED).build());
			ChapterActivity.dismissLoadingDialog(activity);
		}
		
		@Override
		public void onError(Ad ad, AdError adError)
		{
			ChapterActivity.dismissLoadingDialog(activity);
			Toast.makeText(activity, "Failed: No ads for now", Toast.LENGTH_SHORT).show();
		}
		
		@Override
		public void onAdClicked(Ad ad) {  }
		
		@Override
		public void onLoggingImpression(Ad ad) {  }
	}
