/*
 * Three list kinds: reminders, events and agenda events.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.reminder.screen

enum class ListType { REMINDER, EVENTS, AGENDA_EVENTS }
