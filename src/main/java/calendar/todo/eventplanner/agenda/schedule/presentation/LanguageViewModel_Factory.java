/*
 * Supplies LanguageViewModel instances to Dagger by asking the held AppLanguageManager provider
 * for a manager on each get() and handing it to the constructor via newInstance.
 */
package calendar.todo.eventplanner.agenda.schedule.presentation;

import calendar.todo.eventplanner.agenda.schedule.core.locale.AppLanguageManager;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LanguageViewModel_Factory implements Factory<LanguageViewModel> {
  private final Provider<AppLanguageManager> appLanguageManagerProvider;

  public LanguageViewModel_Factory(Provider<AppLanguageManager> appLanguageManagerProvider) {
    this.appLanguageManagerProvider = appLanguageManagerProvider;
  }

  @Override
  public LanguageViewModel get() {
    return newInstance(appLanguageManagerProvider.get());
  }

  public static LanguageViewModel_Factory create(
      javax.inject.Provider<AppLanguageManager> appLanguageManagerProvider) {
    // Providers.asDaggerProvider wraps the javax.inject provider, so both create overloads end up
    // storing the same Provider type.
    return new LanguageViewModel_Factory(Providers.asDaggerProvider(appLanguageManagerProvider));
  }

  public static LanguageViewModel_Factory create(
      Provider<AppLanguageManager> appLanguageManagerProvider) {
    return new LanguageViewModel_Factory(appLanguageManagerProvider);
  }

  /**
   * Static entry point that builds the view model directly from a given manager, with no provider
   * involved.
   */
  public static LanguageViewModel newInstance(AppLanguageManager appLanguageManager) {
    return new LanguageViewModel(appLanguageManager);
  }
}
