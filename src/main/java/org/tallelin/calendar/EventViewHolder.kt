/*
 * Finds a row's three text views and its edit and delete icons once per holder, so EventAdapter
 * can fill and wire them on each bind without repeated lookups.
 */
package org.tallelin.calendar

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class EventViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
    var tvName: TextView = itemView.findViewById(R.id.eventName)
    var tvTgl: TextView = itemView.findViewById(R.id.tgl)
    var time: TextView = itemView.findViewById(R.id.time)
    var deleteEvent: ImageView = itemView.findViewById(R.id.deleteEvent)
    var editEvent: ImageView = itemView.findViewById(R.id.editEvent)

}
