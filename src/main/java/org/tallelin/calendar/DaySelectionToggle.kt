/*
 * Flips whether a current-month day is in binder.fragment.selectedDates, then asks the calendar to
 * redraw just that day; being a Function1, it is invoked like a plain function, e.g. tapping a
 * date twice adds then removes it.
 */
package org.tallelin.calendar

import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner

class DaySelectionToggle(private val binder: CalendarDayBinder) : Function1<CalendarDay, Unit> {
    override fun invoke(day: CalendarDay) {
        // Days from the previous or next month are ignored entirely, with no redraw.
        if (day.owner == DayOwner.THIS_MONTH) {
            if (binder.fragment.selectedDates.contains(day.date)) {
                binder.fragment.selectedDates.remove(day.date)
            } else {
                binder.fragment.selectedDates.add(day.date)
            }
            binder.fragment.binding.exOneCalendar.notifyDayChanged(day)
        }
    }

}
