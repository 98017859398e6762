/*
 * Reacts to a rewarded interstitial ad on the notes screen, in the same way as the chapter
 * screen's listener. The ad is shown as soon as it loads, and the dialog is dismissed. An error
 * dismisses the dialog and shows a toast. Completion writes a future time under AD_BILL in the
 * themesdata prefs, and closing the ad shows the rewarded minutes.
 */
package app.listeners3;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedInterstitialAdListener;
import com.obsavan.mbivilia.core.NotesActivity;

/** @noinspection ClassCanBeRecord*/
public final class NotesAdListener implements RewardedInterstitialAdListener
	{
		public final NotesActivity notes;
		
		public NotesAdListener(NotesActivity notes)
		{
			this.notes = notes;
		}
		
		@Override
		public void onRewardedInterstitialCompleted()
		{
			SharedPreferences prefs = notes.getSharedPreferences("themesdata", Context.MODE_PRIVATE);
			long time = System.currentTimeMillis();
			long   reward     = notes.getSharedPreferences("AppValues", Context.MODE_PRIVATE).getLong(
							"REWARD", 300000);
			// The stored time is now plus REWARD from AppValues in milliseconds; with the default
			// 300000 it lies five minutes ahead.
			long   rewardTime = time + reward;
			String reward_str = rewardTime + "";
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("AD_BILL", reward_str);
			editor.apply();
		}
		
		@Override
		public void onRewardedInterstitialClosed()
		{
			notes.dismissDialog();
			long ad_reward = notes.getSharedPreferences("AppValues", Context.MODE_PRIVATE).getLong(
							"REWARD", 300000);
			// Integer division to minutes, so 300000 / 60000 gives 5 and any remainder is dropped.
			ad_reward /= 60000;
			String msg = "Enjoy " + ad_reward + "more Minutes";
			Toast.makeText(notes, msg, Toast.LENGTH_SHORT).show();
		}
		
		@Override
		public void onAdLoaded(Ad ad)
		{
			// The ad is shown with the app's orientation left unspecified, and the dialog is
			// dismissed right after.
			notes.interstitialAd.show(notes.interstitialAd.buildShowAdConfig()
			                                      .withAppOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
			                                      .build());
			notes.dismissDialog();
		}
		
		@Override
		public void onError(Ad ad, AdError adError)
		{
			notes.dismissDialog();
			Toast.makeText(notes, "Failed: No ads for now", Toast.LENGTH_SHORT).show();
		}
		
		@Override
		public void onAdClicked(Ad ad) {  }
		
		@Override
		public void onLoggingImpression(Ad ad) {  }
	}
