/*
 * Stand-in for the Facebook Audience Network SDK (not served here). No ad is fetched: a load
 * answers as on an offline device, with onError, unless a test sets fill, when it loads.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AudienceNetworkAds {
    /** Set only by a test: loads then succeed. */
    public static boolean fill = false;

    /**
     * Does nothing in this stub; the real SDK starts its initialization in this call.
     */
    public static void initialize(Context context) {
    }

    static void answer(Ad ad, AdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) {
                listener.onAdLoaded(ad);
            } else {
                listener.onError(ad, new AdError("Network Error: the device is offline"));
            }
        });
    }
}
