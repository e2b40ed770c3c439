package calendar.todo.eventplanner.agenda.schedule.utils.extension.context

import android.content.Context

/**
 * Converts a Density-Independent Pixel (dp) value to actual Pixels (px).
 *
 * @param dp The dp value to convert.
 * @return The equivalent px value as an Int.
 */
fun Context.dpToPx(dp: Int): Int {
    // Truncates rather than rounds: 3 dp at density 2.625 gives 7.875, which becomes 7 px.
    val density = resources.displayMetrics.density
    return (dp * density).toInt()
}
