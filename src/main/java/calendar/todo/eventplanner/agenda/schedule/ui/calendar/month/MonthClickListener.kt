/*
 * Callback that reports a chosen month by its year and month numbers.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.calendar.month

interface MonthClickListener {
    fun onClickMonth(year : Int, month : Int)
}
