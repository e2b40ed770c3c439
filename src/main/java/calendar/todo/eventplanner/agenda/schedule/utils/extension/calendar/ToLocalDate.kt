/*
 * Converts Calendar, Date and epoch-millisecond values to LocalDate in a given zone, which
 * defaults to the system zone, and converts a LocalDate back to epoch milliseconds.
 */
package calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Calendar
import java.util.Date

fun Calendar.toLocalDate(zoneId: ZoneId = ZoneId.systemDefault()): LocalDate {
    return Instant.ofEpochMilli(timeInMillis)
        .atZone(zoneId)
        .toLocalDate()
}

fun Date.toLocalDate(zoneId: ZoneId = ZoneId.systemDefault()): LocalDate {
    return Instant.ofEpochMilli(time)
        .atZone(zoneId)
        .toLocalDate()
}

fun Long.toLocalDate(zoneId: ZoneId = ZoneId.systemDefault()): LocalDate {
    return Instant.ofEpochMilli(this)
        .atZone(zoneId)
        .toLocalDate()
}

/**
 * Returns midnight at the start of the day in zoneId. A Long passed through toLocalDate and back
 * therefore loses its time of day when both steps use the same zone.
 */
fun LocalDate.toEpochMilli(zoneId: ZoneId = ZoneId.systemDefault()): Long {
    return atStartOfDay(zoneId)
        .toInstant()
        .toEpochMilli()
}
