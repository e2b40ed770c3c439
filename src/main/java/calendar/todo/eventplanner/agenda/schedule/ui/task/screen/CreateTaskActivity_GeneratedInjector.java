package calendar.todo.eventplanner.agenda.schedule.ui.task.screen;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point that lets the activity component inject a CreateTaskActivity; its bindings are
 * scoped to that activity.
 */
@OriginatingElement(
    topLevelClass = CreateTaskActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface CreateTaskActivity_GeneratedInjector {
  void injectCreateTaskActivity(CreateTaskActivity createTaskActivity);
}
