/*
 * Checks the Room database that DatabaseModule builds on the Robolectric application. It covers
 * each DAO's save, list and delete, the event DAO's search and time-range queries, and that
 * reminders saved without an id each get their own row. Each test instance opens one database and
 * closes it afterwards. Flows are read by their first emission, so every assertion sees the rows
 * present at that moment.
 */
package calendar.todo.eventplanner.agenda.schedule.data

import calendar.todo.eventplanner.agenda.schedule.data.model.CalendarEventEntity
import calendar.todo.eventplanner.agenda.schedule.data.model.GoalEntity
import calendar.todo.eventplanner.agenda.schedule.data.model.MeetingEntity
import calendar.todo.eventplanner.agenda.schedule.data.model.ReminderEntity
import calendar.todo.eventplanner.agenda.schedule.data.model.SubTask
import calendar.todo.eventplanner.agenda.schedule.data.model.TaskEntity
import calendar.todo.eventplanner.agenda.schedule.di.DatabaseModule
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDate

/** The app's Room database ("calendar-db") as DatabaseModule builds it and hands out its DAOs. */
@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
    /**
     * Opened once per test instance; close() releases it after each test.
     */
    private val db = DatabaseModule.provideDatabase(RuntimeEnvironment.getApplication())

    @After
    fun close() = db.close()

    /**
     * Waits only for the flow's first emission, the current rows, rather than collecting further
     * updates.
     */
    private fun <T> read(flow: Flow<List<T>>) = runBlocking { flow.first() }

    /** Saves two items (the newer second), reads them newest first, deletes the newer one. */
    private fun <T> saveListDelete(old: T, new: T, save: suspend (T) -> Unit, list: () -> Flow<List<T>>, delete: suspend (T) -> Unit) {
        // Both saves run in one blocking block, old first, before any read.
        runBlocking { save(old); save(new) }
        assertEquals(listOf(new, old), read(list()))
        runBlocking { delete(new) }
        assertEquals(listOf(old), read(list()))
    }

    @Test
    fun eachDaoSavesListsNewestFirstAndDeletes() {
        val tasks = DatabaseModule.provideTaskDao(db)
        saveListDelete(
            TaskEntity(1, "Buy milk", subTask = listOf(SubTask(5, "skimmed", true)), tag = "Home", createdTime = 100),
            TaskEntity(2, "Call Bob", createdTime = 200),
            { tasks.upsertTask(it) }, tasks::getTasks, { tasks.deleteTask(it) })

        val goals = DatabaseModule.provideGoalDao(db)
        saveListDelete(GoalEntity(1, "Run", activityTime = "30 Minutes", createdTime = 100), GoalEntity(2, "Read", createdTime = 200),
            { goals.upsertGoal(it) }, goals::getGoals, { goals.deleteGoal(it) })

        val meetings = DatabaseModule.provideMeetingDao(db)
        saveListDelete(MeetingEntity(1, "Standup", note = "room 4", createdTime = 100), MeetingEntity(2, "Review", createdTime = 200),
            { meetings.upsertMeeting(it) }, meetings::getMeetings, { meetings.deleteMeeting(it) })

        val events = DatabaseModule.provideEventDao(db)
        // Only party sets startDate, so its LocalDate field is round-tripped through the database.
        val party = CalendarEventEntity(1, 3, "Party", startTime = 1000, endTime = 2000, startDate = LocalDate.of(2024, 2, 29))
        val dinner = CalendarEventEntity(2, 3, "Dinner", startTime = 3000, endTime = 4000)
        runBlocking { events.upsertEvent(party); events.upsertEvent(dinner) }
        // Compared as sets: no order is asserted for events.
        assertEquals(setOf(party, dinner), read(events.getEvents()).toSet())
        runBlocking { events.deleteEvent(dinner) }
        assertEquals(listOf(party), read(events.getEvents()))

        // Every new reminder has id 0 (CreateReminderActivity never sets one): each save must add a row.
        val reminders = DatabaseModule.provideReminderDao(db)
        runBlocking {
            reminders.upsertReminder(ReminderEntity(title = "Pills", time = 5000, createdTime = 100))
            reminders.upsertReminder(ReminderEntity(title = "Water", time = 6000, repeat = 1, createdTime = 200))
        }
        // Destructuring expects the newer reminder, Water with createdTime 200, first.
        val (water, pills) = read(reminders.getReminders())
        // Pills was saved without repeat and reads back 7, the entity's default.
        assertEquals(listOf("Water", 6000L, 1, "Pills", 5000L, 7), listOf(water.title, water.time, water.repeat, pills.title, pills.time, pills.repeat))
        assertNotEquals(water.id, pills.id)
        runBlocking { reminders.deleteReminder(water) }
        assertEquals(listOf(pills), read(reminders.getReminders()))
    }

    @Test
    fun eventSearchAndTimeRange() {
        val events = DatabaseModule.provideEventDao(db)
        // Team has no description or location, so any match must come from its title.
        val team = CalendarEventEntity(1, title = "Team meeting", description = null, location = null, startTime = 900, endTime = 1000)
        val lunch = CalendarEventEntity(2, title = "Lunch", description = "meet Ann", location = null, startTime = 1000, endTime = 1100)
        // Gym matches "MEET" only through its location, with an empty description.
        val gym = CalendarEventEntity(3, title = "Gym", description = "", location = "Meeting hall", startTime = 1500, endTime = 1600)
        // Late starts at 2001, one past the upper bound used below, so every range query excludes
        // it.
        val late = CalendarEventEntity(4, title = "Late show", startTime = 2001, endTime = 2100)
        runBlocking { events.insertOrUpdate(listOf(team, lunch, gym, late)) }

        // A part of the title, the description or the location, in any case.
        assertEquals(setOf(team, lunch, gym), read(events.searchEvents("MEET")).toSet())
        assertEquals(listOf(lunch), read(events.searchEvents("ann")))
        assertEquals(emptyList<CalendarEventEntity>(), read(events.searchEvents("zoo")))

        // Start or end inside the range, bounds included, or running over the whole range.
        assertEquals(setOf(team, lunch, gym), read(events.getEventsByTimeRange(1000, 2000)).toSet())
        // For 1050–1100: lunch ends on the upper bound; team ended at 1000, before the range.
        assertEquals(setOf(lunch), read(events.getEventsByTimeRange(1050, 1100)).toSet())
        // Gym runs 1500–1600, over the whole range, and matches though neither of its ends lies
        // inside.
        assertEquals(listOf(gym), read(events.getEventsByTimeRange(1520, 1580)))
        assertEquals(emptyList<CalendarEventEntity>(), read(events.getEventsByTimeRange(1700, 2000)))
    }
}
