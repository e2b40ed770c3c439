package calendar.todo.eventplanner.agenda.schedule.presentation;

/**
 * The KeyModule entry key; it must equal the BindsModule key string.
 */
public final class SharedViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SharedViewModel keepFieldType;

  public static String lazyClassKeyName = "calendar.todo.eventplanner.agenda.schedule.presentation.SharedViewModel";
}
