/*
 * Sets the view to VISIBLE when the condition holds, otherwise to GONE.
 */
package calendar.todo.eventplanner.agenda.schedule.utils.extension.view

import android.view.View

fun View.visibleIf(condition: () -> Boolean) {
    visibility = if (condition()) View.VISIBLE else View.GONE
}
