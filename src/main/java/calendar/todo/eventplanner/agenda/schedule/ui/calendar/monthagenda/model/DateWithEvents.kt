/*
 * Pairs one date with a read-only list of calendar events, and as a data class it compares both
 * fields for equality.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.calendar.monthagenda.model

import calendar.todo.eventplanner.agenda.schedule.data.model.CalendarEventEntity
import java.time.LocalDate

data class DateWithEvents(
    val date: LocalDate,
    val events: List<CalendarEventEntity>
)
