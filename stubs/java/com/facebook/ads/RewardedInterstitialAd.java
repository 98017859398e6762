package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Facebook Audience Network's RewardedInterstitialAd. There is no ad network here:
 * loadAd reports onError with {@link AdError#NO_FILL}, unless a test has called
 * {@link #fillNextAds(int)}; then the ad loads, and show() plays it through (impression, reward
 * completed, closed). Callbacks come on the main looper.
 */
public class RewardedInterstitialAd implements Ad {
    private static int adsToFill;

    private RewardedInterstitialAdListener listener;
    private boolean loaded;
    private boolean destroyed;

    /**
     * Context and placement id are ignored here, where Audience Network uses the placement id to
     * pick the ad.
     */
    public RewardedInterstitialAd(Context context, String placementId) {
    }

    /** A test's own call: the next count loads get an ad. */
    public static synchronized void fillNextAds(int count) {
        adsToFill = count;
    }

    private static synchronized boolean takeFill() {
        if (adsToFill > 0) {
            adsToFill--;
            return true;
        }
        return false;
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public ShowConfigBuilder buildShowAdConfig() {
        return new ShowConfigBuilder();
    }

    /**
     * No request leaves the device: an ad loads only while a test's fillNextAds count lasts, and
     * each load uses one.
     */
    public void loadAd(LoadAdConfig config) {
        listener = config.listener;
        final boolean fill = takeFill();
        o4.g_2.a.execute(() -> {
            if (destroyed || listener == null) {
                return;
            }
            if (fill) {
                loaded = true;
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, AdError.NO_FILL);
            }
        });
    }

    /** Plays the loaded ad to its end; false when none is loaded. */
    public boolean show(ShowAdConfig config) {
        if (!loaded || destroyed) {
            return false;
        }
        loaded = false;
        final RewardedInterstitialAdListener l = listener;
        o4.g_2.a.execute(() -> {
            if (l != null) {
                l.onLoggingImpression(this);
                l.onRewardedInterstitialCompleted();
                l.onRewardedInterstitialClosed();
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
        listener = null;
    }

    public static final class LoadAdConfig {
        final RewardedInterstitialAdListener listener;

        LoadAdConfig(RewardedInterstitialAdListener listener) {
            this.listener = listener;
        }
    }

    public static final class LoadConfigBuilder {
        private RewardedInterstitialAdListener listener;

        public LoadConfigBuilder withAdListener(RewardedInterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return new LoadAdConfig(listener);
        }
    }

    /** The show options; the orientation the app asks for makes no difference here. */
    public static final class ShowAdConfig {
    }

    public static final class ShowConfigBuilder {
        public ShowConfigBuilder withAppOrientation(int orientation) {
            return this;
        }

        public ShowAdConfig build() {
            return new ShowAdConfig();
        }
    }
}
