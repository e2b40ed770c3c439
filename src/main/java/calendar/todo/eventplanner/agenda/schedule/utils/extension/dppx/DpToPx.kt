/*
 * Converts dp values to whole pixels using the system display metrics; toInt truncates, so 10 dp
 * at density 2.75 gives 27.
 */
package calendar.todo.eventplanner.agenda.schedule.utils.extension.dppx

import android.content.res.Resources
import android.util.TypedValue

val Float.dpToPx: Int
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        Resources.getSystem().displayMetrics
    ).toInt()

val Int.dpToPx: Int
    get() = this.toFloat().dpToPx
