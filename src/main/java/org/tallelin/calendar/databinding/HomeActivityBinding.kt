/*
 * Inflates home_activity and exposes the banner ad view, its frame, the empty-list text and the
 * task list. The calendar screen's tests read emptyEvent, listEvents and admobBannerHome through
 * it to check what is shown. inflate is the only entry point, since the constructor is private.
 */
package org.tallelin.calendar.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView
import org.tallelin.calendar.R

/**
 * View binding of home_activity, written by hand as no Android Gradle plugin generates it here.
 */
class HomeActivityBinding private constructor(
    val root: LinearLayout,
    val admobBannerHome: AdView,
    val bannerHome: FrameLayout,
    val emptyEvent: TextView,
    val listEvents: RecyclerView
) {
    companion object {
        fun inflate(inflater: LayoutInflater): HomeActivityBinding {
            // No parent is given, so the root stays detached until the caller adds it, for example
            // as the activity's content view.
            val root = inflater.inflate(R.layout.home_activity, null, false) as LinearLayout
            return HomeActivityBinding(root, root.findViewById(R.id.admobBannerHome),
                root.findViewById(R.id.bannerHome), root.findViewById(R.id.emptyEvent),
                root.findViewById(R.id.listEvents))
        }
    }
}
