// Stand-in for the calendar-grid library (not served here), written from this app's calls:
// makes a container for each day cell and fills it with its day.
package com.kizitonwose.calendarview.ui

import android.view.View
import com.kizitonwose.calendarview.model.CalendarDay

interface DayBinder<T : ViewContainer> {
    fun create(view: View): T
    fun bind(container: T, day: CalendarDay)
}
