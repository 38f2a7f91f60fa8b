/*
 * Stand-in for the Facebook Audience Network SDK (not served here): a full-screen ad. Loading
 * answers through AudienceNetworkAds; show() displays it and the user closes it at once.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public LoadAdConfig.Builder<InterstitialAdListener> buildLoadAdConfig() {
        return new LoadAdConfig.Builder<>();
    }

    public void loadAd(LoadAdConfig<InterstitialAdListener> config) {
        listener = config.listener;
        AudienceNetworkAds.answer(this, listener);
    }

    /**
     * Shows whenever loadAd was called, even after onError; the real SDK displays only a loaded
     * ad.
     */
    public boolean show() {
        if (listener == null) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onInterstitialDisplayed(this);
            listener.onInterstitialDismissed(this);
        });
        return true;
    }

    /** Drops the listener, and with it the activity that it holds. */
    public void destroy() {
        listener = null;
    }
}
