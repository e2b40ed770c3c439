package calendar.todo.eventplanner.agenda.schedule.utils.helper

import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/** Formats an epoch-millis timestamp as a relative or short readable date and time **/
fun Long.formatSmart(): String {
    val now = Instant.now()
    val instant = Instant.ofEpochMilli(this)
    // Positive when the timestamp is in the past. A future timestamp gives a negative duration, so
    // both checks below pass and it shows "Just now".
    val duration = Duration.between(instant, now)

    // Less than 1 hour -> show relative
    if (duration.toMinutes() < 60) {
        val minutes = duration.toMinutes()
        return when {
            // Compares whole seconds, so anything under one minute old shows "Just now" rather
            // than "0 minutes ago".
            duration.seconds < 60 -> "Just now"
            minutes == 1L -> "1 minute ago"
            else -> "$minutes minutes ago"
        }
    }

    // Build LocalDateTime in system zone
    val zone = ZoneId.systemDefault()
    val time = instant.atZone(zone).toLocalDateTime()
    val date = time.toLocalDate()

    // Uses the same zone as the timestamp conversion, so the today and yesterday checks compare
    // calendar days in the device's local time.
    val today = LocalDate.now(zone)
    // The default locale decides the month names and AM/PM text, so output differs across device
    // languages.
    val timeFormatter = DateTimeFormatter.ofPattern("h:mm a", Locale.getDefault()) // e.g. "8:01 AM"

    return when {
        date.isEqual(today) -> {
            "Today, ${time.format(timeFormatter)}"
        }
        date.isEqual(today.minusDays(1)) -> {
            "Yesterday, ${time.format(timeFormatter)}"
        }
        else -> {
            // Older dates, e.g. "Sep 13, 8:01 AM"
            val displayFormatter = DateTimeFormatter.ofPattern("MMM d, h:mm a", Locale.getDefault())
            time.format(displayFormatter)
        }
    }
}
