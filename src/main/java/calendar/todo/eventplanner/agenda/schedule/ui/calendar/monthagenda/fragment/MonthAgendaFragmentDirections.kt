/*
 * Provides the navigation actions reachable from the month agenda screen. Each one delegates to
 * the matching global action in NavGraphDirections with the same arguments, and the private
 * constructor leaves the companion functions as the only entry point.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.calendar.monthagenda.fragment

import androidx.navigation.NavDirections
import calendar.todo.eventplanner.agenda.schedule.NavGraphDirections

class MonthAgendaFragmentDirections private constructor() {
  companion object {
    fun actionGlobalMonthViewFragment(year: Int = 2025, month: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalMonthViewFragment(year, month)

    fun actionGlobalMonthAgendaViewFragment(year: Int = 2025, month: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalMonthAgendaViewFragment(year, month)

    /**
     * The defaults are passed on explicitly, so a call with no arguments still reaches
     * NavGraphDirections with a day count of 0 and this default date string.
     */
    fun actionGlobalWeekViewFragment(daysCount: Int = 0, date: String = "2025-01-01"):
        NavDirections = NavGraphDirections.actionGlobalWeekViewFragment(daysCount, date)

    fun actionGlobalYearViewFragment(): NavDirections =
        NavGraphDirections.actionGlobalYearViewFragment()
  }
}
