/*
 * Builds CalendarRepository instances for Dagger from six providers: five DAO providers and one
 * ContentResolverHelper provider. The create overloads hand providers to the constructor, which
 * only stores them, so nothing is resolved until get() runs. Each get() call pulls one value from
 * every provider and passes them to newInstance. newInstance calls the repository constructor
 * directly, so its argument order must match CalendarRepository's constructor.
 */
package calendar.todo.eventplanner.agenda.schedule.data.repo;

import calendar.todo.eventplanner.agenda.schedule.data.local.dao.CalendarEventDao;
import calendar.todo.eventplanner.agenda.schedule.data.local.dao.GoalDao;
import calendar.todo.eventplanner.agenda.schedule.data.local.dao.MeetingDao;
import calendar.todo.eventplanner.agenda.schedule.data.local.dao.ReminderDao;
import calendar.todo.eventplanner.agenda.schedule.data.local.dao.TaskDao;
import calendar.todo.eventplanner.agenda.schedule.utils.helper.ContentResolverHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CalendarRepository_Factory implements Factory<CalendarRepository> {
  /**
   * Providers are held instead of their values so each get() asks for instances at call time;
   * whether those are shared or new depends on how each provider is bound.
   */
  private final Provider<CalendarEventDao> calendarDaoProvider;

  private final Provider<ReminderDao> reminderDaoProvider;

  private final Provider<GoalDao> goalDaoProvider;

  private final Provider<MeetingDao> meetingDaoProvider;

  private final Provider<TaskDao> taskDaoProvider;

  private final Provider<ContentResolverHelper> contentResolverHelperProvider;

  public CalendarRepository_Factory(Provider<CalendarEventDao> calendarDaoProvider,
      Provider<ReminderDao> reminderDaoProvider, Provider<GoalDao> goalDaoProvider,
      Provider<MeetingDao> meetingDaoProvider, Provider<TaskDao> taskDaoProvider,
      Provider<ContentResolverHelper> contentResolverHelperProvider) {
    this.calendarDaoProvider = calendarDaoProvider;
    this.reminderDaoProvider = reminderDaoProvider;
    this.goalDaoProvider = goalDaoProvider;
    this.meetingDaoProvider = meetingDaoProvider;
    this.taskDaoProvider = taskDaoProvider;
    this.contentResolverHelperProvider = contentResolverHelperProvider;
  }

  @Override
  public CalendarRepository get() {
    // Each provider is queried once per call, in constructor order, so every get() constructs a
    // separate CalendarRepository even when the DAOs it receives are shared.
    return newInstance(calendarDaoProvider.get(), reminderDaoProvider.get(), goalDaoProvider.get(), meetingDaoProvider.get(), taskDaoProvider.get(), contentResolverHelperProvider.get());
  }

  /**
   * Overload for javax.inject providers: each is adapted with Providers.asDaggerProvider before
   * being stored, so callers holding either provider type reach the same constructor.
   */
  public static CalendarRepository_Factory create(
      javax.inject.Provider<CalendarEventDao> calendarDaoProvider,
      javax.inject.Provider<ReminderDao> reminderDaoProvider,
      javax.inject.Provider<GoalDao> goalDaoProvider,
      javax.inject.Provider<MeetingDao> meetingDaoProvider,
      javax.inject.Provider<TaskDao> taskDaoProvider,
      javax.inject.Provider<ContentResolverHelper> contentResolverHelperProvider) {
    return new CalendarRepository_Factory(Providers.asDaggerProvider(calendarDaoProvider), Providers.asDaggerProvider(reminderDaoProvider), Providers.asDaggerProvider(goalDaoProvider), Providers.asDaggerProvider(meetingDaoProvider), Providers.asDaggerProvider(taskDaoProvider), Providers.asDaggerProvider(contentResolverHelperProvider));
  }

  public static CalendarRepository_Factory create(
      Provider<CalendarEventDao> calendarDaoProvider, Provider<ReminderDao> reminderDaoProvider,
      Provider<GoalDao> goalDaoProvider, Provider<MeetingDao> meetingDaoProvider,
      Provider<TaskDao> taskDaoProvider,
      Provider<ContentResolverHelper> contentResolverHelperProvider) {
    return new CalendarRepository_Factory(calendarDaoProvider, reminderDaoProvider, goalDaoProvider, meetingDaoProvider, taskDaoProvider, contentResolverHelperProvider);
  }

  /**
   * Lets callers that already hold the six dependencies build the repository without going through
   * any provider.
   */
  public static CalendarRepository newInstance(CalendarEventDao calendarDao,
      ReminderDao reminderDao, GoalDao goalDao, MeetingDao meetingDao, TaskDao taskDao,
      ContentResolverHelper contentResolverHelper) {
    return new CalendarRepository(calendarDao, reminderDao, goalDao, meetingDao, taskDao, contentResolverHelper);
  }
}
