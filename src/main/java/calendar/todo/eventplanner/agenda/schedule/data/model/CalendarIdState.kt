/*
 * A plain holder pairing a calendar id with whether it is enabled.
 */
package calendar.todo.eventplanner.agenda.schedule.data.model

data class CalendarIdState(
    val calendarId: Long,
    val isEnabled: Boolean
)
