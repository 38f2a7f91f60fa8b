/*
 * Wraps an inflated calendar_day view: bind casts the root to LinearLayout and finds the day
 * number, the talenan layout and the pasaran text by id. A root of another type throws
 * ClassCastException.
 */
package org.tallelin.calendar.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import org.tallelin.calendar.R

/**
 * View binding of calendar_day, written by hand as no Android Gradle plugin generates it here.
 */
class CalendarDayBinding private constructor(
    val root: LinearLayout,
    val exOneDayText: TextView,
    val talenan: LinearLayout,
    val textPasaran: TextView
) {
    companion object {
        fun bind(view: View): CalendarDayBinding =
            CalendarDayBinding(view as LinearLayout, view.findViewById(R.id.exOneDayText),
                view.findViewById(R.id.talenan), view.findViewById(R.id.textPasaran))
    }
}
