/*
 * Row identity for MeetingAdapter: two DateWithMeeting entries count as the same row when their
 * dates are equal, and only areItemsTheSame is supplied.
 */
@file:JvmName("MeetingAdapterKt")

package calendar.todo.eventplanner.agenda.schedule.ui.meeting.adapter

import androidx.recyclerview.widget.DiffUtil

import calendar.todo.eventplanner.agenda.schedule.ui.calendar.monthagenda.model.DateWithMeeting
import calendar.todo.eventplanner.agenda.schedule.utils.helper.diffCallbackOf

val diffCallback: DiffUtil.ItemCallback<DateWithMeeting> = diffCallbackOf<DateWithMeeting>(
    areItemsTheSame = { oldItem, newItem -> oldItem.date == newItem.date },
)
