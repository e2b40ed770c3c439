package calendar.todo.eventplanner.agenda.schedule.utils.extension.context

import android.content.Context
import android.util.TypedValue

/** The colour that the current theme gives the attribute [attr] (R.attr.baseColor and the like). */
fun Context.themeColor(attr: Int): Int = TypedValue().let {
    // true follows references down to the final colour value.
    theme.resolveAttribute(attr, it, true)
    it.data
}
