package calendar.todo.eventplanner.agenda.schedule.presentation;

/**
 * Carries the class-key name as a string, so the map key doesn't load the class.
 */
public final class CalendarViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The typed field keeps CalendarViewModel referenced so shrinking can't drop or rename it.
   */
  static CalendarViewModel keepFieldType;

  public static String lazyClassKeyName = "calendar.todo.eventplanner.agenda.schedule.presentation.CalendarViewModel";
}
