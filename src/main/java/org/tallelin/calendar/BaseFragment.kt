package org.tallelin.calendar

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

abstract class BaseFragment(@LayoutRes layout: Int): Fragment(layout) {

    abstract val titleRes: Int?

    override fun onStart() {
        super.onStart()
        // Fragments with a back button show their title and the up arrow in the action bar
        if (this is HasBackButton) {
            (requireActivity() as AppCompatActivity).supportActionBar?.apply {
                // A null titleRes clears the title to an empty string instead of keeping the
                // previous screen's title.
                title = if (titleRes != null) context?.getString(titleRes!!) else ""
                setDisplayHomeAsUpEnabled(true)
            }
        }
    }
}
