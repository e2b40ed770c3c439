package calendar.todo.eventplanner.agenda.schedule.ui.calendar.events;

/**
 * Implemented by the component so it can fill EventListActivity's injected members.
 */
public interface EventListActivity_GeneratedInjector {
  void injectEventListActivity(EventListActivity eventListActivity);
}
