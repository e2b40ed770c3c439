/*
 * Row identity for ReminderAdapter: DateWithReminder entries with equal dates count as the same
 * row, and only areItemsTheSame is supplied to diffCallbackOf.
 */
@file:JvmName("ReminderAdapterKt")

package calendar.todo.eventplanner.agenda.schedule.ui.reminder.adapter

import androidx.recyclerview.widget.DiffUtil

import calendar.todo.eventplanner.agenda.schedule.ui.calendar.monthagenda.model.DateWithReminder
import calendar.todo.eventplanner.agenda.schedule.utils.helper.diffCallbackOf

val diffCallback: DiffUtil.ItemCallback<DateWithReminder> = diffCallbackOf<DateWithReminder>(
    areItemsTheSame = { oldItem, newItem -> oldItem.date == newItem.date },
)
