/* Stand-in for Google Mobile Ads (AdMob; not served here): a banner, an empty FrameLayout. Loading fetches nothing. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Never calls back in this stub, where the SDK reports a load or a failure.
     */
    public void loadAd(AdRequest request) {
    }
}
