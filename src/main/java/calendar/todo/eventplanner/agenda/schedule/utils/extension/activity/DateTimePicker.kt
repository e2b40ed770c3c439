/*
 * Lets the user pick a date from today onward, then a time, through Material picker dialogs, and
 * returns the result as a local Calendar. showDateTimePicker chains the two pickers. The Calendar
 * from showDatePicker keeps the default's time of day and becomes the default for showTimePicker,
 * so the final value joins the picked date and the picked time. Each picker reports only through
 * its positive-button listener, so closing a dialog any other way calls nothing.
 */
package calendar.todo.eventplanner.agenda.schedule.utils.extension.activity

import androidx.fragment.app.FragmentActivity
import calendar.todo.eventplanner.agenda.schedule.R
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import android.widget.Toast
import java.util.Calendar
import java.util.TimeZone

fun FragmentActivity.showDateTimePicker(
    defaultCalendar: Calendar = Calendar.getInstance(),
    onDateTimeSelected: (Calendar) -> Unit
) {
    // Example: with a default of 14:30:15 and 2 June picked, the date step gives 2 June 14:30:15;
    // picking 9:05 next gives 2 June 09:05:15, because seconds and milliseconds carry through.
    showDatePicker(defaultCalendar) { datePickedCalendar ->
        showTimePicker(datePickedCalendar) { selectedDateTime ->
            onDateTimeSelected(selectedDateTime)
        }
    }
}

fun FragmentActivity.showDatePicker(
    defaultCalendar: Calendar = Calendar.getInstance(),
    onDateSelected: (Calendar) -> Unit
) {
    // This is midnight UTC of today. setStart keeps the calendar from opening on earlier months,
    // and the validator disables every day before today.
    val today = MaterialDatePicker.todayInUtcMilliseconds()
    val constraints = CalendarConstraints.Builder()
        .setStart(today)
        .setValidator(DateValidatorPointForward.from(today))

    // The default is raised to today so the preset selection is never a disabled past day. Its
    // local wall time is handed over as UTC, so the picker marks the default's local day.
    val datePicker = MaterialDatePicker.Builder.datePicker()
        .setTitleText("Select Date")
        .setSelection((defaultCalendar.timeInMillis + defaultCalendar.get(Calendar.ZONE_OFFSET) + defaultCalendar.get(Calendar.DST_OFFSET)).coerceAtLeast(today))
        .setCalendarConstraints(constraints.build())
        .setTheme(R.style.AppDatePicker)
        .build()

    datePicker.addOnPositiveButtonClickListener { selection ->
        // The picker returns midnight UTC of the chosen day, so read the date in UTC
        val utcSelection = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            timeInMillis = selection
        }
        // Copying the UTC date fields keeps the chosen day in any zone. Midnight UTC of 5 March,
        // read in a zone five hours behind UTC, would be 4 March 19:00; this code sets 5 March and
        // then applies the default's time of day.
        val selectedCalendar = Calendar.getInstance().apply {
            timeInMillis = selection
            set(
                utcSelection.get(Calendar.YEAR),
                utcSelection.get(Calendar.MONTH),
                utcSelection.get(Calendar.DAY_OF_MONTH)
            )
            set(Calendar.HOUR_OF_DAY, defaultCalendar.get(Calendar.HOUR_OF_DAY))
            set(Calendar.MINUTE, defaultCalendar.get(Calendar.MINUTE))
            set(Calendar.SECOND, defaultCalendar.get(Calendar.SECOND))
            set(Calendar.MILLISECOND, defaultCalendar.get(Calendar.MILLISECOND))
        }
        onDateSelected(selectedCalendar)
    }

    datePicker.show(supportFragmentManager, "MATERIAL_DATE_PICKER")
}

fun FragmentActivity.showTimePicker(
    defaultCalendar: Calendar = Calendar.getInstance(),
    onTimeSelected: (Calendar) -> Unit
) {
    val timePicker = MaterialTimePicker.Builder()
        .setTimeFormat(TimeFormat.CLOCK_12H)
        .setHour(defaultCalendar.get(Calendar.HOUR_OF_DAY))
        .setMinute(defaultCalendar.get(Calendar.MINUTE))
        .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
        .setTitleText("Pick Time")
        .setTheme(R.style.AppTimePicker)
        .build()

    timePicker.addOnPositiveButtonClickListener {
        // Cloning leaves the caller's Calendar unchanged. The date, seconds and milliseconds come
        // from it, and only the hour and minute change.
        val selectedCalendar = (defaultCalendar.clone() as Calendar).apply {
            set(Calendar.HOUR_OF_DAY, timePicker.hour)
            set(Calendar.MINUTE, timePicker.minute)
        }
        // A time before now shows a toast and returns without calling onTimeSelected, so the
        // caller gets no value from this pick.
        if (selectedCalendar.before(Calendar.getInstance())) {
            Toast.makeText(this, "Selected time is in the past.", Toast.LENGTH_SHORT).show()
            return@addOnPositiveButtonClickListener
        }
        onTimeSelected(selectedCalendar)
    }
    timePicker.show(supportFragmentManager, "MATERIAL_TIME_PICKER")
}
