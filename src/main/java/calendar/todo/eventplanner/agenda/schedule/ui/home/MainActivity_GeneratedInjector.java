package calendar.todo.eventplanner.agenda.schedule.ui.home;

/**
 * The Hilt base class casts the generated component to this interface and calls it once per
 * activity instance.
 */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
