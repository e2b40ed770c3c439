package calendar.todo.eventplanner.agenda.schedule.presentation;

/**
 * Names the class as a string key; the field below keeps the type referenced.
 */
public final class LanguageViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static LanguageViewModel keepFieldType;

  public static String lazyClassKeyName = "calendar.todo.eventplanner.agenda.schedule.presentation.LanguageViewModel";
}
