/*
 * Groups goals under one date in a mutable list that callers can add to in place.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.calendar.monthagenda.model

import calendar.todo.eventplanner.agenda.schedule.data.model.GoalEntity
import java.time.LocalDate

data class DateWithGoal(
    val date: LocalDate,
    val events: MutableList<GoalEntity>
)
