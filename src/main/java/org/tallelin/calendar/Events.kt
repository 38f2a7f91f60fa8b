package org.tallelin.calendar

/**
 * One saved task: its row id, name, date (yyyy-MM-dd) and time (HH:mm).
 */
data class Events(val id: Int, val name: String, val tgl: String, val time: String)
