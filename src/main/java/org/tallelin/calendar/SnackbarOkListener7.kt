/*
 * A stateless singleton, set as the OK action by MasehiHolidayClickListener4.
 */
package org.tallelin.calendar

import android.view.View

/**
 * Snackbar closes itself after its action is tapped; nothing else runs.
 */
object SnackbarOkListener7 : View.OnClickListener {
    override fun onClick(v: View) {}
}
