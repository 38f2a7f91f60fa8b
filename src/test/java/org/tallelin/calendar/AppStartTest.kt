/*
 * Robolectric tests of app start: the splash's hand-off to CalendarActivity when ads fail or are
 * shown, and the calendar screen's placeholder, list, title and up arrow. AdRequest.fill decides
 * whether ads load. It is a static flag, so offline() resets it after every test to keep test
 * order irrelevant. The main looper is advanced by hand, which lets the splash delay be pinned to
 * the millisecond.
 */
package org.tallelin.calendar

import android.os.Looper
import android.view.View
import androidx.appcompat.app.ActionBar
import com.google.android.gms.ads.AdRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val mainLooper = shadowOf(Looper.getMainLooper())

    @After
    fun offline() {
        AdRequest.fill = false
    }

    @Test
    fun splashOpensCalendarTwoSecondsAfterBothAdsFail() {
        // Created only, so that no frame moves the clock between the failure and the check.
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).create().get()
        // Runs everything already queued without moving the clock, so the delay below is counted
        // from here.
        mainLooper.idle()
        // Nothing may start at 1999 ms and the activity must start at the next millisecond, fixing
        // the delay at exactly 2000 ms.
        mainLooper.idleFor(Duration.ofMillis(1999))
        assertNull(shadowOf(splash).peekNextStartedActivity())
        mainLooper.idleFor(Duration.ofMillis(1))
        assertEquals(CalendarActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun splashOpensCalendarAtOnceWhenTheShownAdIsClosed() {
        // With ads filling, CalendarActivity is expected after a plain idle, with no clock
        // advance, unlike the two-second failure path.
        AdRequest.fill = true
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        mainLooper.idle()
        assertEquals(CalendarActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun calendarShowsThePlaceholderOrTheTasksAndItsUpArrowGoesBack() {
        val empty = Robolectric.buildActivity(CalendarActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, empty.binding.emptyEvent.visibility)
        assertEquals(View.GONE, empty.binding.listEvents.visibility)
        mainLooper.idle()
        assertEquals(View.VISIBLE, empty.binding.admobBannerHome.visibility)

        // The task is written before a second activity is built, because the list shown is the one
        // read when an activity is created.
        DataHelper(empty).addEvents(Events(0, "Rapat", "2026-12-16", "09:30"))
        val calendar = Robolectric.buildActivity(CalendarActivity::class.java).setup().get()
        assertEquals(View.GONE, calendar.binding.emptyEvent.visibility)
        assertEquals(1, calendar.binding.listEvents.adapter!!.itemCount)
        val actionBar = calendar.supportActionBar!!
        assertEquals("Kalender", actionBar.title)
        // Checks that the DISPLAY_HOME_AS_UP bit is set; pressing home must then finish the
        // activity.
        assertTrue(actionBar.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)
        shadowOf(calendar).clickMenuItem(android.R.id.home)
        assertTrue(calendar.isFinishing)
    }
}
