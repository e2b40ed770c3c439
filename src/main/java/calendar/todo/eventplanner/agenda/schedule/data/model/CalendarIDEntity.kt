/*
 * A Room row that pairs a calendar id with a name, a colour and an enabled flag whose SQL default
 * is 1, meaning true.
 */
package calendar.todo.eventplanner.agenda.schedule.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "calendar_id")
data class CalendarIDEntity(
    @PrimaryKey val calendarId: Long = 0,
    val calendarName: String = "",
    val color: Int = 0,
    @ColumnInfo(defaultValue = "1") var isEnabled: Boolean = true
)
