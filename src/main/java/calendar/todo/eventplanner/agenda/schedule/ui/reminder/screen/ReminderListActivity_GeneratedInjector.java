package calendar.todo.eventplanner.agenda.schedule.ui.reminder.screen;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point that lets the activity component inject a ReminderListActivity; its bindings are
 * scoped to that activity.
 */
@OriginatingElement(
    topLevelClass = ReminderListActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ReminderListActivity_GeneratedInjector {
  void injectReminderListActivity(ReminderListActivity reminderListActivity);
}
