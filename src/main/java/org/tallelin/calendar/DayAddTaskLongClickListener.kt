/*
 * Long-pressing a day cell opens the add-task dialog for that day's date.
 */
package org.tallelin.calendar

import android.view.View
import com.kizitonwose.calendarview.model.CalendarDay

/**
 * Menambahkan tugas
 */
class DayAddTaskLongClickListener(private val binder: CalendarDayBinder,
                                  private val day: CalendarDay) : View.OnLongClickListener {
    override fun onLongClick(v:View): Boolean {
        binder.fragment.addTaskDialog(day.date)
        // Returning true marks the long press as consumed, so no click follows it.
        return true
    }
}
