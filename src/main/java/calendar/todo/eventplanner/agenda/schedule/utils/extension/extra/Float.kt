package calendar.todo.eventplanner.agenda.schedule.utils.extension.extra

import android.content.Context

/**
 * Multiplies by density, converting dp to pixels: 10f at density 2.75 gives 27.5.
 */
fun Float.toPx(context: Context): Float {
    return this * context.resources.displayMetrics.density
}
