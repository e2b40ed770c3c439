package calendar.todo.eventplanner.agenda.schedule.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Calendar

/**
 * The time property is stored in column endTimeInMills, and an id of 0 lets Room assign the key on
 * insert.
 */
@Entity(tableName = "reminder_table")
data class ReminderEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    var title: String = "",
    @ColumnInfo(name = "endTimeInMills") var time: Long = Calendar.getInstance().timeInMillis,
    var repeat: Int = 7,
    var createdTime: Long = System.currentTimeMillis(),
)
