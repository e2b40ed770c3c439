/*
 * Defines the Room row for one calendar event, with some Kotlin property names mapped to
 * differently named columns.
 */
package calendar.todo.eventplanner.agenda.schedule.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDate

@Entity(tableName = "calendar_event_table")
data class CalendarEventEntity(
    @PrimaryKey val eventId: Long = System.currentTimeMillis(),
    var calendarId: Long = 0,
    var title: String = "",
    var description: String? = "",
    var location: String? = "",
    @ColumnInfo(name = "eventStartTime") var startTime: Long = 0,
    @ColumnInfo(name = "eventEndTime") var endTime: Long = 0,
    var lastModified: Long = 0,
    @ColumnInfo(name = "isCalendarEnabled", defaultValue = "1") var isEnabled: Boolean = true,
    var eventColor: Int = 0,
    var type: Int = 0,
    var eventDay: Int = 0,
    var startDate: LocalDate = LocalDate.now(),
    var reminder: Int = 10,
    var repeat: Int = 7,
    var tag: String = "",
    var isCustom: Boolean = false,
    var isAllDay: Int = 0
)
