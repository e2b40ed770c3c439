package calendar.todo.eventplanner.agenda.schedule.ui.meeting;

/**
 * The Hilt base class casts the generated component to this interface and calls it once per
 * activity instance.
 */
public interface MeetingListActivity_GeneratedInjector {
  void injectMeetingListActivity(MeetingListActivity meetingListActivity);
}
