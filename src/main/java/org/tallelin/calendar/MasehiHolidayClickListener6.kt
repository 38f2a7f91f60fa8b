/*
 * Handles a click on index 6 of tanggalLiburMasehi, 1 October. It shows "Hari Kesaktian Pancasila"
 * from the fragment in a red, white-text Snackbar on the root view, then toggles the day's
 * selection. Its OK action is SnackbarOkListener9. CalendarDayBinder creates one on each bind of a
 * date at index 6.
 */
package org.tallelin.calendar

import android.graphics.Color
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.kizitonwose.calendarview.model.CalendarDay

/**
 * Menampilkan hari libur berdasarkan kalender masehi
 */
class MasehiHolidayClickListener6(private val binder: CalendarDayBinder,
                                  private val toggleSelection: DaySelectionToggle,
                                  private val day: CalendarDay) : View.OnClickListener {
    override fun onClick(v: View) {
        // The indefinite Snackbar stays until OK is tapped. The list needs at least seven entries,
        // or index 6 throws.
        Snackbar.make(binder.view, binder.fragment.hariLiburMasehi[6], Snackbar.LENGTH_INDEFINITE)
            .setBackgroundTint(binder.fragment.resources.getColor(R.color.red_800))
            .setActionTextColor(Color.WHITE)
            .setTextColor(Color.WHITE)
            .setAction("OK", SnackbarOkListener9).show()
        // The day's selection still toggles, the same as for an ordinary day.
        toggleSelection(day)
    }
}
