/*
 * Declares the Room database that holds five entity tables and exposes one DAO per table. Room
 * generates the concrete class, and Converters handles the non-primitive fields on the way in and
 * out.
 */
package calendar.todo.eventplanner.agenda.schedule.data.local.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import calendar.todo.eventplanner.agenda.schedule.data.local.dao.CalendarEventDao
import calendar.todo.eventplanner.agenda.schedule.data.local.dao.GoalDao
import calendar.todo.eventplanner.agenda.schedule.data.local.dao.MeetingDao
import calendar.todo.eventplanner.agenda.schedule.data.local.dao.ReminderDao
import calendar.todo.eventplanner.agenda.schedule.data.local.dao.TaskDao
import calendar.todo.eventplanner.agenda.schedule.data.model.CalendarEventEntity
import calendar.todo.eventplanner.agenda.schedule.data.model.GoalEntity
import calendar.todo.eventplanner.agenda.schedule.data.model.MeetingEntity
import calendar.todo.eventplanner.agenda.schedule.data.model.ReminderEntity
import calendar.todo.eventplanner.agenda.schedule.data.model.TaskEntity

/**
 * Room checks the stored schema against version 8. Changing an entity's columns without raising
 * this number makes opening an existing database fail, and exportSchema false means no schema file
 * is written.
 */
@Database(
    entities = [
        TaskEntity::class,
        MeetingEntity::class,
        GoalEntity::class,
        ReminderEntity::class,
        CalendarEventEntity::class
    ],
    version = 8,
    exportSchema = false
)
/**
 * These converters apply to every entity and DAO in this database.
 */
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun taskDao(): TaskDao
    abstract fun meetingDao(): MeetingDao
    abstract fun goalDao(): GoalDao
    abstract fun reminderDao(): ReminderDao
    abstract fun calendarEventDao(): CalendarEventDao
}
