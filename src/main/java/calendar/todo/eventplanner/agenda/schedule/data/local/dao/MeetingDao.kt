/*
 * Declares Room access to meeting_table: replace-on-conflict upsert, delete, a blocking lookup of
 * meetings whose end time is now or later, and a Flow of all meetings.
 */
package calendar.todo.eventplanner.agenda.schedule.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import calendar.todo.eventplanner.agenda.schedule.data.model.MeetingEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface MeetingDao {
    @Query("""
    SELECT * FROM meeting_table 
    WHERE endTimeInMills >= :currentTime
""")
    fun getAllFutureMeetings(currentTime: Long = System.currentTimeMillis()): List<MeetingEntity>

    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun upsertMeeting(meeting: MeetingEntity)


    /**
     * Re-emits whenever the table changes, with the most recently created first.
     */
    @Query("SELECT * FROM meeting_table ORDER BY createdTime DESC")
    fun getMeetings(): Flow<List<MeetingEntity>>

    @Delete
    suspend fun deleteMeeting(meeting: MeetingEntity)
}
