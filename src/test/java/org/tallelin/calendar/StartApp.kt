/*
 * Walks the app's activity chain the way a launcher would. It starts from the package's launch
 * intent and builds each activity to resumed, then settles the looper and saves a screenshot.
 * After five seconds of looper time it follows whatever activity the current one started. The walk
 * stops when no activity was started. Native graphics mode and a fixed 360 by 760 dp screen give
 * real pixels at a stable size.
 */
package org.tallelin.calendar

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Starts the app under Robolectric the way a launcher does (the README's start command, outside
 * the tests): the splash runs its ad flow on to CalendarActivity, and each screen reached is
 * written as a PNG under target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class StartApp {
    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        var intent: Intent? = context.packageManager.getLaunchIntentForPackage(context.packageName)
        while (intent != null) {
            // Loads the class named by the intent's component; asSubclass throws if it is not an
            // Activity.
            val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            picture(activity)
            // Five seconds is longer than the splash's two-second fallback, so the splash has
            // moved on before the next intent is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            // Reading nextStartedActivity consumes it; null ends the loop, which happens once an
            // activity starts nothing further.
            intent = shadowOf(activity).nextStartedActivity
        }
    }

    private fun picture(activity: Activity) {
        val view = activity.window.decorView
        // Uses the decor view's laid-out size, which setup() measured against the configured
        // screen.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screens/${activity.javaClass.simpleName}.png").absoluteFile
        // Creates target/screens on the first run; later runs overwrite the PNG of the same
        // activity class.
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: $file")
    }
}
