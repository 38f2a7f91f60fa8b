/*
 * Builds and posts one reminder notification each time an intent is handled on the service's
 * worker thread. onHandleIntent first makes sure the channel exists. It then reads a timestamp and
 * a name from the extras. Only when the timestamp is positive does it format it, wrap a
 * ResultActivity launch in a PendingIntent, and build the notification with the builder that suits
 * the API level. Every post uses the same notification id, so a newer reminder replaces one that
 * is still showing.
 */
package org.tallelin.calendar

import android.app.IntentService
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import java.text.SimpleDateFormat
import java.util.Locale

class NotificationService : IntentService("NotificationService") {
    companion object {
        /**
         * Used both to create the channel and to build the notification on Android O and later;
         * the two must match or the notification is not shown.
         */
        const val CHANNEL_ID = "samples.notification.devdeeds.com.CHANNEL_ID"
        const val CHANNEL_NAME = "Sample Notification"
    }

    private lateinit var mNotification: Notification
    private val mNotificationId = 1000

    private fun createChannel() {

        // Channels exist only from Android O; on older versions nothing is created here, and
        // priority and sound are set on the builder instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            var mNotificationManager =
                applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            var mChannel = NotificationChannel(
                CHANNEL_ID,
                CHANNEL_NAME,
                NotificationManager.IMPORTANCE_HIGH
            )

            mChannel.enableVibration(true)
            mChannel.setShowBadge(true)
            mChannel.enableLights(true)
            mChannel.lightColor = Color.parseColor("#e8334a")
            mChannel.description = getString(R.string.app_name)
            mChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC

            mNotificationManager.createNotificationChannel(mChannel)
        }
    }

    override fun onHandleIntent(intent: Intent?) {
        // Runs before building so that the channel named by CHANNEL_ID exists when the O+
        // notification is posted.
        createChannel()

        var isIntent = (intent != null && intent.extras != null)
        // With no extras the timestamp is 0, which makes the check below skip posting; a missing
        // "timestamp" key also yields 0.
        var timestamp: Long = if(isIntent) intent!!.extras!!.getLong("timestamp") else 0L
        var name: String = if(isIntent) "${intent!!.extras!!.getString("name")}" else "Kalender"

        if(timestamp > 0L)  {
            // The Indonesian locale gives Indonesian weekday and month names: full weekday, full
            // month name, two-digit day and year, then 24-hour hours and minutes.
            var timestampString = SimpleDateFormat("EEEE, MMMM dd yyyy, HH:mm", Locale("id", "ID")).format(timestamp)

            var mIntent = Intent(this, ResultActivity::class.java)

            mIntent.putExtra("title", "Sample Notification")
            mIntent.putExtra(
                "message",
                "You have received a sample notification. This notification will take you to the details page."
            )
            // ResultActivity fills its text views only when this flag is true.
            mIntent.putExtra("notification", true)
            mIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its
            // extras on each call.
            var mPendingIntent = PendingIntent.getActivity(
                applicationContext, 0, mIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )


            // Used only on the pre-O branch; on O and later, sound comes from the channel
            // settings.
            var defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                var mBuilder = Notification.Builder(
                    this,
                    CHANNEL_ID
                ).setContentIntent(mPendingIntent)
                    .setSmallIcon(R.drawable.ic_check)
                    .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
                    .setAutoCancel(true)
                    .setContentTitle(name)
                    .setStyle(Notification.BigTextStyle().bigText(timestampString))
                    .setContentText(timestampString)
                mNotification = mBuilder.build()
            } else {
                var mBuilder = Notification.Builder(this)
                    .setContentIntent(mPendingIntent)
                    .setSmallIcon(R.drawable.ic_check)
                    .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
                    .setAutoCancel(true)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setContentTitle(name)
                    .setStyle(Notification.BigTextStyle().bigText(timestampString))
                    .setSound(defaultSoundUri)
                    .setContentText(timestampString)
                mNotification = mBuilder.build()
            }

            var mNotificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            mNotificationManager.notify(mNotificationId, mNotification)
        }
    }
}
