package calendar.todo.eventplanner.agenda.schedule.ui.calendar.week.fragment;

/**
 * Implemented by the component to fill WeekViewFragment's injected members.
 */
public interface WeekViewFragment_GeneratedInjector {
  void injectWeekViewFragment(WeekViewFragment weekViewFragment);
}
