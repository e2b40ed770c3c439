package calendar.todo.eventplanner.agenda.schedule.di

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import calendar.todo.eventplanner.agenda.schedule.data.local.dao.CalendarEventDao
import calendar.todo.eventplanner.agenda.schedule.data.local.dao.GoalDao
import calendar.todo.eventplanner.agenda.schedule.data.local.dao.MeetingDao
import calendar.todo.eventplanner.agenda.schedule.data.local.dao.ReminderDao
import calendar.todo.eventplanner.agenda.schedule.data.local.dao.TaskDao
import calendar.todo.eventplanner.agenda.schedule.data.local.db.AppDatabase
import calendar.todo.eventplanner.agenda.schedule.data.repo.CalendarRepository
import calendar.todo.eventplanner.agenda.schedule.utils.helper.ContentResolverHelper
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Provides the Room database, its DAOs and the repository; only the database is scoped, so each
 * other injection runs its provider again over the one database.
 */
@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    /**
     * One AppDatabase on the "calendar-db" file for the whole app, so a write through any DAO
     * reaches every flow; write-ahead logging lets reads proceed while a write is in progress.
     */
    @Provides
    @Singleton
    fun provideDatabase(
        @ApplicationContext context: Context
    ): AppDatabase =
        Room.databaseBuilder(
            context,
            AppDatabase::class.java,
            "calendar-db"
        ).setJournalMode(RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING).build()

    @Provides
    fun provideEventDao(db: AppDatabase): CalendarEventDao = db.calendarEventDao()

    @Provides
    fun provideReminderDao(db: AppDatabase): ReminderDao = db.reminderDao()

    @Provides
    fun provideGoalDao(db: AppDatabase): GoalDao = db.goalDao()

    @Provides
    fun provideMeetingDao(db: AppDatabase): MeetingDao = db.meetingDao()

    @Provides
    fun provideTaskDao(db: AppDatabase): TaskDao = db.taskDao()

    /**
     * The CalendarEventDao is passed as the first constructor argument; the order must match the
     * CalendarRepository constructor.
     */
    @Provides
    fun provideRepository(
        calendarDao: CalendarEventDao,
        reminderDao: ReminderDao,
        goalDao: GoalDao,
        meetingDao: MeetingDao,
        taskDao: TaskDao,
        contentResolverHelper: ContentResolverHelper,
    ): CalendarRepository = CalendarRepository(calendarDao, reminderDao,goalDao,meetingDao, taskDao, contentResolverHelper)

    /**
     * Built from the application context, so it does not hold on to an Activity.
     */
    @Provides
    fun provideContentResolverHelper(
        @ApplicationContext context: Context
    ): ContentResolverHelper = ContentResolverHelper(context)
}
