/*
 * Declares Room access to reminder_table: replacing upserts, deletes, a synchronous list of
 * reminders not yet ended, and an observable list of all reminders.
 */
package calendar.todo.eventplanner.agenda.schedule.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import calendar.todo.eventplanner.agenda.schedule.data.model.ReminderEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ReminderDao {
    @Query("""
    SELECT * FROM reminder_table 
    WHERE endTimeInMills >= :currentTime
""")
    fun getAllFutureReminders(currentTime: Long = System.currentTimeMillis()): List<ReminderEntity>

    /**
     * REPLACE removes any existing row with the same key, then inserts this one.
     */
    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun upsertReminder(reminder: ReminderEntity)


    @Query("SELECT * FROM reminder_table ORDER BY createdTime DESC")
    fun getReminders(): Flow<List<ReminderEntity>>

    @Delete
    suspend fun deleteReminder(reminder: ReminderEntity)
}
