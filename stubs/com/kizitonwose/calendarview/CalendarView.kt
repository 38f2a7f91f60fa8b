// Stand-in for the calendar-grid library (not served here), written from this app's calls: a
// month grid of six week rows, days of the neighbouring months filling the first and last rows,
// or one week row when maxRowCount is 1. Each cell is inflated from dayViewResource and gets a
// container from dayBinder once, then is bound.
package com.kizitonwose.calendarview

import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth

class CalendarView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var dayViewResource = 0
    var dayBinder: DayBinder<*>? = null
    /**
     * Takes a YearMonth in this stub; the library's listener receives a CalendarMonth.
     */
    var monthScrollListener: ((YearMonth) -> Unit)? = null

    /** 6 shows the whole month, 1 only the week of the date scrolled to. */
    var maxRowCount = 6
        set(value) {
            field = value
            show()
        }

    private val dayHeight = (48 * resources.displayMetrics.density).toInt()
    /**
     * Read-only in this stub, a seventh of the width by a fixed 48dp; the library lets the app set
     * daySize.
     */
    val daySize: Size get() = Size(width / 7, dayHeight)

    private var startMonth = YearMonth.now()
    private var endMonth = startMonth
    private var firstDayOfWeek = DayOfWeek.MONDAY
    private var month = startMonth
    private var weekDate = month.atDay(1)
    private val shown = ArrayList<Pair<CalendarDay, ViewContainer>>()

    init {
        orientation = VERTICAL
    }

    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        this.startMonth = startMonth
        this.endMonth = endMonth
        this.firstDayOfWeek = firstDayOfWeek
        scrollToMonth(startMonth)
    }

    fun scrollToMonth(month: YearMonth) {
        if (month < startMonth || month > endMonth) return
        this.month = month
        weekDate = month.atDay(1)
        show()
    }

    fun scrollToDate(date: LocalDate) {
        val month = YearMonth.from(date)
        if (month < startMonth || month > endMonth) return
        this.month = month
        weekDate = date
        show()
    }

    fun findFirstVisibleDay(): CalendarDay? = shown.firstOrNull()?.first

    fun findLastVisibleDay(): CalendarDay? = shown.lastOrNull()?.first

    fun notifyDayChanged(day: CalendarDay) {
        shown.filter { it.first == day }.forEach { bind(it.second, day) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun bind(container: ViewContainer, day: CalendarDay) =
        (dayBinder as DayBinder<ViewContainer>).bind(container, day)

    /**
     * Every call inflates all cells again and asks dayBinder.create for each anew, where the
     * library's recycled, scrolling list reuses containers.
     */
    private fun show() {
        val binder = dayBinder ?: return
        removeAllViews()
        shown.clear()
        val first = month.atDay(1)
        val gridStart = first.minusDays(((first.dayOfWeek.value - firstDayOfWeek.value + 7) % 7).toLong())
        val rows = if (maxRowCount == 1) {
            val row = (weekDate.toEpochDay() - gridStart.toEpochDay()).toInt() / 7
            row..row
        } else 0 until 6
        for (r in rows) {
            val row = LinearLayout(context)
            for (c in 0 until 7) {
                val date = gridStart.plusDays((r * 7 + c).toLong())
                val owner = when (YearMonth.from(date).compareTo(month).coerceIn(-1, 1)) {
                    -1 -> DayOwner.PREVIOUS_MONTH
                    0 -> DayOwner.THIS_MONTH
                    else -> DayOwner.NEXT_MONTH
                }
                val view = LayoutInflater.from(context).inflate(dayViewResource, row, false)
                row.addView(view, LayoutParams(0, dayHeight, 1f))
                val day = CalendarDay(date, owner)
                val container = binder.create(view)
                shown.add(day to container)
                bind(container, day)
            }
            addView(row, LayoutParams(LayoutParams.MATCH_PARENT, dayHeight))
        }
        monthScrollListener?.invoke(month)
    }
}
