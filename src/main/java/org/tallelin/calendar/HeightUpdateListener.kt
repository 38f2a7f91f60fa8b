/*
 * Animates the calendar's height frame by frame: each animated value becomes the layout height and
 * a relayout is requested.
 */
package org.tallelin.calendar

import android.animation.ValueAnimator

/**
 * Sets the calendar's height to each animated value.
 */
class HeightUpdateListener(private val listener: ExpandCheckedListener) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val calendarView = listener.calendar.binding.exOneCalendar
        // The animator must produce Int values for this cast to succeed.
        calendarView.layoutParams.height = animator.animatedValue as Int
        calendarView.requestLayout()
    }
}
