/*
 * One goal entry: an image value, a title and a description.
 */
package calendar.todo.eventplanner.agenda.schedule.data.model

data class GoalInnerData(
    val image: Int,
    val title: String,
    val desc: String
)
