/*
 * Declares Room access to task_table: upsert that replaces on key conflict, delete, a synchronous
 * query for tasks ending now or later, and a Flow of every task.
 */
package calendar.todo.eventplanner.agenda.schedule.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import calendar.todo.eventplanner.agenda.schedule.data.model.TaskEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface TaskDao {
    @Query("""
    SELECT * FROM task_table 
    WHERE endTimeInMills >= :currentTime
""")
    fun getAllFutureTasks(currentTime: Long = System.currentTimeMillis()): List<TaskEntity>

    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun upsertTask(task: TaskEntity)


    /**
     * Newest createdTime comes first, and the Flow re-emits after each change to the table.
     */
    @Query("SELECT * FROM task_table ORDER BY createdTime DESC")
    fun getTasks(): Flow<List<TaskEntity>>

    @Delete
    suspend fun deleteTask(task: TaskEntity)
}
