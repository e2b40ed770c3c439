/*
 * Declares Room access to goal_table: upsert by replacement, delete, a blocking query for goals
 * not yet ended, and a Flow of all goals, newest first.
 */
package calendar.todo.eventplanner.agenda.schedule.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import calendar.todo.eventplanner.agenda.schedule.data.model.GoalEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface GoalDao {
    @Query("""
    SELECT * FROM goal_table 
    WHERE endTimeInMills >= :currentTime
""")
    /**
     * The default cutoff is read at each call, and a goal ending exactly now still qualifies.
     */
    fun getAllFutureGoals(currentTime: Long = System.currentTimeMillis()): List<GoalEntity>

    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun upsertGoal(goal: GoalEntity)


    @Query("SELECT * FROM goal_table ORDER BY createdTime DESC")
    fun getGoals(): Flow<List<GoalEntity>>

    @Delete
    suspend fun deleteGoal(goal: GoalEntity)
}
