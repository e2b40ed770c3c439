package calendar.todo.eventplanner.agenda.schedule.presentation;

/**
 * String form of the class key; the typed field keeps the class from being removed.
 */
public final class SharedViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SharedViewModel keepFieldType;

  public static String lazyClassKeyName = "calendar.todo.eventplanner.agenda.schedule.presentation.SharedViewModel";
}
