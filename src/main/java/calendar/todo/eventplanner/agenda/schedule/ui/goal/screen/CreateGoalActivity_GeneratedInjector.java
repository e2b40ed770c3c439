package calendar.todo.eventplanner.agenda.schedule.ui.goal.screen;

/**
 * The Hilt base class casts the generated component to this interface and calls it once per
 * activity instance.
 */
public interface CreateGoalActivity_GeneratedInjector {
  void injectCreateGoalActivity(CreateGoalActivity createGoalActivity);
}
