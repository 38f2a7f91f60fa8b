// Stand-in for the calendar-grid library (not served here), written from this app's calls:
// holds the view of one day cell.
package com.kizitonwose.calendarview.ui

import android.view.View

open class ViewContainer(val view: View)
