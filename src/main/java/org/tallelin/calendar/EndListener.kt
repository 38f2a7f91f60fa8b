/*
 * Completes the height animation that ExpandCheckedListener starts by settling the grid's rows and
 * scroll position at its end. The calendar view is read through the listener each time rather than
 * held here. The expand path relies on StartListener having restored six rows when the animation
 * began.
 */
package org.tallelin.calendar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import java.time.LocalDate
import java.time.YearMonth

/**
 * After collapsing, the grid shows one week row, the week of currentDate. After expanding, it
 * shows the month of that week; a week that runs into the next month shows the next one, never
 * past endMonth.
 */
class EndListener(private val listener: ExpandCheckedListener,
                  private val isChecked: Boolean,
                  private val currentDate: LocalDate,
                  private val currentLastDate: LocalDate) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        val calendarView = listener.calendar.binding.exOneCalendar
        if (isChecked) {
            // Cutting to one row only at the end lets the collapse shrink the full grid first.
            calendarView.maxRowCount = 1
            calendarView.scrollToDate(currentDate)
        } else {
            val month = YearMonth.from(currentDate)
            // Consider a week from 29 November to 5 December 2026: its two dates fall in different
            // months, so expanding scrolls to December, with minOf capping it at endMonth.
            if (month == YearMonth.from(currentLastDate)) {
                calendarView.scrollToMonth(month)
            } else {
                calendarView.scrollToMonth(minOf(month.plusMonths(1), listener.endMonth))
            }
        }
    }
}
