@file:JvmName("GoalListAdapterKt")

package calendar.todo.eventplanner.agenda.schedule.ui.goal.adapter

import androidx.recyclerview.widget.DiffUtil

import calendar.todo.eventplanner.agenda.schedule.ui.calendar.monthagenda.model.DateWithGoal
import calendar.todo.eventplanner.agenda.schedule.utils.helper.diffCallbackOf

/** DiffUtil callback for goal rows; rows are the same item when their dates match. */
val diffCallback: DiffUtil.ItemCallback<DateWithGoal> =
    diffCallbackOf<DateWithGoal>({ old, new -> old.date == new.date })
