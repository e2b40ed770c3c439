/*
 * Holds a mutable date and color value that the month grid looks up by date.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.calendar.monthagenda.model

import java.time.LocalDate

class ColoredDate(var date: LocalDate,var color:Int){

}
