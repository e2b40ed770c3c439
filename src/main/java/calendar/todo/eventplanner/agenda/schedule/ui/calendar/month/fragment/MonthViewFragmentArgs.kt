/*
 * Carries the year and month arguments of the month view screen and moves them into and out of a
 * Bundle or a SavedStateHandle under the keys "year" and "month". A missing key yields the
 * defaults 2025 and 0, which match the constructor defaults.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.calendar.month.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class MonthViewFragmentArgs(
  val year: Int = 2025,
  val month: Int = 0
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("year", this.year)
    result.putInt("month", this.month)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("year", this.year)
    result.set("month", this.month)
    return result
  }

  public companion object {
    @JvmStatic
    @Suppress("DEPRECATION")
    public fun fromBundle(bundle: Bundle): MonthViewFragmentArgs {
      bundle.classLoader = MonthViewFragmentArgs::class.java.classLoader
      val __year : Int
      // A bundle lacking the key gets the same default as the constructor, so
      // fromBundle(toBundle()) returns an equal object.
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
      return MonthViewFragmentArgs(__year, __month)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MonthViewFragmentArgs {
      val __year : Int?
      if (savedStateHandle.contains("year")) {
        __year = savedStateHandle["year"]
        // A key that is present with a null value throws rather than falling back to the default,
        // unlike a missing key.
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
      return MonthViewFragmentArgs(__year, __month)
    }
  }
}
