/*
 * Animates the calendar between a one-row and a six-row grid when a toggle changes, and hides the
 * ubah frame and both navigation buttons while the grid is collapsed. The first and last visible
 * dates are read before anything changes and are passed to EndListener. ValueAnimator then feeds
 * each in-between height to HeightUpdateListener.
 */
package org.tallelin.calendar

import android.animation.ValueAnimator
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import java.time.YearMonth

class ExpandCheckedListener(
    val calendar: FagmentCalendar,
    val endMonth: YearMonth
): CompoundButton.OnCheckedChangeListener{
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean){
        // If no day is visible, this returns early, so neither the buttons nor the height change.
        val currentDate =  calendar.binding.exOneCalendar.findFirstVisibleDay()?.date ?: return
        val currentLastDate = calendar.binding.exOneCalendar.findLastVisibleDay()?.date ?: return
        // With a day height of 48, checking animates from 288 to 48, and unchecking animates from
        // 48 to 288.
        val defaultSize = calendar.binding.exOneCalendar.daySize.height

        // Checked collapses the month grid to a single row, unchecked expands it back
        val oldHeight = if (isChecked) defaultSize * 6 else defaultSize
        val newHeight = if (isChecked) defaultSize else defaultSize * 6
        if (isChecked){
            val ubah = calendar.requireView().findViewById<FrameLayout>(R.id.ubah)
            ubah.setVisibility(View.GONE)
            val prevButton = calendar.requireView().findViewById<LinearLayout>(R.id.prev_button)
            prevButton.setVisibility(View.GONE)
            val nextButton = calendar.requireView().findViewById<LinearLayout>(R.id.next_button)
            nextButton.setVisibility(View.GONE)
        }else{
            val ubah = calendar.requireView().findViewById<FrameLayout>(R.id.ubah)
            ubah.setVisibility(View.VISIBLE)
            val prevButton = calendar.requireView().findViewById<LinearLayout>(R.id.prev_button)
            prevButton.setVisibility(View.VISIBLE)
            val nextButton = calendar.requireView().findViewById<LinearLayout>(R.id.next_button)
            nextButton.setVisibility(View.VISIBLE)
        }
        val animator = ValueAnimator.ofInt(oldHeight, newHeight)
        animator.addUpdateListener(HeightUpdateListener(this))
        animator.addListener(StartListener(this, isChecked))
        // The dates come from before the resize, so EndListener sees the range that was visible
        // when the toggle changed.
        animator.addListener(EndListener(this, isChecked, currentDate, currentLastDate))
        animator.duration = 250
        animator.start()

    }
}
