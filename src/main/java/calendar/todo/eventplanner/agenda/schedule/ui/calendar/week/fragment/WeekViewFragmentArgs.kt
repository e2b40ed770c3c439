/*
 * Carries the week view's two navigation arguments, a day count and a date string, and converts
 * them to and from a Bundle or a SavedStateHandle. The writers and the readers use the same keys,
 * so values written by one side are read back by the other. A key that is absent falls back to the
 * constructor's own defaults.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.calendar.week.fragment

import android.os.Bundle
import androidx.`annotation`.MainThread
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class WeekViewFragmentArgs(
  val daysCount: Int = 0,
  val date: String? = "2025-01-01"
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("daysCount", this.daysCount)
    result.putString("date", this.date)
    return result
  }

  @MainThread
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("daysCount", this.daysCount)
    result.set("date", this.date)
    return result
  }

  public companion object {
    @JvmStatic
    @MainThread
    public fun fromBundle(bundle: Bundle): WeekViewFragmentArgs {
      // The class loader is set before any value is read from the bundle.
      bundle.setClassLoader(WeekViewFragmentArgs::class.java.classLoader)
      val _daysCount : Int
      if (bundle.containsKey("daysCount")) {
        _daysCount = bundle.getInt("daysCount")
      } else {
        _daysCount = 0
      }
      val _date : String?
      if (bundle.containsKey("date")) {
        // If the key holds null, getString returns null here, and the nullable date keeps that
        // null.
        _date = bundle.getString("date")
      } else {
        _date = "2025-01-01"
      }
      return WeekViewFragmentArgs(_daysCount, _date)
    }

    @JvmStatic
    @MainThread
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WeekViewFragmentArgs {
      val _daysCount : Int?
      if (savedStateHandle.contains("daysCount")) {
        _daysCount = savedStateHandle["daysCount"]
        // A daysCount key that holds null is rejected, because the field is a non-null Int. A null
        // date, by contrast, is passed through unchanged.
        if (_daysCount == null) {
          throw IllegalArgumentException("Argument \"daysCount\" of type integer does not support null values")
        }
      } else {
        _daysCount = 0
      }
      val _date : String?
      if (savedStateHandle.contains("date")) {
        _date = savedStateHandle["date"]
      } else {
        _date = "2025-01-01"
      }
      return WeekViewFragmentArgs(_daysCount, _date)
    }
  }
}
