/*
 * Gives the app one entry point for its stored calendar events, reminders, goals, meetings and
 * tasks, passing each call on to the matching DAO. Readers that return Flow hand back the DAO's
 * stream, while the getAllFuture methods return a one-off list for a given timestamp. Calendar
 * events can also come from the device through ContentResolverHelper: syncCalendar pulls a
 * calendar's events, writes them, then prunes stored device rows that are no longer present.
 * Search is offered both as a plain list flow and as paged data built on the DAO's paging source.
 */
package calendar.todo.eventplanner.agenda.schedule.data.repo

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import calendar.todo.eventplanner.agenda.schedule.data.local.dao.CalendarEventDao
import calendar.todo.eventplanner.agenda.schedule.data.local.dao.GoalDao
import calendar.todo.eventplanner.agenda.schedule.data.local.dao.MeetingDao
import calendar.todo.eventplanner.agenda.schedule.data.local.dao.ReminderDao
import calendar.todo.eventplanner.agenda.schedule.data.local.dao.TaskDao
import calendar.todo.eventplanner.agenda.schedule.data.model.CalendarEventEntity
import calendar.todo.eventplanner.agenda.schedule.data.model.CalendarIdState
import calendar.todo.eventplanner.agenda.schedule.data.model.GoalEntity
import calendar.todo.eventplanner.agenda.schedule.data.model.MeetingEntity
import calendar.todo.eventplanner.agenda.schedule.data.model.ReminderEntity
import calendar.todo.eventplanner.agenda.schedule.data.model.TaskEntity
import calendar.todo.eventplanner.agenda.schedule.utils.helper.ContentResolverHelper
import kotlinx.coroutines.flow.Flow
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

@Singleton
class CalendarRepository @Inject constructor(
    private val calendarDao: CalendarEventDao,
    private val reminderDao: ReminderDao,
    private val goalDao: GoalDao,
    private val meetingDao: MeetingDao,
    private val taskDao: TaskDao,
    private val contentResolverHelper: ContentResolverHelper
) {

    // ---------------- Calendar Event ----------------

    fun getEvents(): Flow<List<CalendarEventEntity>> =
        calendarDao.getEvents()

    /**
     * The default argument is evaluated on each call, so callers get the current time unless they
     * pass a fixed one; the reminder, goal, meeting and task variants below follow the same
     * pattern.
     */
    fun getAllFutureEvents(currentTime: Long = System.currentTimeMillis()): List<CalendarEventEntity> {
        return calendarDao.getAllFutureEvents(currentTime)
    }

    fun getEventsForCalendar(calendarId: Long): Flow<List<CalendarEventEntity>> =
        calendarDao.getEventsByCalendar(calendarId)

    /**
     * Reads back the per-calendar flags that enableCalendar writes.
     */
    suspend fun getAllCalendarEnabledStates(): List<CalendarIdState> =
        calendarDao.getAllCalendarEnabledStates()

    /**
     * Both bounds are converted in the device's default zone, so the same dates give different
     * millisecond ranges on devices in different zones.
     */
    fun getEventsInTimeRange(startDate: LocalDate, endDate: LocalDate): Flow<List<CalendarEventEntity>> {
        val start = startDate.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        // LocalTime.MAX makes the end bound inclusive of the whole last day; toEpochMilli drops
        // the nanoseconds, so passing one date as both bounds yields midnight through 23:59:59.999
        // local time.
        val end = endDate.atTime(LocalTime.MAX)
            .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        return calendarDao.getEventsByTimeRange(start, end)
    }

    /**
     * Writes the fresh rows before pruning, so a failure between the two steps leaves stale rows
     * behind rather than an empty calendar. If the helper returns an empty list, every stored
     * device event for this calendar falls outside freshIds and gets deleted; events made in the
     * app and filed under this calendar are kept.
     */
    suspend fun syncCalendar(calendarId: Long) {
        val freshEvents = contentResolverHelper.getCalendarEvents(calendarId)
        // Only the IDs are kept, because the prune step below needs just the set of event IDs that
        // still exist on the device.
        val freshIds = freshEvents.map { it.eventId }

        calendarDao.insertOrUpdate(freshEvents)
        // first() takes a single snapshot of the stream, read after the insert, so the sync
        // finishes instead of staying subscribed.
        val appEventIds = calendarDao.getEventsByCalendar(calendarId).first().filter { it.isCustom }.map { it.eventId }
        // The delete is scoped by calendarId, so rows from other calendars are untouched even when
        // their IDs are missing from this list.
        calendarDao.deleteEventsNotIn(freshIds + appEventIds, calendarId)
    }

    suspend fun enableCalendar(calendarId: Long, enabled: Boolean) {
        calendarDao.setCalendarEnabled(calendarId, enabled)
    }

    suspend fun upsertEvent(event: CalendarEventEntity) =
        calendarDao.upsertEvent(event)

    suspend fun deleteEvent(event: CalendarEventEntity) =
        calendarDao.deleteEvent(event)

    fun searchEvents(query: String): Flow<List<CalendarEventEntity>> =
        calendarDao.searchEvents(query)

    /**
     * Results arrive thirty rows per page, and no placeholders are shown for rows not yet loaded.
     */
    fun searchEventsPaging(query: String): Flow<PagingData<CalendarEventEntity>> = Pager(
        config = PagingConfig(
            pageSize = 30,
            enablePlaceholders = false
        ),
        pagingSourceFactory = { calendarDao.searchEventsPaging(query) }
    ).flow

    // ---------------- Reminders ----------------

    fun getReminders(): Flow<List<ReminderEntity>> =
        reminderDao.getReminders()

    fun getAllFutureReminders(currentTime: Long = System.currentTimeMillis()): List<ReminderEntity> {
        return reminderDao.getAllFutureReminders(currentTime)
    }

    suspend fun upsertReminder(reminder: ReminderEntity) =
        reminderDao.upsertReminder(reminder)

    suspend fun deleteReminder(reminder: ReminderEntity) =
        reminderDao.deleteReminder(reminder)

    // ---------------- Goals ----------------

    fun getGoals(): Flow<List<GoalEntity>> =
        goalDao.getGoals()

    fun getAllFutureGoals(currentTime: Long = System.currentTimeMillis()): List<GoalEntity> {
        return goalDao.getAllFutureGoals(currentTime)
    }

    suspend fun upsertGoal(goal: GoalEntity) =
        goalDao.upsertGoal(goal)

    suspend fun deleteGoal(goal: GoalEntity) =
        goalDao.deleteGoal(goal)

    // ---------------- Meetings ----------------

    fun getMeetings(): Flow<List<MeetingEntity>> =
        meetingDao.getMeetings()

    fun getAllFutureMeetings(currentTime: Long = System.currentTimeMillis()): List<MeetingEntity> {
        return meetingDao.getAllFutureMeetings(currentTime)
    }

    suspend fun upsertMeeting(meeting: MeetingEntity) =
        meetingDao.upsertMeeting(meeting)

    suspend fun deleteMeeting(meeting: MeetingEntity) =
        meetingDao.deleteMeeting(meeting)

    // ---------------- Tasks ----------------

    fun getTasks(): Flow<List<TaskEntity>> =
        taskDao.getTasks()

    /**
     * Returns a plain list rather than a Flow, so later task changes are not reflected until it is
     * called again.
     */
    fun getAllFutureTasks(currentTime: Long = System.currentTimeMillis()): List<TaskEntity> {
        return taskDao.getAllFutureTasks(currentTime)
    }

    suspend fun upsertTask(task: TaskEntity) =
        taskDao.upsertTask(task)

    suspend fun deleteTask(task: TaskEntity) =
        taskDao.deleteTask(task)
}
