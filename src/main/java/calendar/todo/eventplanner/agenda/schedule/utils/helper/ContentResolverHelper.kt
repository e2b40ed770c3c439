/*
 * Loads every event of one calendar id from the calendar provider through the application context
 * and turns each row into a CalendarEventEntity. It follows the activity-based loader in
 * CalendarHelper but also reads ALL_DAY and stores the start's LocalDate. It also shortens any
 * event lasting exactly one day so that its end equals its start.
 */
package calendar.todo.eventplanner.agenda.schedule.utils.helper

import android.content.Context
import android.provider.CalendarContract
import calendar.todo.eventplanner.agenda.schedule.data.model.CalendarEventEntity
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.toLocalDate
import calendar.todo.eventplanner.agenda.schedule.utils.extension.context.getRandomEventColor
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Hilt supplies the application context, so callers need no activity.
 */
class ContentResolverHelper @Inject constructor(@ApplicationContext private val context: Context) {

    fun getCalendarEvents(calendarId: Long): List<CalendarEventEntity> {
        val result = mutableListOf<CalendarEventEntity>()
        val projection = arrayOf(
            CalendarContract.Events._ID,
            CalendarContract.Events.CALENDAR_ID,
            CalendarContract.Events.TITLE,
            CalendarContract.Events.DESCRIPTION,
            CalendarContract.Events.DTSTART,
            CalendarContract.Events.DTEND,
            CalendarContract.Events.LAST_DATE,
            CalendarContract.Events.ALL_DAY
        )
        val selection = "${CalendarContract.Events.CALENDAR_ID} = ?"
        val selectionArgs = arrayOf(calendarId.toString())
        val uri = CalendarContract.Events.CONTENT_URI
        // A null cursor leaves the result empty, and use closes the cursor when reading ends.
        val cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null)

        cursor?.use {
            val idIndex = it.getColumnIndex(CalendarContract.Events._ID)
            val calendarIdIndex = it.getColumnIndex(CalendarContract.Events.CALENDAR_ID)
            val titleIndex = it.getColumnIndex(CalendarContract.Events.TITLE)
            val descriptionIndex = it.getColumnIndex(CalendarContract.Events.DESCRIPTION)
            val dtstartIndex = it.getColumnIndex(CalendarContract.Events.DTSTART)
            val dtendIndex = it.getColumnIndex(CalendarContract.Events.DTEND)
            val lastDateIndex = it.getColumnIndex(CalendarContract.Events.LAST_DATE)
            val allDayIndex = it.getColumnIndex(CalendarContract.Events.ALL_DAY)

            while (it.moveToNext()) {
                val id = it.getLong(idIndex)
                val calendarIdValue = it.getLong(calendarIdIndex)
                val title = it.getString(titleIndex) ?: ""
                val description = it.getString(descriptionIndex)
                val start = it.getLong(dtstartIndex)
                val end = it.getLong(dtendIndex)
                val duration = end - start
                val oneDayInMillis = TimeUnit.DAYS.toMillis(1)
                // Only a span of exactly 24 hours is collapsed, whether or not ALL_DAY is set.
                // Example: start 1,000,000 and end 87,400,000 give a duration of 86,400,000, so
                // endTime becomes 1,000,000, while a 25-hour event keeps its end.
                val fixedEnd = if (duration == oneDayInMillis) start else end
                val last = it.getLong(lastDateIndex)
                // ALL_DAY is read as the provider's integer flag and stored unchanged in isAllDay.
                val allDay = it.getInt(allDayIndex)

                val event = CalendarEventEntity(
                    eventId = id,
                    calendarId = calendarIdValue,
                    title = title,
                    description = description,
                    startTime = start,
                    endTime = fixedEnd,
                    lastModified = last,
                    eventColor = context.getRandomEventColor(),
                    type = 1,
                    eventDay = start.toLocalDate().dayOfMonth,
                    startDate = start.toLocalDate(),
                    isAllDay = allDay
                )

                result.add(event)
            }
        }

        return result
    }
}
