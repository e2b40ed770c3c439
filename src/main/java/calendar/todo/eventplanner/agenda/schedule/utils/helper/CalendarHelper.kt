/*
 * Reads the device calendar provider. fetchCalendarSources lists calendars, keeping only the first
 * calendar for each display name and giving each kept one a color from a fixed five-color cycle.
 * getCalendarEvents loads every event of one calendar id into CalendarEventEntity objects, each
 * with a random color and the start's day of month.
 */
package calendar.todo.eventplanner.agenda.schedule.utils.helper

import android.Manifest
import android.content.ContentResolver
import android.content.pm.PackageManager
import android.provider.CalendarContract
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.data.model.CalendarEventEntity
import calendar.todo.eventplanner.agenda.schedule.data.model.CalendarIDEntity
import calendar.todo.eventplanner.agenda.schedule.utils.extension.context.getRandomEventColor
import org.joda.time.LocalDate

object CalendarHelper {
    fun fetchCalendarSources(activity: FragmentActivity, contentResolver: ContentResolver): List<CalendarIDEntity> = with(activity) {
        // Without READ_CALENDAR the query is skipped and an empty list is returned.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            return emptyList()
        }

        val uri = CalendarContract.Calendars.CONTENT_URI
        // Columns are read by position below, so index 0 must be _ID and index 1 the display name;
        // reordering this array breaks that.
        val projection = arrayOf(CalendarContract.Calendars._ID, CalendarContract.Calendars.CALENDAR_DISPLAY_NAME)

        // Insertion-ordered set: add returns false for a name already seen, which drops later
        // calendars sharing that name.
        val displayNames = LinkedHashSet<String>()
        val result = mutableListOf<CalendarIDEntity>()
        val colors = listOf(R.color.calendar_color_01,R.color.calendar_color_02,R.color.calendar_color_03,R.color.calendar_color_04,R.color.calendar_color_05)
        // A null cursor yields an empty result, and use closes the cursor after the loop.
        val cursor = contentResolver.query(uri, projection, null, null, null)
        cursor?.use {
            // Colors are cycled only across calendars with a new display name
            var colorIndex = 0
            while (it.moveToNext()) {
                val id = it.getLong(0)
                val displayName = it.getString(1)!!
                if (displayNames.add(displayName)) {
                    // Example: with five colors, the sixth distinct name gets colorIndex 5, and 5
                    // % 5 = 0 wraps back to the first color.
                    val color = ContextCompat.getColor(this, colors[colorIndex % colors.size])
                    result += CalendarIDEntity(id, displayName, color)
                    colorIndex++
                }
            }
        }
        return result
    }

    fun FragmentActivity.getCalendarEvents(calendarId: Long): List<CalendarEventEntity> {
        val result = mutableListOf<CalendarEventEntity>()
        val projection = arrayOf(
            CalendarContract.Events._ID,
            CalendarContract.Events.CALENDAR_ID,
            CalendarContract.Events.TITLE,
            CalendarContract.Events.DESCRIPTION,
            CalendarContract.Events.DTSTART,
            CalendarContract.Events.DTEND,
            CalendarContract.Events.LAST_DATE
        )
        // The ? placeholder is bound to calendarId from selectionArgs, so the id is passed as an
        // argument rather than spliced into the SQL text.
        val selection = "${CalendarContract.Events.CALENDAR_ID} = ?"
        val selectionArgs = arrayOf(calendarId.toString())
        val uri = CalendarContract.Events.CONTENT_URI
        val cursor = contentResolver.query(uri, projection, selection, selectionArgs, null)

        cursor?.use {
            // Column indices are looked up once by name before the loop, not per row.
            val idIndex = it.getColumnIndex(CalendarContract.Events._ID)
            val calendarIdIndex = it.getColumnIndex(CalendarContract.Events.CALENDAR_ID)
            val titleIndex = it.getColumnIndex(CalendarContract.Events.TITLE)
            val descriptionIndex = it.getColumnIndex(CalendarContract.Events.DESCRIPTION)
            val dtstartIndex = it.getColumnIndex(CalendarContract.Events.DTSTART)
            val dtendIndex = it.getColumnIndex(CalendarContract.Events.DTEND)
            val lastDateIndex = it.getColumnIndex(CalendarContract.Events.LAST_DATE)
            while (it.moveToNext()) {
                val id = it.getLong(idIndex)
                val calendarIdValue = it.getLong(calendarIdIndex)
                // A missing title becomes an empty string, while description stays nullable.
                val title = it.getString(titleIndex) ?: ""
                val description = it.getString(descriptionIndex)
                val start = it.getLong(dtstartIndex)
                val end = it.getLong(dtendIndex)
                val last = it.getLong(lastDateIndex)
                // Joda's LocalDate built from epoch milliseconds uses the default time zone, so
                // eventDay is the local day of month of the start.
                val date = LocalDate(start)
                val event = CalendarEventEntity(
                    eventId = id,
                    calendarId = calendarIdValue,
                    title = title,
                    description = description,
                    startTime = start,
                    endTime = end,
                    lastModified = last,
                    eventColor = getRandomEventColor(),
                    type = 1,
                    eventDay = date.dayOfMonth
                )

                result.add(event)
            }
        }

        return result
    }
}
