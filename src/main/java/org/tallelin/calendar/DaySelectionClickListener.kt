/*
 * Tapping a day cell hands that day to the shared DaySelectionToggle, which decides whether the
 * selection changes.
 */
package org.tallelin.calendar

import android.view.View
import com.kizitonwose.calendarview.model.CalendarDay

class DaySelectionClickListener(
    private val toggleSelection: DaySelectionToggle,
    private val day: CalendarDay
) : View.OnClickListener {
    override fun onClick(v: View) {
        toggleSelection(day)
    }
}
