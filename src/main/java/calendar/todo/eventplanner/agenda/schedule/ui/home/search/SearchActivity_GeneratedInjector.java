package calendar.todo.eventplanner.agenda.schedule.ui.home.search;

/**
 * The Hilt base class casts the generated component to this interface and calls it once per
 * activity instance.
 */
public interface SearchActivity_GeneratedInjector {
  void injectSearchActivity(SearchActivity searchActivity);
}
