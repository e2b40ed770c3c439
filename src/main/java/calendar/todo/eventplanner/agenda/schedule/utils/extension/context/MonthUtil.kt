/*
 * Aligns week data with the "firstDayWeek" value from SessionManager, where "Monday", "Saturday"
 * and any other value pick different starts. Lists are rotated from a Monday-first order. Day
 * numbers follow Joda's 1 (Monday) to 7 (Sunday).
 */
package calendar.todo.eventplanner.agenda.schedule.utils.extension.context

import android.content.Context

import calendar.todo.eventplanner.agenda.schedule.core.SessionManager

import org.joda.time.DateTime

fun <T> Context.withFirstDayOfWeekToFront(weekItems: Collection<T>): ArrayList<T> {
    if (SessionManager.getString("firstDayWeek") == "Monday") {
        return weekItems.toMutableList() as ArrayList<T>
    }

    val firstDayOfWeek = when {
        SessionManager.getString("firstDayWeek") == "Monday" -> 0
        SessionManager.getString("firstDayWeek") == "Saturday" -> 5
        else -> 6
    }
    return (weekItems.drop(firstDayOfWeek) + weekItems.take(firstDayOfWeek)) as ArrayList<T>
}

fun Context.getProperDayIndexInWeek(date: DateTime): Int {
    val firstDayOfWeek = when {
        SessionManager.getString("firstDayWeek") == "Monday" -> 1
        SessionManager.getString("firstDayWeek") == "Saturday" -> 6
        else -> 7
    }
    val dayIndex = date.dayOfWeek
    return if (dayIndex >= firstDayOfWeek) {
        dayIndex - firstDayOfWeek
    } else {
        // Wraps earlier weekdays past the end: with a Saturday start (6), Tuesday (2) gives 2 + 1
        // = 3.
        dayIndex + (7 - firstDayOfWeek)
    }
}

fun Context.isWeekendIndex(dayIndex: Int): Boolean {
    val index = (dayIndex + when {
        SessionManager.getString("firstDayWeek") == "Monday" -> 1
        SessionManager.getString("firstDayWeek") == "Saturday" -> 6
        else -> 7
    }) % 7

    // A result of 0 means Sunday (7), so with a Saturday start, column 1 gives (1 + 6) % 7 = 0 and
    // counts as weekend.
    return isWeekend(if (index == 0) 7 else index)
}

fun isWeekend(dayOfWeek: Int): Boolean {
    return dayOfWeek in listOf(6, 7)
}
