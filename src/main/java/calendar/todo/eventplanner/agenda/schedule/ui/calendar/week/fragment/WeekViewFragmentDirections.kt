/*
 * Exposes the app-wide navigation actions to the week view. Each function only hands its arguments
 * on to NavGraphDirections. The private constructor leaves only the companion functions usable,
 * and the week action's defaults match those of WeekViewFragmentArgs.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.calendar.week.fragment

import androidx.navigation.NavDirections
import calendar.todo.eventplanner.agenda.schedule.NavGraphDirections

class WeekViewFragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalMonthViewFragment(year: Int = 2025, month: Int = 0):
        NavDirections = NavGraphDirections.actionGlobalMonthViewFragment(year, month)

    public fun actionGlobalMonthAgendaViewFragment(year: Int = 2025, month: Int = 0):
        NavDirections = NavGraphDirections.actionGlobalMonthAgendaViewFragment(year, month)

    public fun actionGlobalWeekViewFragment(daysCount: Int = 0, date: String? = "2025-01-01"):
        NavDirections = NavGraphDirections.actionGlobalWeekViewFragment(daysCount, date)

    public fun actionGlobalYearViewFragment(): NavDirections =
        NavGraphDirections.actionGlobalYearViewFragment()
  }
}
