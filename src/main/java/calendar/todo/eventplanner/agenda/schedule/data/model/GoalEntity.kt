/*
 * Room row of goal_table; id and createdTime default to the moment of creation in milliseconds,
 * and endTime is stored as endTimeInMills.
 */
package calendar.todo.eventplanner.agenda.schedule.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "goal_table")
data class GoalEntity(
    @PrimaryKey val id: Long = System.currentTimeMillis(),
    var title: String = "",
    var description: String = "",
    var startTime: Long = 0,
    @ColumnInfo(name = "endTimeInMills") var endTime: Long = 0,
    var activityTime: String = "",
    var eventColor: Int = 0,
    var reminder: Int = 10,
    var repeat: Int = 7,
    var createdTime: Long = System.currentTimeMillis()
)
