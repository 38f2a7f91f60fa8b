/*
 * Robolectric tests of tasks from entry to reminder. A long press opens the add-task dialog, and a
 * save writes a DataHelper row and schedules an alarm, which a fresh CalendarActivity then lists.
 * The list can be filtered, edited and deleted. A fired alarm reaches NotificationService, which
 * posts a notification that opens ResultActivity. The shadow AlarmManager and NotificationManager
 * record what was scheduled and posted, so no real time passes. The store is expected empty at the
 * start, which is why the first saved row has id 1.
 */
package org.tallelin.calendar

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
class TasksTest {
    private val context = RuntimeEnvironment.getApplication()
    private val alarms = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    private val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    private fun calendar() = Robolectric.buildActivity(CalendarActivity::class.java).setup().get()

    /** Runs what waits on every looper: the main one and the workers of the filter and the service. */
    private fun idleAll() = repeat(2) { ShadowLooper.getAllLoopers().forEach { shadowOf(it).idle() } }

    /**
     * The most recent dialog shown, so each long press or edit click must come before the call
     * that reads it.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun fillAndSave(name: String, time: String) {
        val dialog = dialog()
        // The same field ids that addTaskDialog reads from the inflated add_event view.
        dialog.findViewById<EditText>(R.id.enterName)!!.setText(name)
        dialog.findViewById<EditText>(R.id.time)!!.setText(time)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets the save and any follow-up work on other loopers finish before the test reads the
        // store or the alarms.
        idleAll()
    }

    private fun longPress(activity: CalendarActivity, date: LocalDate) {
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.calendarFragment) as FagmentCalendar
        val calendarView = fragment.binding.exOneCalendar
        calendarView.scrollToMonth(YearMonth.from(date))
        // Same row and column arithmetic as the grid test, using epoch days: 17 December 2026 is
        // 18 days after 29 November, which is row 2, column 4.
        val index = (date.toEpochDay() - calendarView.findFirstVisibleDay()!!.date.toEpochDay()).toInt()
        (calendarView.getChildAt(index / 7) as ViewGroup).getChildAt(index % 7).performLongClick()
    }

    @Test
    fun longPressAddsATaskWithItsReminderAndTheListShowsIt() {
        val activity = calendar()
        longPress(activity, LocalDate.of(2026, 12, 17))
        assertEquals("2026-12-17", dialog().findViewById<EditText>(R.id.tgl)!!.text.toString())
        fillAndSave("Rapat", "09:30")

        // Saved with id 0, the row comes back with id 1, and the date and time strings exactly as
        // entered.
        assertEquals(listOf(Events(1, "Rapat", "2026-12-17", "09:30")), DataHelper(context).listEvents())
        // Computed the same way addTaskDialog derives the trigger: the local date and time in the
        // device zone.
        val expected = LocalDate.of(2026, 12, 17).atTime(9, 30).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        assertEquals(expected, alarms.peekNextScheduledAlarm()!!.triggerAtMs)
        // Saving finishes the activity because addTaskDialog restarts it to reload the list.
        assertTrue(activity.isFinishing)
        val list = calendar().binding.listEvents
        // Rows exist only after layout, so the list is measured and laid out by hand before a
        // child is read.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        assertEquals("Pukul: 09:30", list.getChildAt(0).findViewById<TextView>(R.id.time).text.toString())
    }

    @Test
    fun anEmptyNameOrATimeThatIsNotHourAndMinuteIsRefused() {
        val activity = calendar()
        longPress(activity, LocalDate.of(2026, 12, 17))
        // First an empty name is refused, then "9.30" fails the strict HH:mm parse.
        fillAndSave("", "09:30")
        longPress(activity, LocalDate.of(2026, 12, 17))
        fillAndSave("Rapat", "9.30")
        // Neither refusal writes a row, sets an alarm or restarts the activity, and the last
        // Snackbar holds the input hint.
        assertTrue(DataHelper(context).listEvents().isEmpty())
        assertNull(alarms.peekNextScheduledAlarm())
        assertFalse(activity.isFinishing)
        assertEquals("Isi nama tugas dan jam (HH:mm)",
            activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
    }

    @Test
    fun tasksAreEditedDeletedAndFilteredInTheList() {
        // Both rows are written before the activity starts, through separate DataHelper instances
        // on the same store.
        DataHelper(context).addEvents(Events(0, "Team Meeting", "2026-12-17", "09:30"))
        DataHelper(context).addEvents(Events(0, "Belanja", "2026-12-18", "10:00"))
        val activity = calendar()
        idleAll()
        val adapter = activity.binding.listEvents.adapter as EventAdapter
        val search = activity.menu!!.findItem(R.id.search).actionView as SearchView
        // The filter runs on a worker looper, hence idleAll before counting; "MEET" matches "Team
        // Meeting", so matching ignores case.
        search.setQuery("MEET", false)
        idleAll()
        assertEquals(1, adapter.itemCount)
        // An empty query brings both rows back.
        search.setQuery("", false)
        idleAll()
        assertEquals(2, adapter.itemCount)

        val list = activity.binding.listEvents
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        // Opens the edit dialog of the first row, and only the name is changed; the stored date
        // and time stay.
        list.getChildAt(0).findViewById<android.view.View>(R.id.editEvent).performClick()
        dialog().findViewById<EditText>(R.id.enterName)!!.setText("Rapat Tim")
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleAll()
        // The edited row keeps id 1, so the edit updates the existing row rather than adding one.
        assertEquals(Events(1, "Rapat Tim", "2026-12-17", "09:30"), DataHelper(context).listEvents()[0])

        // Deleting the second row, Belanja, leaves only the edited task, and the store is read
        // with no idle in between.
        list.getChildAt(1).findViewById<android.view.View>(R.id.deleteEvent).performClick()
        assertEquals(listOf("Rapat Tim"), DataHelper(context).listEvents().map { it.name })
    }

    @Test
    fun alarmPostsANotificationThatOpensTheDetailsPage() {
        val activity = calendar()
        val time = LocalDate.of(2026, 12, 17).atTime(9, 30).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        // Schedules directly, without the dialog, then fires the recorded alarm so AlarmReceiver
        // runs.
        NotificationUtils().setNotification(time, activity, "Rapat")
        alarms.fireAlarm(alarms.peekNextScheduledAlarm()!!)
        idleAll()
        // A started service is only recorded, so the test builds NotificationService from that
        // intent and starts it by hand.
        val started = shadowOf(context).nextStartedService
        Robolectric.buildService(NotificationService::class.java, started).create().startCommand(0, 1)
        idleAll()

        val notification = notifications.allNotifications.single()
        assertEquals("Rapat", notification.extras.getString(Notification.EXTRA_TITLE))
        // The text gives day name, month, day, year and time: 17 December 2026 at 09:30 becomes
        // "Kamis, Desember 17 2026, 09:30".
        assertEquals("Kamis, Desember 17 2026, 09:30", notification.extras.getString(Notification.EXTRA_TEXT))
        // The content intent's saved intent shows where a tap leads, here ResultActivity.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(ResultActivity::class.java.name, tap.component!!.className)
        val result = Robolectric.buildActivity(ResultActivity::class.java, tap).setup().get()
        assertEquals("Sample Notification", result.findViewById<TextView>(R.id.txtTitleView).text.toString())
        assertTrue(result.findViewById<TextView>(R.id.txtMsgView).text.contains("details page"))
    }

    @Test
    fun aZeroTimestampPostsNothing() {
        // A timestamp of 0, which AlarmReceiver also passes on when its extra is missing, must
        // post nothing.
        Robolectric.buildService(NotificationService::class.java, Intent().putExtra("timestamp", 0L).putExtra("name", "Rapat"))
            .create().startCommand(0, 1)
        idleAll()
        assertTrue(notifications.allNotifications.isEmpty())
    }
}
