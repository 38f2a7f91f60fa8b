/*
 * Stores events in a single SQLite table: _id is an INTEGER PRIMARY KEY, and the name, date and
 * time columns are text. listEvents reads every row into Events objects. addEvents inserts a new
 * row and lets SQLite pick its _id. updateEvents and deleteEvent match rows by _id. An upgrade
 * drops the table, so stored events do not survive a version change.
 */
package org.tallelin.calendar

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class DataHelper(context: Context) :
        SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        val CREATE_EVENTS_TABLE = ("CREATE TABLE " + TABLE_EVENTS + "("
                + COLUMN_ID + " INTEGER PRIMARY KEY," + COLUMN_NAME +
                " TEXT," + COLUMN_TGL + " TEXT," + COLUMN_TIME + " TEXT" + ")")
        db.execSQL(CREATE_EVENTS_TABLE)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Drops every stored event and rebuilds an empty table.
        db.execSQL("DROP TABLE IF EXISTS $TABLE_EVENTS")
        onCreate(db)
    }

    fun listEvents(): ArrayList<Events> {
        val sql = "select * from " + TABLE_EVENTS
        val db = this.readableDatabase
        val storeEvents = ArrayList<Events>()
        val cursor = db.rawQuery(sql, null)
        // An empty table makes moveToFirst return false, so an empty list is returned.
        if (cursor.moveToFirst()) {
            do {
                // Indices 0 to 3 follow the column order of the CREATE statement, because the
                // query selects all columns.
                val id = Integer.parseInt(cursor.getString(0))
                val name = cursor.getString(1)
                val tgl = cursor.getString(2)
                val time = cursor.getString(3)
                storeEvents.add(Events(id, name, tgl, time))
            } while (cursor.moveToNext())
        }
        cursor.close()
        return storeEvents
    }

    fun addEvents(events: Events) {
        val values = ContentValues()
        values.put(COLUMN_NAME, events.name)
        values.put(COLUMN_TGL, events.tgl)
        values.put(COLUMN_TIME, events.time)
        val db = this.writableDatabase
        // The _id column is left out, so events.id is not stored and SQLite assigns the next row
        // id.
        db.insert(TABLE_EVENTS, null, values)
    }

    fun updateEvents(events: Events) {
        val values = ContentValues()
        values.put(COLUMN_NAME, events.name)
        values.put(COLUMN_TGL, events.tgl)
        values.put(COLUMN_TIME, events.time)
        val db = this.writableDatabase
        // An id with no matching row changes nothing and raises no error; the same holds for
        // deleteEvent.
        db.update(TABLE_EVENTS, values,
                "_id = ?", arrayOf(events.id.toString()))
    }

    fun deleteEvent(id: Int) {
        val db = this.writableDatabase
        db.delete(TABLE_EVENTS, "_id = ?", arrayOf(id.toString()))
    }

    companion object {
        private val DATABASE_VERSION = 5
        private val DATABASE_NAME = "EventsDB"
        private val TABLE_EVENTS = "Events"
        private val COLUMN_ID = "_id"
        private val COLUMN_NAME = "eventName"
        private val COLUMN_TGL = "tgl"
        private val COLUMN_TIME = "time"
    }
}
