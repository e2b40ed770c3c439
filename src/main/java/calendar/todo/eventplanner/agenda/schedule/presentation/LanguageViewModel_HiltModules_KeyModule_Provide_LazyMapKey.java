package calendar.todo.eventplanner.agenda.schedule.presentation;

/**
 * The string key for the KeyModule entry; it must equal the BindsModule key string.
 */
public final class LanguageViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static LanguageViewModel keepFieldType;

  public static String lazyClassKeyName = "calendar.todo.eventplanner.agenda.schedule.presentation.LanguageViewModel";
}
