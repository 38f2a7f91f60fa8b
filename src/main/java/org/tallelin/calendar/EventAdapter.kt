/*
 * Binds Events to list rows, filters them by name, and edits or deletes them in the database. The
 * adapter keeps two lists: mArrayList is the full list it was built with, and listEvents is what
 * is shown, which the filter replaces. The delete button and the edit dialog write through the
 * adapter's own DataHelper. They then relaunch the hosting activity so the list is reloaded from
 * the database, which requires the context to be an Activity.
 */
package org.tallelin.calendar

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Filter
import android.widget.Filterable
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

class EventAdapter(private val context: Context,
                        private var listEvents: ArrayList<Events>) : RecyclerView.Adapter<EventViewHolder>(), Filterable {
    private val mDatabase: DataHelper
    /**
     * Never replaced, so each filter pass searches all events rather than the result of the last
     * query.
     */
    private val mArrayList: ArrayList<Events>

    init {
        mArrayList = listEvents
        mDatabase = DataHelper(context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.event_list_layout, parent, false)
        return EventViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        // position indexes the shown, possibly filtered list, matching getItemCount.
        val events = listEvents[position]
        holder.tvName.text = events.name
        holder.tvTgl.text = events.tgl
        holder.time.text = "Pukul: ${events.time}"

        holder.editEvent.setOnClickListener { editTaskDialog(events) }
        holder.deleteEvent.setOnClickListener {
            mDatabase.deleteEvent(events.id)
            mDatabase.close()
            // Restart the activity to reload the list
            (context as Activity).finish()
            // Relaunching with the current intent recreates the list screen, which reads the table
            // again.
            context.startActivity(context.getIntent())
            context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }

    }

     override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * This is a case-insensitive substring match. For example, the query "MEET" keeps a
             * name "Team meeting", and an empty query shows the full list again.
             */
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString = charSequence.toString()
                listEvents = if (charString.isEmpty()) {
                    mArrayList
                } else {
                    val filteredList = ArrayList<Events>()
                    for (event in mArrayList) {
                        if (event.name.toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(event)
                        }
                    }
                    filteredList
                }
                val filterResults = FilterResults()
                filterResults.values = listEvents
                return filterResults
            }

             override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // Replaces the shown list with the filtered one and redraws every row.
                listEvents = filterResults.values as ArrayList<Events>
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return listEvents.size
    }


    /**
     * Only the name and date fields of the add_event layout are prefilled and read back.
     */
    private fun editTaskDialog(events: Events?) {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.add_event, null)

        val taskEditText = view.findViewById<EditText>(R.id.enterName)
        val tglEditText = view.findViewById<EditText>(R.id.tgl)

        if (events != null) {
            taskEditText.setText(events.name)
            tglEditText.setText(events.tgl)
        }

        val alertDialog = AlertDialog.Builder(context)
        alertDialog.setTitle("Edit tgl")
        alertDialog.setView(view)
        alertDialog.create()

        alertDialog.setPositiveButton("EDIT CONTACT") { dialog, which ->
            val task = taskEditText.text.toString()
            val tgl = tglEditText.text.toString()
            // An empty name shows an error toast and leaves the database untouched; an empty date
            // is accepted.
            if (TextUtils.isEmpty(task)) {

                Toast.makeText(context, "Something went wrong. Check your input values", Toast.LENGTH_LONG).show()
            } else {
                // The task keeps its id and time; only its name and date change.
                mDatabase.updateEvents(Events(events!!.id, task, tgl, events.time))
                mDatabase.close()
                (context as Activity).finish()
                context.startActivity(context.getIntent())
            }
        }

        // Cancelling only shows a toast; nothing is written.
        alertDialog.setNegativeButton("CANCEL") { dialog, which -> Toast.makeText(context, "Task cancelled", Toast.LENGTH_LONG).show()
        }
        alertDialog.show()
    }
}
