package calendar.todo.eventplanner.agenda.schedule.ui.calendar.week.utils

import java.util.Calendar
import org.joda.time.LocalDate

object WeekViewUtil {
    /**
     * Checks if two times are on the same day.
     *
     * @param dayOne The first day.
     * @param dayTwo The second day.
     * @return Whether the times are on the same day.
     */
    fun isSameDay(dayOne: Calendar, dayTwo: Calendar): Boolean {
        // Compared as Joda local dates in the default zone, so times on the same calendar day
        // match regardless of hour.
        val dateOne = LocalDate(dayOne.timeInMillis)
        val dateTwo = LocalDate(dayTwo.timeInMillis)
        return dateOne.isEqual(dateTwo)
    }

    /**
     * Returns a calendar instance for the current time
     *
     * @return the calendar instance
     */
    fun today(): Calendar {
        // A new instance each call, so callers may change it without affecting others.
        return Calendar.getInstance()
    }
}
