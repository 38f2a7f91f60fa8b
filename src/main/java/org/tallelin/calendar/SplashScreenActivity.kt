package org.tallelin.calendar

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.InterstitialAdListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.LoadAdError

class SplashScreenActivity : AppCompatActivity() {

    /**
     * Flow: load the Facebook interstitial. If it errors, load the AdMob one. Closing either ad,
     * or an AdMob load failure after 2000 ms, opens CalendarActivity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Method in the Audience Network SDK that initializes it.
        AudienceNetworkAds.initialize(applicationContext)

        // This must be set before the ad objects are built, because they are constructed with it.
        context = this

        setContentView(R.layout.activity_splash_screen)

        // Create the InterstitialAd and set the adUnitId.
        admobInterstitialAd = InterstitialAd(context)

        admobInterstitialAd!!.adUnitId = "YOUR_ADMOB_AD_UNIT_ID"

        // The listener is attached here, but AdMob only starts loading from the Facebook onError
        // callback.
        admobInterstitialAd!!.adListener = object : AdListener() {

            override fun onAdLoaded() {
                // Show the ad if it's ready
                if (admobInterstitialAd!!.isLoaded) {
                    admobInterstitialAd!!.show()
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.")
                }
            }

            override fun onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            override fun onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
                var intent = Intent(context, CalendarActivity::class.java)

                // Finishing the splash removes it from the back stack, so Back from the calendar
                // does not return here. startActivity still runs after finish().
                finish()
                startActivity(intent)
            }

            // This is the last fallback: no ad will be shown, so the calendar opens after 2000 ms.
            override fun onAdFailedToLoad(adError: LoadAdError) {
                var intent = Intent(context, CalendarActivity::class.java)

                // Code to be executed when an ad request fails.
                val handler = Handler()
                val runnable = Runnable {
                    finish()
                    startActivity(intent)
                }

                handler.postDelayed(runnable, 2000)
            }

            override fun onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            override fun onAdOpened() {
                // Code to be executed when the interstitial ad is displayed.
            }
        }

        // Facebook's Placement ID.
        val placementId = "YOUR_PLACEMENT_ID"

        fanInterstitialAd = com.facebook.ads.InterstitialAd(context, placementId)

        // Create the AdListener object.
        val interstitialAdListener: InterstitialAdListener = object : InterstitialAdListener {

            override fun onInterstitialDisplayed(ad: Ad?) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.")
            }

            override fun onInterstitialDismissed(ad: Ad?) {
                // Interstitial dismissed callback
                var intent = Intent(context, CalendarActivity::class.java)

                finish()
                startActivity(intent)
            }

            // Facebook failure is the only path that loads the AdMob interstitial.
            override fun onError(ad: Ad?, adError: AdError) {
                // Ad error callback: fall back to the AdMob interstitial
                admobInterstitialAd!!.loadAd(AdRequest.Builder().build())
                Log.e(TAG, "Interstitial ad failed to load: " + adError.errorMessage)
            }

            // The loaded ad is shown 2000 ms later. Navigation then waits for
            // onInterstitialDismissed.
            override fun onAdLoaded(ad: Ad?) {
                // Interstitial ad is loaded; show it after a short delay
                val handler = Handler()
                val runnable = Runnable {
                    fanInterstitialAd!!.show()
                }

                handler.postDelayed(runnable, 2000)
            }

            override fun onAdClicked(ad: Ad?) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!")
            }

            override fun onLoggingImpression(ad: Ad?) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!")
            }
        }
        // This starts the chain. Nothing opens the calendar until one of the ad callbacks fires.
        fanInterstitialAd!!.loadAd(
            fanInterstitialAd!!.buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .build()
        )
    }

    override fun onDestroy() {
        fanInterstitialAd?.destroy()
        super.onDestroy()
    }




    /**
     * TAG for logging details.
     */
    private val TAG = javaClass.simpleName

    /**
     * Admob's interstitial ad
     */
    private var admobInterstitialAd: InterstitialAd? = null

    /**
     * Facebook's interstitial ad
     */
    private var fanInterstitialAd: com.facebook.ads.InterstitialAd? = null

    /**
     * Context of this activity.
     */
    private var context: Context? = null









}
