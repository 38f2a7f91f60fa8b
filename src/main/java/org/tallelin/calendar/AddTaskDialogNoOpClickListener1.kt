/*
 * Click handler whose onClick does nothing; one shared object instance serves every caller.
 */
package org.tallelin.calendar

import android.view.View

object AddTaskDialogNoOpClickListener1 : View.OnClickListener {
    override fun onClick(v: View) {}
}
