/*
 * Checklist item held in a task's subTask list, with an id that defaults to creation milliseconds.
 */
package calendar.todo.eventplanner.agenda.schedule.data.model

data class SubTask(
    val id: Long = System.currentTimeMillis(),
    val title: String = "",
    var isChecked: Boolean = false,
)
