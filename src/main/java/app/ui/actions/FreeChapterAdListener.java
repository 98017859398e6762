/*
 * Listens to a rewarded interstitial ad for a FreeChapter screen. A click, a completion or a close
 * each call FreeChapter.onAdFinished, while the load, error and impression callbacks do nothing.
 */
package app.ui.actions;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedInterstitialAdListener;
import com.obsavan.mbivilia.others.FreeChapter;

public final class FreeChapterAdListener implements RewardedInterstitialAdListener {
    public final FreeChapter chapter;
    
    @Override
    public final void onAdLoaded(Ad ad) {}

    @Override
    public final void onAdClicked(Ad ad) {
     FreeChapter.onAdFinished(chapter);
    }

    /**
     * Errors are ignored, so onAdFinished runs only on click, completion or close.
     */
    @Override
    public final void onError(Ad ad, AdError error) {}

    @Override
    public final void onLoggingImpression(Ad ad) {}

    @Override
    public final void onRewardedInterstitialCompleted() {
     FreeChapter.onAdFinished(chapter);
    }

    @Override
    public final void onRewardedInterstitialClosed() {
     FreeChapter.onAdFinished(chapter);  
    }
   
    public FreeChapterAdListener(FreeChapter activity) {
     super();
     this.chapter = activity;
    }
  }
