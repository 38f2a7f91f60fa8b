/*
 * Stand-in for Google Mobile Ads (AdMob; not served here): a request for an ad. No ad is fetched:
 * a request answers as on an offline device, unless a test sets fill, when it loads.
 */
package com.google.android.gms.ads;

public class AdRequest {
    /** Set only by a test: requests then load. */
    public static boolean fill = false;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
