/*
 * Stand-in for Google Mobile Ads (AdMob; not served here): a full-screen ad. A load answers as
 * AdRequest says; show() opens it and the user closes it at once.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest request) {
        handler.post(() -> {
            loaded = AdRequest.fill;
            if (loaded) {
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailedToLoad(new LoadAdError("Network error: the device is offline"));
            }
        });
    }

    /**
     * Opens and closes even when isLoaded() is false; the SDK shows nothing for an ad not yet
     * loaded.
     */
    public void show() {
        handler.post(() -> {
            loaded = false;
            adListener.onAdOpened();
            adListener.onAdClosed();
        });
    }
}
