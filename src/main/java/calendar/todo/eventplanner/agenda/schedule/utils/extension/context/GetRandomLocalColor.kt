package calendar.todo.eventplanner.agenda.schedule.utils.extension.context

import android.content.Context

import androidx.core.content.ContextCompat

import calendar.todo.eventplanner.agenda.schedule.R

import kotlin.random.Random

/**
 * Returns a random color from a set of custom event colors.
 *
 * @return The color as an ARGB integer.
 */
fun Context.getRandomEventColor(): Int {

    val colors = listOf(
        R.color.event_color_01, R.color.event_color_02, R.color.event_color_03,
        R.color.event_color_04, R.color.event_color_05, R.color.event_color_06,
        R.color.event_color_07
    )
    // Picks uniformly from the seven resources, so repeated calls can return the same color.
    val color = colors[Random.nextInt(colors.size)]

    // Resolves the resource id to an ARGB value using the current context theme.
    return ContextCompat.getColor(this, color)
}

/**
 * Returns a random color from a set of custom calendarId colors.
 *
 * @return The color as an ARGB integer.
 */
fun Context.getRandomCalendarIdColor(): Int {

    val colors = listOf(
        R.color.calendar_color_01, R.color.calendar_color_02, R.color.calendar_color_03,
        R.color.calendar_color_04, R.color.calendar_color_05
    )
    // Uses a pool separate from the event colors, with five choices picked uniformly.
    val color = colors[Random.nextInt(colors.size)]

    return ContextCompat.getColor(this, color)
}
