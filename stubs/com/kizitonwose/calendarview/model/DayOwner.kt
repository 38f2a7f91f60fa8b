// Stand-in for the calendar-grid library (not served here), written from this app's calls:
// which month a cell of the grid belongs to.
package com.kizitonwose.calendarview.model

enum class DayOwner { PREVIOUS_MONTH, THIS_MONTH, NEXT_MONTH }
