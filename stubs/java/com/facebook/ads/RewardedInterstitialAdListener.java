package com.facebook.ads;

/** Stand-in for Facebook Audience Network's RewardedInterstitialAdListener. */
public interface RewardedInterstitialAdListener {
    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError error);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);

    void onRewardedInterstitialCompleted();

    void onRewardedInterstitialClosed();
}
