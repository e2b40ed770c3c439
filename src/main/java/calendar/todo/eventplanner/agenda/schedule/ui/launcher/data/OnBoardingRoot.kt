/*
 * Holds one onboarding page: an image resource id, a title and a description.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.launcher.data

data class OnBoardingRoot(
    val image : Int,
    val title : String,
    val description : String
)
