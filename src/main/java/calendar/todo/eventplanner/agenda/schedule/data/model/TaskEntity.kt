/*
 * Room table row for a task with a title, completion flag, sub-task checklist, start and end
 * times, reminder, repeat and tag.
 */
package calendar.todo.eventplanner.agenda.schedule.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * taskId defaults to the current milliseconds, and endTime is stored as endTimeInMills.
 */
@Entity(tableName = "task_table")
data class TaskEntity(
    @PrimaryKey val taskId: Long = System.currentTimeMillis(),
    var title: String = "",
    var isCompleted: Boolean = false,
    var subTask: List<SubTask> = emptyList(),
    var startTime: Long = 0,
    @ColumnInfo(name = "endTimeInMills") var endTime: Long = 0,
    var reminder : Int = 10,
    var repeat : Int = 7,
    var tag : String = "",
    var createdTime: Long = System.currentTimeMillis()
)
