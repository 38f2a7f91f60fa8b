/*
 * Lists stored events from the database and lets the user narrow them by name, with a banner ad
 * below the list. onCreate inflates the view binding, opens a DataHelper and fills the list
 * through RefreshList, then starts loading the com.facebook.ads banner. If that banner reports an
 * error, the AdMob banner in the same layout is loaded and shown instead. Typing in the search
 * item passes the text to the EventAdapter's filter, and onDestroy closes the DataHelper.
 */
package org.tallelin.calendar

import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdSize
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import org.tallelin.calendar.databinding.HomeActivityBinding

class CalendarActivity : AppCompatActivity(){
    var dbcenter: DataHelper? = null
    private lateinit var adMobView: AdView
    private  var adViewHome: com.facebook.ads.AdView? = null
    var menu: Menu? = null
    /**
     * Set first thing in onCreate. RefreshList and the search listener both read it, so using
     * either one before that point throws.
     */
    internal lateinit var binding: HomeActivityBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HomeActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        dbcenter = DataHelper(this)
        RefreshList()

        adViewHome = com.facebook.ads.AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50)
        binding.bannerHome.addView(adViewHome)

        var ads: AdListener = object : AdListener {
            override fun onError(ad: Ad?, error: AdError?) {
                // Fall back to the AdMob banner when the Facebook banner fails
                val adRequest = AdRequest.Builder().build()
                // adMobView is assigned only here, so it stays uninitialized unless the first
                // banner reports an error.
                adMobView = binding.admobBannerHome
                adMobView.loadAd(adRequest)
                adMobView.visibility = View.VISIBLE
                Log.e("FAN_", "onError: " + error?.errorMessage)
            }

            override fun onAdLoaded(ad: Ad?) {
                Log.i("FAN_", "onAdLoaded: ")
            }

            override fun onAdClicked(ad: Ad?) {
                Log.i("FAN_", "onAdClicked: ")
            }

            override fun onLoggingImpression(ad: Ad?) {
                Log.i("FAN_", "onLoggingImpression: ")
            }
        }

        adViewHome!!.loadAd(
                adViewHome!!.buildLoadAdConfig()
                        .withAdListener(ads)
                        .build())

    }

    /**
     * Reads every event and shows either the list or the empty placeholder. For example, zero rows
     * leave the RecyclerView GONE and emptyEvent VISIBLE.
     */
    private fun RefreshList(){
        val recyclerView = binding.listEvents
        val empty_event = binding.emptyEvent
            recyclerView.layoutManager = LinearLayoutManager(this)
            recyclerView.setHasFixedSize(true)
            dbcenter = DataHelper(this)

        val events = dbcenter!!.listEvents()
        if (events.size > 0) {
            empty_event.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            // With no events, no adapter is set. The safe cast in the search listener then yields
            // null, and typing filters nothing.
            recyclerView.adapter = EventAdapter(this, events)
        } else {
            recyclerView.visibility = View.GONE
            empty_event.visibility = View.VISIBLE
        }
    }

    /**
     * The search item's text filters the listed tasks by name; an empty text lists them all.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        this.menu = menu
        val searchView = menu.findItem(R.id.search).actionView as SearchView
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String) = false

            // Runs on every keystroke. The filter always starts from the adapter's full list, so
            // deleting characters widens the results again.
            override fun onQueryTextChange(newText: String): Boolean {
                (binding.listEvents.adapter as EventAdapter?)?.filter?.filter(newText)
                return true
            }
        })
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow in the action bar arrives as android.R.id.home and acts like the back
            // key.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        dbcenter?.close()
        super.onDestroy()
    }


}
