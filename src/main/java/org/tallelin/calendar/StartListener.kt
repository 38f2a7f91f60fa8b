/*
 * Acts only when expanding (isChecked false). A collapse leaves the rows alone here, and
 * EndListener cuts them to one when the animation ends.
 */
package org.tallelin.calendar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Before expanding, the grid gets back its six rows, so that the growing height shows them.
 */
class StartListener(private val listener: ExpandCheckedListener,
                    private val isChecked: Boolean) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        if (!isChecked) {
            listener.calendar.binding.exOneCalendar.maxRowCount = 6
        }
    }
}
