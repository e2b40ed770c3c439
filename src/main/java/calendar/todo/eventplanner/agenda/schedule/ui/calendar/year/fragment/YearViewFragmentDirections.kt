/*
 * Exposes the graph's global navigation actions under this fragment's name. Each function builds
 * its NavDirections by forwarding its arguments unchanged to NavGraphDirections.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.calendar.year.fragment

import androidx.navigation.NavDirections
import calendar.todo.eventplanner.agenda.schedule.NavGraphDirections

/**
 * The private constructor means only the companion functions can be used.
 */
class YearViewFragmentDirections private constructor() {
  companion object {
    fun actionGlobalMonthViewFragment(year: Int = 2025, month: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalMonthViewFragment(year, month)

    fun actionGlobalMonthAgendaViewFragment(year: Int = 2025, month: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalMonthAgendaViewFragment(year, month)

    /**
     * These defaults apply only to calls made through this class; NavGraphDirections receives
     * whatever values result.
     */
    fun actionGlobalWeekViewFragment(daysCount: Int = 0, date: String = "2025-01-01"): NavDirections
        = NavGraphDirections.actionGlobalWeekViewFragment(daysCount, date)

    fun actionGlobalYearViewFragment(): NavDirections =
        NavGraphDirections.actionGlobalYearViewFragment()
  }
}
