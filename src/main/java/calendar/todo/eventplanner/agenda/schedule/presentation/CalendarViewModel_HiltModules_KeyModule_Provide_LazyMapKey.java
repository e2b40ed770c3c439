package calendar.todo.eventplanner.agenda.schedule.presentation;

/**
 * The string key for the KeyModule entry; it must match the BindsModule key string exactly.
 */
public final class CalendarViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static CalendarViewModel keepFieldType;

  public static String lazyClassKeyName = "calendar.todo.eventplanner.agenda.schedule.presentation.CalendarViewModel";
}
