/*
 * Binds each visible day cell of the calendar grid and picks its click behaviour. bind looks the
 * date up in the two holiday tables of the companion. It colours the cell from the fragment's
 * selectedDates and today's date. It then attaches one click listener chosen by the holiday index,
 * plus a long-click listener. Every listener this binder creates shares one DaySelectionToggle.
 * Holiday positions must match the name lists in FagmentCalendar, because the holiday listeners
 * read names by the same index.
 */
package org.tallelin.calendar

import android.graphics.Color
import android.view.View
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import java.time.LocalDate
import java.time.MonthDay
import java.time.chrono.HijrahDate
import java.time.temporal.ChronoField
import java.time.temporal.ChronoUnit

/**
 * Fills each day cell: its number, its pasaran and its look, and sends its clicks to the holiday
 * listeners or to the day selection. view is the fragment's root, where the Snackbars show.
 */
class CalendarDayBinder(val fragment: FagmentCalendar, val view: View) : DayBinder<DayViewContainer> {

    /**
     * Created once per binder, not per bind, so all listeners act through the same toggle
     * instance.
     */
    private val toggleSelection = DaySelectionToggle(this)

    override fun create(view: View) = DayViewContainer(fragment, view)

    override fun bind(container: DayViewContainer, day: CalendarDay) {
        // Each bind overwrites the text, both colours and both listeners, so nothing from a day
        // bound earlier into this container remains.
        container.day = day
        container.textView.text = day.date.dayOfMonth.toString()
        container.textViewPasaran.text = pasaran(day.date)

        // indexOf gives -1 for ordinary days and otherwise the table position. For example, 25
        // December gives 8, which is also the index of "Hari Raya Natal" in
        // FagmentCalendar.hariLiburMasehi.
        val masehi = tanggalLiburMasehi.indexOf(MonthDay.from(day.date))
        // Compared by Hijri (month, day) only, so a Hijri holiday falls on a different Gregorian
        // date each year. For example, (10, 1) matches 20 March 2026.
        val hijrah = HijrahDate.from(day.date)
        val hijriah = tanggalLiburHijriah.indexOf(Pair(hijrah.get(ChronoField.MONTH_OF_YEAR), hijrah.get(ChronoField.DAY_OF_MONTH)))

        val resources = fragment.resources
        // Cells from neighbouring months never count as selected, even when their date is in
        // selectedDates.
        val selected = fragment.selectedDates.contains(day.date) && day.owner == DayOwner.THIS_MONTH
        // The branch order sets precedence: selection beats the grey of other months, which beats
        // holiday red. A holiday shown in a neighbouring month is therefore grey.
        val textColor = when {
            selected -> Color.WHITE
            day.owner != DayOwner.THIS_MONTH -> resources.getColor(R.color.grey_500)
            masehi >= 0 || hijriah >= 0 -> resources.getColor(R.color.red_800)
            else -> Color.BLACK
        }
        container.textView.setTextColor(textColor)
        container.textViewPasaran.setTextColor(textColor)
        // Selection blue wins over today's yellow; every other cell is reset to transparent, which
        // reads back as colour 0.
        container.talenan.setBackgroundColor(when {
            selected -> resources.getColor(R.color.blue_800)
            day.date == LocalDate.now() -> resources.getColor(R.color.yellow_200)
            else -> Color.TRANSPARENT
        })

        // Gregorian holidays are checked first, so a date in both tables gets only the Gregorian
        // listener. An index added to either table without a branch here falls through to plain
        // selection.
        container.view.setOnClickListener(when (masehi) {
            0 -> MasehiHolidayClickListener0(this, toggleSelection, day)
            1 -> MasehiHolidayClickListener1(this, toggleSelection, day)
            2 -> MasehiHolidayClickListener2(this, toggleSelection, day)
            3 -> MasehiHolidayClickListener3(this, toggleSelection, day)
            4 -> MasehiHolidayClickListener4(this, toggleSelection, day)
            5 -> MasehiHolidayClickListener5(this, toggleSelection, day)
            6 -> MasehiHolidayClickListener6(this, toggleSelection, day)
            7 -> MasehiHolidayClickListener7(this, toggleSelection, day)
            8 -> MasehiHolidayClickListener8(this, toggleSelection, day)
            else -> when (hijriah) {
                0 -> HijriahHolidayClickListener0(this, toggleSelection, day)
                1 -> HijriahHolidayClickListener1(this, toggleSelection, day)
                2 -> HijriahHolidayClickListener2(this, toggleSelection, day)
                3 -> HijriahHolidayClickListener3(this, toggleSelection, day)
                4 -> HijriahHolidayClickListener4(this, toggleSelection, day)
                5 -> HijriahHolidayClickListener5(this, toggleSelection, day)
                else -> DaySelectionClickListener(toggleSelection, day)
            }
        })
        // Bound on every cell, neighbouring-month days included, so a long press on any shown date
        // opens the add-task dialog for it.
        container.view.setOnLongClickListener(DayAddTaskLongClickListener(this, day))
    }

    /**
     * Kept in the companion so the tables exist once and pasaran needs no binder instance.
     */
    companion object {
        /** Gregorian holidays, by the index of FagmentCalendar.hariLiburMasehi. */
        val tanggalLiburMasehi = listOf(MonthDay.of(1, 1), MonthDay.of(4, 21), MonthDay.of(5, 1),
            MonthDay.of(5, 2), MonthDay.of(6, 1), MonthDay.of(8, 17), MonthDay.of(10, 1),
            MonthDay.of(11, 10), MonthDay.of(12, 25))

        /** Hijri holidays (month, day of the Umm al-Qura calendar), by the index of FagmentCalendar.hariLiburHijriah. */
        val tanggalLiburHijriah = listOf(Pair(1, 1), Pair(3, 12), Pair(7, 27), Pair(10, 1),
            Pair(10, 2), Pair(12, 10))

        /**
         * Indexed by the day count from 17 August 1945 modulo 5, so Legi must stay first. floorMod
         * keeps earlier dates in range: 16 August 1945 is -1 days, giving 4, Kliwon. 16 December
         * 2026 leaves a remainder of 1, which is Pahing.
         */
        private val namaPasaran = listOf("Legi", "Pahing", "Pon", "Wage", "Kliwon")

        /** The five-day market cycle; 17 August 1945 was Legi. */
        fun pasaran(date: LocalDate): String =
            namaPasaran[Math.floorMod(ChronoUnit.DAYS.between(LocalDate.of(1945, 8, 17), date), 5L).toInt()]
    }
}
