package calendar.todo.eventplanner.agenda.schedule.ui.calendar.monthagenda.fragment;

/**
 * Implemented by the component to fill MonthAgendaFragment's injected members.
 */
public interface MonthAgendaFragment_GeneratedInjector {
  void injectMonthAgendaFragment(MonthAgendaFragment monthAgendaFragment);
}
