/*
 * Swaps any existing divider decoration of this type for a new one, built from the divider
 * drawable with dp insets converted to pixels, so repeated calls never stack dividers.
 */
package calendar.todo.eventplanner.agenda.schedule.utils.extension.view

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.utils.extension.context.dpToPx
import calendar.todo.eventplanner.agenda.schedule.utils.helper.NoLastDividerDecoration

fun RecyclerView.addNoLastDivider(vertical: Int, horizontal: Int) {
    (0 until itemDecorationCount).map { getItemDecorationAt(it) }
        .forEach { decoration ->
            if (decoration is NoLastDividerDecoration) {
                removeItemDecoration(decoration)
            }
        }

    // Throws rather than adding a divider with no drawable.
    val drawable = ContextCompat.getDrawable(context, R.drawable.divider)
        ?: throw IllegalStateException("Drawable resource not found")

    addItemDecoration(
        NoLastDividerDecoration(
            drawable,
            context.dpToPx(vertical),
            context.dpToPx(horizontal)
        )
    )
}
