/*
 * Pads to at least two digits: 5 gives "05", 123 stays "123".
 */
package calendar.todo.eventplanner.agenda.schedule.utils.extension.extra

fun Int.withLeadingZero(): String = this.toString().padStart(2, '0')
