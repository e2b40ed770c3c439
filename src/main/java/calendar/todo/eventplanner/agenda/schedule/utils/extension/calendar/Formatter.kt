/*
 * Turns epoch-millisecond Longs and LocalDates into display strings in the default locale and time
 * zone, and maps reminder, repeat and duration settings between stored integers and localized
 * labels. Each label pair works as a round trip: the Int-to-String function picks a string
 * resource, and the String-to-Int function compares the text against those same resources. Any
 * value outside the listed cases falls into a catch-all branch on both sides. For example, a
 * reminder of 20 is shown as the one-hour label and is then read back as 60.
 */
package calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar

import android.annotation.SuppressLint

import androidx.fragment.app.FragmentActivity

import calendar.todo.eventplanner.agenda.schedule.R

import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.joda.time.format.DateTimeFormat

fun Long.toFormattedDateTime(): String {
    // A new SimpleDateFormat is built on every call, so no formatter instance is shared between
    // calls.
    val sdf = SimpleDateFormat("EEE, dd MMM yyyy - hh:mm a", Locale.getDefault())
    return sdf.format(Date(this))
}

fun LocalDate.toMonthYearString(): String {
    return this.format(DateTimeFormatter.ofPattern("MMMM, yyyy", Locale.getDefault()))
}

fun LocalDate.toMonthYearStringShort(): String {
    return this.format(DateTimeFormatter.ofPattern("MMM, yyyy", Locale.getDefault()))
}

fun Long.toMonthYearStringShort(): String {
    val localDate = Instant.ofEpochMilli(this)
        .atZone(ZoneId.systemDefault())
        .toLocalDate()

    val formatter = DateTimeFormatter.ofPattern("MMM, yyyy", Locale.getDefault())
    return localDate.format(formatter)
}

/**
 * Unlike the java.time function with the same name, this Joda overload uses the short month
 * pattern MMM.
 */
fun org.joda.time.LocalDate.toMonthYearString(): String {
    val formatter = DateTimeFormat.forPattern("MMM, yyyy").withLocale(Locale.getDefault())
    return formatter.print(this)
}

@SuppressLint("SimpleDateFormat")
fun Long.toFormattedTime_hh_mm(): String {
    val sdf = SimpleDateFormat("hh:mm a", Locale.getDefault())
    return sdf.format(Date(this))
}

@SuppressLint("SimpleDateFormat")
fun Long.toDayMonthFormat(): String {
    val dayFormat = SimpleDateFormat("dd", Locale.getDefault())
    val monthFormat = SimpleDateFormat("MMM", Locale.getDefault())
    // The newline puts the day and the month on separate lines. The Long is turned into a Date
    // twice, once for each part.
    return dayFormat.format(Date(this)) + "\n" + monthFormat.format(Date(this))
}

@SuppressLint("SimpleDateFormat")
fun Long.toDayMonthYearFormat(): String {
    val dayFormat = SimpleDateFormat("dd", Locale.getDefault())
    val monthFormat = SimpleDateFormat("MMM", Locale.getDefault())
    val yearFormat = SimpleDateFormat("yyyy", Locale.getDefault())
    return dayFormat.format(Date(this)) + "\n" + monthFormat.format(Date(this)) + "\n" + yearFormat.format(Date(this))
}

/**
 * Pattern d does not zero-pad, so day 5 prints as 5, while the Long version prints 05.
 */
fun LocalDate.toDayMonthFormat(): String {
    return this.format(DateTimeFormatter.ofPattern("d", Locale.getDefault())) +
            "\n" +
            this.format(DateTimeFormatter.ofPattern("MMM", Locale.getDefault()))
}

fun Long.toFormatddMMyyyy(): String {
    val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
    return sdf.format(Date(this))
}

fun LocalDate.toFormatddMMyyyy(): String {
    return this.format(DateTimeFormatter.ofPattern("dd-MM-yyyy", Locale.getDefault()))
}

@SuppressLint("SimpleDateFormat")
fun Long.toFormatEEEddMMM(): String {
    val sdf = SimpleDateFormat("EEE, dd MMM", Locale.getDefault())
    return sdf.format(Date(this))
}

fun Long.toCalendar(): Calendar {
    // The Calendar takes the default time zone and locale, and only its time is set from the Long.
    return Calendar.getInstance().apply { timeInMillis = this@toCalendar }
}

fun FragmentActivity.getReminderString(reminder: Int): String {
    return when (reminder) {
        0 -> getString(R.string.at_time_of_event)
        5 -> getString(R.string._5_minutes_before)
        10 -> getString(R.string._10_minutes_before)
        15 -> getString(R.string._15_minutes_before)
        30 -> getString(R.string._30_minutes_before)
        else -> getString(R.string._1_hour_before)
    }
}

fun FragmentActivity.getReminderInt(reminder: String): Int {
    // The match depends on the current locale's strings. A label saved under another language
    // matches no case and becomes 60.
    return when (reminder) {
        getString(R.string.at_time_of_event) -> 0
        getString(R.string._5_minutes_before) -> 5
        getString(R.string._10_minutes_before) -> 10
        getString(R.string._15_minutes_before) -> 15
        getString(R.string._30_minutes_before) -> 30
        else -> 60
    }
}

fun FragmentActivity.getRepeatString(repeat: Int): String {
    return when (repeat) {
        4 -> getString(R.string._4_times_a_week)
        5 -> getString(R.string._5_times_a_week)
        6 -> getString(R.string._6_times_a_week)
        7 -> getString(R.string.every_day)
        else -> getString(R.string.once_a_week)
    }
}

fun FragmentActivity.getRepeatInt(repeat: String): Int {
    // Any count other than 4 to 7 maps to 1. For example, 3 is shown as once a week and read back
    // as 1.
    return when (repeat) {
        getString(R.string.every_day) -> 7
        getString(R.string._6_times_a_week) -> 6
        getString(R.string._5_times_a_week) -> 5
        getString(R.string._4_times_a_week) -> 4
        else -> 1
    }
}

fun FragmentActivity.getDurationString(duration: Int): String {
    return when (duration) {
        15 -> getString(R.string._15_minutes)
        30 -> getString(R.string._30_minutes)
        45 -> getString(R.string._45_minutes)
        60 -> getString(R.string._1_hour)
        else -> getString(R.string._2_hour)
    }
}

fun FragmentActivity.getDurationInt(duration: String): Int {
    // An unlisted duration such as 90 is shown as the two-hour label and read back as 120.
    return when (duration) {
        getString(R.string._15_minutes) -> 15
        getString(R.string._30_minutes) -> 30
        getString(R.string._45_minutes) -> 45
        getString(R.string._1_hour) -> 60
        else -> 120
    }
}
