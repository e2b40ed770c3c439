/*
 * Builds CalendarViewModel instances for Dagger injection. Each get() pulls a CalendarRepository
 * from the held provider and passes it to the constructor through newInstance. The two create
 * overloads take either a javax.inject or a Dagger provider, and adapt the javax.inject one first.
 */
package calendar.todo.eventplanner.agenda.schedule.presentation;

import calendar.todo.eventplanner.agenda.schedule.data.repo.CalendarRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CalendarViewModel_Factory implements Factory<CalendarViewModel> {
  private final Provider<CalendarRepository> repositoryProvider;

  public CalendarViewModel_Factory(Provider<CalendarRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CalendarViewModel get() {
    // Nothing is cached here, so each call yields a separate CalendarViewModel.
    return newInstance(repositoryProvider.get());
  }

  public static CalendarViewModel_Factory create(
      javax.inject.Provider<CalendarRepository> repositoryProvider) {
    return new CalendarViewModel_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static CalendarViewModel_Factory create(
      Provider<CalendarRepository> repositoryProvider) {
    return new CalendarViewModel_Factory(repositoryProvider);
  }

  public static CalendarViewModel newInstance(CalendarRepository repository) {
    return new CalendarViewModel(repository);
  }
}
