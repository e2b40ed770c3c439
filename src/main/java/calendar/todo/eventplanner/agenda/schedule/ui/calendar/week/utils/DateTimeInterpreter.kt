/*
 * Contract for turning a date or day into text and an hour into an Int.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.calendar.week.utils

import java.util.Calendar

interface DateTimeInterpreter {
    fun interpretDate(date: Calendar): String
    fun interpretTime(hour: Int): Int
    fun interpretDay(date: Calendar): String
}
