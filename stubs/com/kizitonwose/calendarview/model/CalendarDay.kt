// Stand-in for the calendar-grid library (not served here), written from this app's calls:
// one cell of the grid.
package com.kizitonwose.calendarview.model

import java.time.LocalDate

data class CalendarDay(val date: LocalDate, val owner: DayOwner)
