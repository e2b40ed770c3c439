package calendar.todo.eventplanner.agenda.schedule.data.model

import java.util.Calendar

/**
 * Default time is read when each instance is built, so an instance made without a time holds its
 * creation moment.
 */
data class ReminderEntity(
    val id: Long = 0,
    var title: String = "",
    var time: Long = Calendar.getInstance().timeInMillis,
    var repeat: Int = 7,
)
