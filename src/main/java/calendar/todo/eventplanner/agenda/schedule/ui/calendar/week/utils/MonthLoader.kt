/*
 * Maps a date to a month-based period index and loads that month's events through the listener.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.calendar.week.utils

import calendar.todo.eventplanner.agenda.schedule.data.model.CalendarEventEntity
import java.util.Calendar

class MonthLoader(private val mOnMonthChangeListener: MonthChangeListener) : WeekViewLoader {
    override fun toWeekViewPeriodIndex(instance: Calendar): Double {
        // For 15 March 2025 this gives 2025*12 + 2 + 14/30.0 = 24302.467. The whole part counts
        // months, and the day adds a fraction.
        return (instance.get(Calendar.YEAR) * 12 + instance.get(Calendar.MONTH) + (instance.get(
            Calendar.DAY_OF_MONTH
        ) - 1) / 30.0)
    }

    override fun onLoad(periodIndex: Int): List<CalendarEventEntity> {
        // An index of 24302 gives year 2025 and month 2 + 1 = 3, so the listener gets months 1 to
        // 12.
        return mOnMonthChangeListener.onMonthChange(periodIndex / 12, periodIndex % 12 + 1)
    }

    interface MonthChangeListener {
        fun onMonthChange(newYear: Int, newMonth: Int): List<CalendarEventEntity>
    }
}
