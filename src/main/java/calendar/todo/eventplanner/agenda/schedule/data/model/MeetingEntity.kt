/*
 * Room row of meeting_table; id and createdTime default to creation time in milliseconds, duration
 * to 30, reminder to 10, and endTime is stored as endTimeInMills.
 */
package calendar.todo.eventplanner.agenda.schedule.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "meeting_table")
data class MeetingEntity(
    @PrimaryKey val id: Long = System.currentTimeMillis(),
    var title: String = "",
    var note: String = "",
    var startTime: Long = 0,
    @ColumnInfo(name = "endTimeInMills") var endTime: Long = 0,
    var duration: Int = 30,
    var reminder: Int = 10,
    var createdTime: Long = System.currentTimeMillis()
)
