/*
 * Declares Room access to calendar_event_table: upserts, deletions, time-range and text searches,
 * and per-calendar enable flags. Flow queries re-emit on each table change. The plain List query
 * blocks, and Room rejects it on the main thread unless allowed.
 */
package calendar.todo.eventplanner.agenda.schedule.data.local.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import calendar.todo.eventplanner.agenda.schedule.data.model.CalendarEventEntity
import calendar.todo.eventplanner.agenda.schedule.data.model.CalendarIdState
import kotlinx.coroutines.flow.Flow

@Dao
interface CalendarEventDao {
    @Query("""
    SELECT * FROM calendar_event_table 
    WHERE eventEndTime >= :currentTime
""")
    /**
     * The default time is taken at each call, so events still running count as future.
     */
    fun getAllFutureEvents(currentTime: Long = System.currentTimeMillis()): List<CalendarEventEntity>

    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun insertOrUpdate(events: List<CalendarEventEntity>)

    @Query("SELECT * FROM calendar_event_table WHERE calendarId = :calendarId")
    fun getEventsByCalendar(calendarId: Long): Flow<List<CalendarEventEntity>>

    // Delete a single event
    @Delete
    suspend fun deleteEvent(event: CalendarEventEntity)

    // Insert or update an event
    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun upsertEvent(event: CalendarEventEntity)

    @Query("SELECT * FROM calendar_event_table")
    fun getEvents(): Flow<List<CalendarEventEntity>>


    /**
     * Keeps only the listed events of one calendar. An empty list gives NOT IN (), which SQLite
     * treats as true, so all of that calendar's events are deleted.
     */
    @Query("DELETE FROM calendar_event_table WHERE calendarId = :calendarId AND eventId NOT IN (:eventIds)")
    suspend fun deleteEventsNotIn(eventIds: List<Long>, calendarId: Long)

    /**
     * Matches events that start or end inside the range, inclusive, and events spanning the whole
     * range, starting before and ending after it.
     */
    @Query("SELECT * FROM calendar_event_table WHERE eventStartTime BETWEEN :startMillis AND :endMillis OR eventEndTime BETWEEN :startMillis AND :endMillis OR (eventStartTime < :startMillis AND eventEndTime > :endMillis)")
    fun getEventsByTimeRange(startMillis: Long, endMillis: Long): Flow<List<CalendarEventEntity>>

    /**
     * Matches the text anywhere in title, description or location, with % and _ in the query
     * acting as wildcards.
     */
    @Query("SELECT * FROM calendar_event_table WHERE title LIKE '%' || :query || '%' OR description LIKE '%' || :query || '%' OR location LIKE '%' || :query || '%'")
    fun searchEvents(query: String): Flow<List<CalendarEventEntity>>

    /**
     * Matches only values that start with the query: "meet" finds "Meeting" but not "Team
     * meeting".
     */
    @Query("""
SELECT * FROM calendar_event_table 
WHERE title LIKE :query || '%'
OR description LIKE :query || '%'
OR location LIKE :query || '%'
""")
    fun searchEventsPaging(query: String): PagingSource<Int, CalendarEventEntity>

    @Query("SELECT DISTINCT calendarId FROM calendar_event_table")
    suspend fun getAllCalendarIds(): List<Long>

    @Query("UPDATE calendar_event_table SET isCalendarEnabled = :enabled WHERE calendarId = :calendarId")
    suspend fun setCalendarEnabled(calendarId: Long, enabled: Boolean)

    /**
     * With flags stored as 0 or 1, MAX marks a calendar enabled if any of its rows is; for
     * example, rows 0 and 1 give 1.
     */
    @Query("SELECT calendarId, MAX(isCalendarEnabled) as isEnabled FROM calendar_event_table GROUP BY calendarId")
    suspend fun getAllCalendarEnabledStates(): List<CalendarIdState>

}
