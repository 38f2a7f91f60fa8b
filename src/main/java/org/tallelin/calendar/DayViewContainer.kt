/*
 * Holds the text and layout views of one calendar day cell, and turns a long press on the cell
 * into the fragment's add-task dialog for that cell's date.
 */
package org.tallelin.calendar

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.ui.ViewContainer
import org.tallelin.calendar.databinding.CalendarDayBinding

class DayViewContainer(
    private val calendar: FagmentCalendar,
    view: View
) : ViewContainer(view) {

    val textView: TextView = CalendarDayBinding.bind(view).exOneDayText
    val talenan: LinearLayout = CalendarDayBinding.bind(view).talenan
    val textViewPasaran = CalendarDayBinding.bind(view).textPasaran
    init {
        view.setOnLongClickListener {
            calendar.addTaskDialog(day.date)
            true
        }
    }
    /**
     * Must be set before the cell can be long-pressed, because the listener reads it and an unset
     * lateinit throws.
     */
    lateinit var day: CalendarDay
}
