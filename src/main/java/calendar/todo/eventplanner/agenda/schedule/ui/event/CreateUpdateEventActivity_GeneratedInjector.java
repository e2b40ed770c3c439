package calendar.todo.eventplanner.agenda.schedule.ui.event;

/**
 * Implemented by the component to fill CreateUpdateEventActivity's injected members.
 */
public interface CreateUpdateEventActivity_GeneratedInjector {
  void injectCreateUpdateEventActivity(CreateUpdateEventActivity createUpdateEventActivity);
}
