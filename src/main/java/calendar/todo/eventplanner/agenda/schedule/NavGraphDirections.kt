/*
 * Builds NavDirections for four global navigation actions. Each companion factory wraps its
 * arguments in a private data class, and that class packs them into a new Bundle under fixed
 * string keys. The year action has no arguments, so it only needs an action id.
 */
package calendar.todo.eventplanner.agenda.schedule

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class NavGraphDirections private constructor() {
  /**
   * Because this is a data class, two directions with the same year and month compare equal. The
   * defaults here repeat the factory's defaults, so both give the same Bundle.
   */
  private data class ActionGlobalMonthViewFragment(
    public val `year`: Int = 2025,
    public val `month`: Int = 0,
  ) : NavDirections {
    /**
     * actionId picks the global action in the navigation graph, and arguments supplies the values
     * passed with it.
     */
    public override val actionId: Int = R.id.action_global_monthViewFragment

    @Suppress("GetterOnBuilder")
    public override val arguments: Bundle
      get() {
        // A new Bundle is built on every read, so changes made to a returned Bundle are not kept.
        val result = Bundle()
        result.putInt("year", this.`year`)
        result.putInt("month", this.`month`)
        return result
      }
  }

  private data class ActionGlobalMonthAgendaViewFragment(
    public val `year`: Int = 2025,
    public val `month`: Int = 0,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_monthAgendaViewFragment

    @Suppress("GetterOnBuilder")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("year", this.`year`)
        result.putInt("month", this.`month`)
        return result
      }
  }

  private data class ActionGlobalWeekViewFragment(
    public val `daysCount`: Int = 0,
    public val `date`: String? = "2025-01-01",
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_weekViewFragment

    @Suppress("GetterOnBuilder")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("daysCount", this.`daysCount`)
        // date is nullable, so null can be stored under the date key.
        result.putString("date", this.`date`)
        return result
      }
  }

  public companion object {
    public fun actionGlobalMonthViewFragment(`year`: Int = 2025, `month`: Int = 0): NavDirections =
        ActionGlobalMonthViewFragment(`year`, `month`)

    public fun actionGlobalMonthAgendaViewFragment(`year`: Int = 2025, `month`: Int = 0):
        NavDirections = ActionGlobalMonthAgendaViewFragment(`year`, `month`)

    public fun actionGlobalWeekViewFragment(`daysCount`: Int = 0, `date`: String? = "2025-01-01"):
        NavDirections = ActionGlobalWeekViewFragment(`daysCount`, `date`)

    /**
     * This uses the library's ActionOnlyNavDirections, which carries no arguments, so no data
     * class is needed here.
     */
    public fun actionGlobalYearViewFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_yearViewFragment)
  }
}
