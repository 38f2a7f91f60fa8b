/*
 * Schedules a one-shot wake-up alarm that broadcasts to AlarmReceiver at the given time, carrying
 * the same "timestamp" and "name" extras that NotificationService reads.
 */
package org.tallelin.calendar

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

class NotificationUtils {

    fun setNotification(timeInMilliSeconds: Long, activity: Activity, name: String) {
        if(timeInMilliSeconds > 0L) {
            var alarmManager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager

            var alarmIntent = Intent(activity.applicationContext, AlarmReceiver::class.java)

            alarmIntent.putExtra("reason", "notification")

            alarmIntent.putExtra("timestamp", timeInMilliSeconds)
            alarmIntent.putExtra("name", name)

            // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier PendingIntent, so only
            // the latest scheduled alarm can fire.
            var pendingIntent = PendingIntent.getBroadcast(
                activity,
                0,
                alarmIntent,
                PendingIntent.FLAG_CANCEL_CURRENT
            )

            // RTC_WAKEUP treats the time as wall-clock epoch milliseconds and wakes the device if
            // it is asleep.
            alarmManager.set(AlarmManager.RTC_WAKEUP, timeInMilliSeconds, pendingIntent)
        }
    }
}
