/*
 * Robolectric tests of the month grid inside CalendarActivity: day numbers and pasaran, the
 * Indonesian title, previous and next, holiday Snackbars, selection and the one-week collapse.
 * Each test gets a fresh activity from its own instance, so selections do not leak between tests.
 * cell() maps a date to its view by counting days from the first visible day. The grid's children
 * are week rows of seven day views, so dividing the count by 7 picks the row and the remainder
 * picks the column.
 */
package org.tallelin.calendar

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.kizitonwose.calendarview.CalendarView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.ChronoUnit

@RunWith(RobolectricTestRunner::class)
class CalendarGridTest {
    private val activity = Robolectric.buildActivity(CalendarActivity::class.java).setup().get()
    private val fragment = activity.supportFragmentManager.findFragmentById(R.id.calendarFragment) as FagmentCalendar
    private val calendarView: CalendarView = fragment.binding.exOneCalendar

    private fun show(month: YearMonth) = calendarView.scrollToMonth(month)

    private fun cell(date: LocalDate): View {
        // Example: with December 2026 shown the first visible day is 29 November, so 16 December
        // is 17 days on, which is row 2, column 3.
        val index = ChronoUnit.DAYS.between(calendarView.findFirstVisibleDay()!!.date, date).toInt()
        return (calendarView.getChildAt(index / 7) as ViewGroup).getChildAt(index % 7)
    }

    private fun text(date: LocalDate, id: Int) = cell(date).findViewById<TextView>(id).text.toString()

    private fun snackbarText(): String {
        // Idles first so the Snackbar posted by the click exists before its text is read.
        shadowOf(Looper.getMainLooper()).idle()
        return activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString()
    }

    @Test
    fun monthGridShowsDayNumbersAndPasaran() {
        show(YearMonth.of(2026, 12))
        // December 2026 begins on a Tuesday, so six rows of seven cover 29 November through 9
        // January.
        assertEquals(6, calendarView.childCount)
        assertEquals(LocalDate.of(2026, 11, 29), calendarView.findFirstVisibleDay()!!.date)
        assertEquals(LocalDate.of(2027, 1, 9), calendarView.findLastVisibleDay()!!.date)
        assertEquals("16", text(LocalDate.of(2026, 12, 16), R.id.exOneDayText))
        // Each following day moves one step through the cycle, Pahing then Pon. 29 November is 17
        // days before the 16th, which gives floorMod(-16, 5) = 4, Kliwon.
        assertEquals("Pahing", text(LocalDate.of(2026, 12, 16), R.id.textPasaran))
        assertEquals("Pon", text(LocalDate.of(2026, 12, 17), R.id.textPasaran))
        assertEquals("Kliwon", text(LocalDate.of(2026, 11, 29), R.id.textPasaran))
        assertEquals("Desember 2026", fragment.binding.exOneMonthText.text.toString())
    }

    @Test
    fun previousAndNextChangeTheMonthAndItsTitle() {
        show(YearMonth.of(2026, 12))
        // Next crosses the year into January 2027; two previous clicks then land on November 2026,
        // so each step is relative to the shown month.
        fragment.binding.nextButton.performClick()
        assertEquals("Januari 2027", fragment.binding.exOneMonthText.text.toString())
        assertEquals("1", text(LocalDate.of(2027, 1, 1), R.id.exOneDayText))
        fragment.binding.prevButton.performClick()
        fragment.binding.prevButton.performClick()
        assertEquals("November 2026", fragment.binding.exOneMonthText.text.toString())
    }

    @Test
    fun holidayClicksShowTheirNamesInARedSnackbar() {
        show(YearMonth.of(2026, 12))
        // 25 December is found through the Gregorian table at index 8; 20 March 2026 is found
        // through the Hijri table as month 10, day 1.
        cell(LocalDate.of(2026, 12, 25)).performClick()
        assertEquals("Hari Raya Natal", snackbarText())

        show(YearMonth.of(2026, 3))
        cell(LocalDate.of(2026, 3, 20)).performClick()
        assertEquals("Hari Raya Idul Fitri", snackbarText())
    }

    @Test
    fun clickTogglesTheSelectionOfADayOfTheShownMonthOnly() {
        show(YearMonth.of(2026, 12))
        val day = LocalDate.of(2026, 12, 10)
        cell(day).performClick()
        assertEquals(setOf(day), fragment.selectedDates)
        // A selected cell gets the blue_800 background; a second click removes the date and the
        // background returns to transparent, colour 0.
        assertEquals(activity.getColor(R.color.blue_800), (cell(day).background as ColorDrawable).color)
        cell(day).performClick()
        assertTrue(fragment.selectedDates.isEmpty())
        assertEquals(0, (cell(day).background as ColorDrawable).color)

        // 30 November is a neighbouring-month cell in the December grid, so clicking it leaves
        // selectedDates empty.
        cell(LocalDate.of(2026, 11, 30)).performClick()
        assertTrue(fragment.selectedDates.isEmpty())
    }

    @Test
    fun checkBoxCollapsesTheGridToOneWeekAndBack() {
        show(YearMonth.of(2026, 12))
        // The check box is expected to hide these three header views while collapsed; ubah has no
        // field in the binding, so it is looked up by id.
        val header = listOf(R.id.ubah, R.id.prev_button, R.id.next_button).map { fragment.requireView().findViewById<View>(it) }
        fragment.binding.weekModeCheckBox.performClick()
        // The assertions below rely on the height animation and its end listener having run within
        // 500 ms of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(1, calendarView.childCount)
        // One row remains, the week starting 29 November, and the height equals one day cell.
        assertEquals(LocalDate.of(2026, 11, 29), calendarView.findFirstVisibleDay()!!.date)
        assertEquals(calendarView.daySize.height, calendarView.layoutParams.height)
        header.forEach { assertEquals(View.GONE, it.visibility) }

        fragment.binding.weekModeCheckBox.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(6, calendarView.childCount)
        // Expanded, the height is six day heights and the title is December again, the month
        // EndListener picks for a week spanning two months.
        assertEquals(calendarView.daySize.height * 6, calendarView.layoutParams.height)
        assertEquals("Desember 2026", fragment.binding.exOneMonthText.text.toString())
        header.forEach { assertEquals(View.VISIBLE, it.visibility) }
    }
}
