package calendar.todo.eventplanner.agenda.schedule.ui.reminder.screen;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point that lets the activity component inject a CreateReminderActivity; it is installed in
 * ActivityComponent, so its bindings live as long as that activity.
 */
@OriginatingElement(
    topLevelClass = CreateReminderActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface CreateReminderActivity_GeneratedInjector {
  void injectCreateReminderActivity(CreateReminderActivity createReminderActivity);
}
