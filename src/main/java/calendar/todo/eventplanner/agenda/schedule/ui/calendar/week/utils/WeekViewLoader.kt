/*
 * Contract for mapping a date to a period index and loading the events of one whole-numbered
 * period.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.calendar.week.utils

import calendar.todo.eventplanner.agenda.schedule.data.model.CalendarEventEntity
import java.util.Calendar

interface WeekViewLoader {
    fun toWeekViewPeriodIndex(instance: Calendar): Double
    fun onLoad(periodIndex: Int): List<CalendarEventEntity>
}
