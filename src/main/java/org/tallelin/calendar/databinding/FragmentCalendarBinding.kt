/*
 * Gives FagmentCalendar typed access to fragment_calendar. bind casts the root view to
 * LinearLayout and finds the calendar, the month title, both navigation layouts and the week-mode
 * check box by id. The constructor is private, so bind is the only way to create one, and it must
 * receive the layout's root view.
 */
package org.tallelin.calendar.databinding

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.kizitonwose.calendarview.CalendarView
import org.tallelin.calendar.R

/**
 * View binding of fragment_calendar, written by hand as no Android Gradle plugin generates it
 * here.
 */
class FragmentCalendarBinding private constructor(
    val root: LinearLayout,
    val exOneCalendar: CalendarView,
    val exOneMonthText: TextView,
    val nextButton: LinearLayout,
    val prevButton: LinearLayout,
    val weekModeCheckBox: CheckBox
) {
    companion object {
        /**
         * The button ids are snake case (next_button, prev_button) while their fields are camel
         * case; renaming either side needs both changed.
         */
        fun bind(view: View): FragmentCalendarBinding =
            FragmentCalendarBinding(view as LinearLayout, view.findViewById(R.id.exOneCalendar),
                view.findViewById(R.id.exOneMonthText), view.findViewById(R.id.next_button),
                view.findViewById(R.id.prev_button), view.findViewById(R.id.weekModeCheckBox))
    }
}
