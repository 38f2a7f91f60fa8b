/*
 * Shows the title and message passed as extras in two text views, but only when launched with the
 * "notification" flag set, as NotificationService's PendingIntent does; otherwise the layout's own
 * contents remain.
 */
package org.tallelin.calendar

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class ResultActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_result)

        if(intent.getBooleanExtra("notification", false)) {
            var title = findViewById<TextView>(R.id.txtTitleView)

            title.text = intent.getStringExtra("title")

            var message = findViewById<TextView>(R.id.txtMsgView)

            message.text = intent.getStringExtra("message")
        }
    }
}
