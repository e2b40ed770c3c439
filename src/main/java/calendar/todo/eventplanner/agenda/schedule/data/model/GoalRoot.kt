/*
 * A goal category with its image, name, description and list of goal entries.
 */
package calendar.todo.eventplanner.agenda.schedule.data.model

data class GoalRoot(
    val categoryImage: Int,
    val category: String,
    val categoryDesc: String,
    val goalInnerData: MutableList<GoalInnerData>
)
