/*
 * Groups reminders under one date in a mutable list, and as a data class it compares both fields
 * for equality.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.calendar.monthagenda.model

import calendar.todo.eventplanner.agenda.schedule.data.model.ReminderEntity
import java.time.LocalDate

data class DateWithReminder(
    val date: LocalDate,
    val events: MutableList<ReminderEntity>
)
