/*
 * Turns an alarm broadcast into a started NotificationService: only the timestamp and name extras
 * are copied onto a fresh service intent.
 */
package org.tallelin.calendar

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receives the alarm that NotificationUtils sets and hands its timestamp and name to
 * NotificationService, which posts the notification.
 */
class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val service = Intent(context, NotificationService::class.java)
        // A missing timestamp extra arrives as 0, and a zero timestamp makes the service post
        // nothing.
        service.putExtra("timestamp", intent.getLongExtra("timestamp", 0L))
        service.putExtra("name", intent.getStringExtra("name"))
        context.startService(service)
    }
}
