/*
 * Exposes the global navigation actions reachable from the month view screen, each passing its
 * arguments unchanged to NavGraphDirections. The private constructor leaves the companion
 * functions as the only entry points.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.calendar.month.fragment

import androidx.navigation.NavDirections
import calendar.todo.eventplanner.agenda.schedule.NavGraphDirections

class MonthViewFragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalMonthViewFragment(year: Int = 2025, month: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalMonthViewFragment(year, month)

    public fun actionGlobalMonthAgendaViewFragment(year: Int = 2025, month: Int = 0): NavDirections
        = NavGraphDirections.actionGlobalMonthAgendaViewFragment(year, month)

    /**
     * The date goes as text; its default uses year-month-day form.
     */
    public fun actionGlobalWeekViewFragment(daysCount: Int = 0, date: String = "2025-01-01"):
        NavDirections = NavGraphDirections.actionGlobalWeekViewFragment(daysCount, date)

    public fun actionGlobalYearViewFragment(): NavDirections =
        NavGraphDirections.actionGlobalYearViewFragment()
  }
}
