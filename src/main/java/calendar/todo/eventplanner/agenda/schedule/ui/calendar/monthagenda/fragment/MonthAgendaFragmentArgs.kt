/*
 * Holds the year and month a month agenda screen opens with. It converts them to and from a Bundle
 * or a SavedStateHandle under the keys year and month. When a key is absent, each reader falls
 * back to the same defaults as the constructor, 2025 and 0. A round trip through toBundle and
 * fromBundle therefore gives back equal values.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.calendar.monthagenda.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * The defaults match the fallbacks in both readers, so MonthAgendaFragmentArgs() equals
 * fromBundle(Bundle()).
 */
data class MonthAgendaFragmentArgs(
  val year: Int = 2025,
  val month: Int = 0
) : NavArgs {
  @Suppress("CanBeVal", "LocalVariableName")
  fun toBundle(): Bundle {
    val __result = Bundle()
    __result.putInt("year", this.year)
    __result.putInt("month", this.month)
    return __result
  }

  @Suppress("CanBeVal", "LocalVariableName")
  fun toSavedStateHandle(): SavedStateHandle {
    val __result = SavedStateHandle()
    __result["year"] = this.year
    __result["month"] = this.month
    return __result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MonthAgendaFragmentArgs {
      bundle.setClassLoader(MonthAgendaFragmentArgs::class.java.classLoader)
      val __year : Int
      // A missing key gives the default, and a key that is present is read as an int.
      if (bundle.containsKey("year")) {
        __year = bundle.getInt("year")
      } else {
        __year = 2025
      }
      val __month : Int
      if (bundle.containsKey("month")) {
        __month = bundle.getInt("month")
      } else {
        __month = 0
      }
      return MonthAgendaFragmentArgs(__year, __month)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MonthAgendaFragmentArgs {
      val __year : Int?
      if (savedStateHandle.contains("year")) {
        __year = savedStateHandle["year"]
        // Unlike fromBundle, a key that is present but holds null is rejected with
        // IllegalArgumentException and is not replaced by the default.
        if (__year == null) {
          throw IllegalArgumentException("Argument \"year\" of type integer does not support null values")
        }
      } else {
        __year = 2025
      }
      val __month : Int?
      if (savedStateHandle.contains("month")) {
        __month = savedStateHandle["month"]
        if (__month == null) {
          throw IllegalArgumentException("Argument \"month\" of type integer does not support null values")
        }
      } else {
        __month = 0
      }
      return MonthAgendaFragmentArgs(__year, __month)
    }
  }
}
