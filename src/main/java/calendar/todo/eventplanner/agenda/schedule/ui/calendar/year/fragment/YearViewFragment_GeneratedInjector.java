package calendar.todo.eventplanner.agenda.schedule.ui.calendar.year.fragment;

/**
 * Implemented by the component to fill YearViewFragment's injected members.
 */
public interface YearViewFragment_GeneratedInjector {
  void injectYearViewFragment(YearViewFragment yearViewFragment);
}
