/*
 * Builds a DiffUtil.ItemCallback from two lambdas; when the content check is omitted, items are
 * compared with ==, which calls equals.
 */
package calendar.todo.eventplanner.agenda.schedule.utils.helper

import androidx.recyclerview.widget.DiffUtil

fun <T : Any> diffCallbackOf(
    areItemsTheSame: (T, T) -> Boolean,
    areContentsTheSame: (T, T) -> Boolean = { old, new -> old == new }
) = object : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = areItemsTheSame.invoke(oldItem, newItem)
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = areContentsTheSame.invoke(oldItem, newItem)
}
