/*
 * Supplies one grid cell per date in monthlyDates, styled from styleConfig. getView picks each
 * cell's look in order: selected, then today, then a plain background with current-month or
 * other-month text color. A coloredDates entry then recolors the text, but only on plain
 * current-month days. An event dot shows when any event starts on that date. A tap or a call to
 * updateSelectedDate stores the new selection and redraws all cells.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.calendar.monthagenda.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.data.model.CalendarEventEntity
import calendar.todo.eventplanner.agenda.schedule.ui.calendar.monthagenda.model.ColoredDate
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.toLocalDate
import java.time.LocalDate
import java.util.Calendar

class MonthGridAdapter(
    private val context: Context,
    private val monthlyDates: List<LocalDate>,
    private val currentMonthCalendar: Calendar,
    private val allEvents: List<CalendarEventEntity>,
    private val coloredDates:List<ColoredDate>,
    private var selectedDate: LocalDate,
    private val styleConfig: MonthAgendaView.StyleConfig,
    private val onDateSelected: (LocalDate) -> Unit
) : BaseAdapter() {

    /**
     * Calendar.MONTH counts from zero, which is why getView compares against monthValue - 1.
     */
    private val currentMonth = currentMonthCalendar.get(Calendar.MONTH)
    private val currentYear = currentMonthCalendar.get(Calendar.YEAR)
    /**
     * Read once at construction, so the today highlight does not move at midnight.
     */
    private val today = LocalDate.now()

    override fun getCount(): Int {
        return monthlyDates.size
    }

    override fun getItem(position: Int): LocalDate {
        return monthlyDates[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled cell keeps its old look, so the background, text color and dot visibility are
        // set on every path below.
        val view = convertView ?: LayoutInflater.from(context)
            .inflate(R.layout.item_calendar_date, parent, false)

        val date = monthlyDates[position]
        val calendarDateText = view.findViewById<TextView>(R.id.calendar_date_id)
        val parentContainer = view.findViewById<LinearLayout>(R.id.ll_parent)
        val eventIndicator = view.findViewById<View>(R.id.event_indicator)

        calendarDateText.text = date.dayOfMonth.toString()

        // The text style goes first, so a custom date font set after it is kept.
        if (styleConfig.dateTextStyle != 0) {
            calendarDateText.setTextAppearance(context, styleConfig.dateTextStyle)
        }

        if (styleConfig.dateFontFace != null) {
            calendarDateText.typeface = styleConfig.dateFontFace
        }

        // For March 2024, currentMonth is 2, and 2024-03-15 has monthValue 3, so 3 - 1 == 2
        // passes, while padding days from February or April fail.
        val isCurrentMonth = date.year == currentYear && date.monthValue - 1 == currentMonth
        val isToday = date == today
        val isSelected = date == selectedDate
        // Scans all events for each cell and compares only the day each event starts.
        val hasEvents = allEvents.any { it.startTime.toLocalDate() == date }

        if (isSelected) {
            parentContainer.background = styleConfig.selectedIndicator
            calendarDateText.setTextColor( styleConfig.selectedDateColor)
        } else if (isToday) {
            parentContainer.background =styleConfig.todayIndicator
            calendarDateText.setTextColor( styleConfig.todayDateColor)
        } else {
            parentContainer.setBackgroundColor(styleConfig.calendarBackgroundColor)
            calendarDateText.setTextColor( if (isCurrentMonth) {
                styleConfig.dateColor
            } else {
                styleConfig.nonMonthDateColor
            })
        }

        // Runs after the base colors so it can replace them; selected, today and other-month dates
        // keep their own colors, and 0 means no override.
        val customColor=getDateColor(date)
        if (customColor!=0 && isCurrentMonth){
            if (!isSelected && !isToday)
                calendarDateText.setTextColor( customColor)
        }

        // INVISIBLE keeps the dot's space, unlike GONE, so the cell layout does not shift.
        if (hasEvents && styleConfig.eventIndicator != null) {
            eventIndicator.visibility = View.VISIBLE
            eventIndicator.background = styleConfig.eventIndicator
        } else {
            eventIndicator.visibility = View.INVISIBLE
        }
        // Rebinding replaces the recycled cell's listener with one for this date, and
        // notifyDataSetChanged then redraws every cell so the old selection loses its highlight.
        view.setOnClickListener {
            selectedDate = date
            onDateSelected(date)
            notifyDataSetChanged()
        }

        return view
    }
    /**
     * Changes the selection without calling onDateSelected, then redraws every cell.
     */
    fun updateSelectedDate(newSelectedDate: LocalDate) {
        selectedDate = newSelectedDate
        notifyDataSetChanged()
    }


    // Returns 0 when the date has no custom color.
    fun getDateColor(date: LocalDate):Int {
        // If a date appears more than once in coloredDates, the first entry wins.
        return (coloredDates.find { it.date==date }?.color?:0)
    }

}
