package calendar.todo.eventplanner.agenda.schedule.ui.meeting;

/**
 * The Hilt base class casts the generated component to this interface and calls it once per
 * activity instance.
 */
public interface CreateMeetingActivity_GeneratedInjector {
  void injectCreateMeetingActivity(CreateMeetingActivity createMeetingActivity);
}
