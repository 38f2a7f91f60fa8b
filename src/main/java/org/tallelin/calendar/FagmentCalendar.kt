/*
 * Hosts the month calendar and the add-task dialog. onViewCreated binds the layout and installs
 * CalendarDayBinder, which reads selectedDates and the holiday name lists from this fragment. It
 * sets up 120 months either side of the current month. The scroll listener keeps shownMonth and
 * the title in step, so the buttons move relative to what is on screen. binding is lateinit and
 * usable only after onViewCreated, which the binder and the expand listeners depend on.
 * addTaskDialog saves through DataHelper, schedules the reminder and restarts the activity.
 */
package org.tallelin.calendar

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.google.android.material.snackbar.Snackbar
import org.tallelin.calendar.databinding.FragmentCalendarBinding
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale

/**
 * The month grid: holidays marked, days selected by a click, a task added by a long press, and
 * the grid collapsed to one week by the check box.
 */
class FagmentCalendar : BaseFragment(R.layout.fragment_calendar), HasBackButton {

    override val titleRes: Int = R.string.app_name

    lateinit var binding: FragmentCalendarBinding

    /**
     * Shared state: the binder reads it to colour cells, and clicks on days of the shown month add
     * and remove dates here.
     */
    val selectedDates = mutableSetOf<LocalDate>()

    /** Names of the Gregorian holidays, by the index of CalendarDayBinder.tanggalLiburMasehi. */
    val hariLiburMasehi = listOf("Tahun Baru Masehi", "Hari Kartini", "Hari Buruh Internasional",
        "Hari Pendidikan Nasional", "Hari Lahir Pancasila", "Hari Kemerdekaan RI",
        "Hari Kesaktian Pancasila", "Hari Pahlawan", "Hari Raya Natal")

    /** Names of the Hijri holidays, by the index of CalendarDayBinder.tanggalLiburHijriah. */
    val hariLiburHijriah = listOf("Tahun Baru Islam", "Maulid Nabi Muhammad SAW",
        "Isra Mi'raj Nabi Muhammad SAW", "Hari Raya Idul Fitri", "Hari Raya Idul Fitri (hari kedua)",
        "Hari Raya Idul Adha")

    /**
     * Written only by the month scroll listener, so previous and next step from the month actually
     * shown, not from today's month.
     */
    private var shownMonth = YearMonth.now()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentCalendarBinding.bind(view)
        val currentMonth = YearMonth.now()
        // Kept in a local because ExpandCheckedListener also gets it, to cap the month scrolled to
        // after expanding.
        val endMonth = currentMonth.plusMonths(120)
        // Month names come from the Indonesian locale, so December 2026 shows as "Desember 2026".
        val title = DateTimeFormatter.ofPattern("MMMM yyyy", Locale("id", "ID"))
        binding.exOneCalendar.dayViewResource = R.layout.calendar_day
        // The binder receives the fragment's root view so day-click Snackbars attach there.
        binding.exOneCalendar.dayBinder = CalendarDayBinder(this, view)
        binding.exOneCalendar.monthScrollListener = {
            shownMonth = it
            binding.exOneMonthText.text = title.format(it)
        }
        // Weeks start on Sunday, so the December 2026 grid opens on Sunday 29 November and runs
        // six rows to 9 January 2027.
        binding.exOneCalendar.setup(currentMonth.minusMonths(120), endMonth, DayOfWeek.SUNDAY)
        binding.exOneCalendar.scrollToMonth(currentMonth)
        // plusMonths and minusMonths roll the year: from January 2027 one previous click gives
        // December 2026.
        binding.prevButton.setOnClickListener { binding.exOneCalendar.scrollToMonth(shownMonth.minusMonths(1)) }
        binding.nextButton.setOnClickListener { binding.exOneCalendar.scrollToMonth(shownMonth.plusMonths(1)) }
        // The check box drives the one-week collapse; endMonth keeps the expand from scrolling
        // past the last month set up.
        binding.weekModeCheckBox.setOnCheckedChangeListener(ExpandCheckedListener(this, endMonth))
    }

    /**
     * Asks for a task's name and time on the given date. A saved task gets its reminder, and the
     * activity restarts to list it; an empty name or a time that is not HH:mm saves nothing.
     */
    fun addTaskDialog(date: LocalDate) {
        // Inflated without a parent because the dialog takes it through setView.
        val view = layoutInflater.inflate(R.layout.add_event, null)
        val name = view.findViewById<EditText>(R.id.enterName)
        val tgl = view.findViewById<EditText>(R.id.tgl)
        val time = view.findViewById<EditText>(R.id.time)
        // Display only: the saved row uses the date parameter, not this field's text.
        tgl.setText(date.toString())
        tgl.isEnabled = false

        AlertDialog.Builder(requireContext())
            .setTitle("Tambah tugas")
            .setView(view)
            .setPositiveButton("SIMPAN") { _, _ ->
                val jam = try {
                    // Strict HH:mm parse: "09:30" passes, while "9.30" throws and becomes null,
                    // which skips the save path.
                    LocalTime.parse(time.text.toString(), DateTimeFormatter.ofPattern("HH:mm"))
                } catch (e: DateTimeParseException) {
                    null
                }
                // The positive button has already closed the dialog, so a refusal can only report
                // through a Snackbar.
                if (name.text.isEmpty() || jam == null) {
                    Snackbar.make(requireView(), "Isi nama tugas dan jam (HH:mm)", Snackbar.LENGTH_LONG)
                        .setAction("OK", AddTaskDialogNoOpClickListener1).show()
                } else {
                    val activity = requireActivity()
                    // A new helper per save, closed right after the insert; the 0 id passed in is
                    // not kept, as a first saved row reads back with id 1.
                    val dataHelper = DataHelper(activity)
                    dataHelper.addEvents(Events(0, name.text.toString(), date.toString(), time.text.toString()))
                    dataHelper.close()
                    // The reminder fires at the task's local date and time in the device zone; 17
                    // December 2026 at 09:30 becomes that instant in epoch milliseconds.
                    val millis = date.atTime(jam).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
                    NotificationUtils().setNotification(millis, activity, name.text.toString())
                    // finish followed by startActivity on the same intent recreates the activity,
                    // so its task list is built again with the new row.
                    activity.finish()
                    activity.startActivity(activity.intent)
                }
            }
            .setNegativeButton("BATAL") { _, _ ->
                Snackbar.make(requireView(), "Tugas dibatalkan", Snackbar.LENGTH_LONG)
                    .setAction("OK", AddTaskDialogNoOpClickListener2).show()
            }
            .show()
    }
}
