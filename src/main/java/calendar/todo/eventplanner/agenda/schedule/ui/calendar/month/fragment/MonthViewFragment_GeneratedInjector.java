package calendar.todo.eventplanner.agenda.schedule.ui.calendar.month.fragment;

/**
 * Implemented by the component to fill MonthViewFragment's injected members.
 */
public interface MonthViewFragment_GeneratedInjector {
  void injectMonthViewFragment(MonthViewFragment monthViewFragment);
}
