/*
 * Backs a month pager that can scroll almost without end. Each adapter position is turned into a
 * month offset from baseCalendar. Each bound page fills its GridView with a MonthGridAdapter over
 * a 42-day range that starts on the configured first weekday. The update methods refill the events
 * and coloredDates lists that are handed to every grid adapter, then rebind all pages. A selection
 * change skips the rebind and goes straight to the grids held in monthViews.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.calendar.monthagenda.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import androidx.recyclerview.widget.RecyclerView
import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.data.model.CalendarEventEntity
import calendar.todo.eventplanner.agenda.schedule.ui.calendar.monthagenda.model.ColoredDate
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.toLocalDate
import java.time.LocalDate
import java.util.Calendar

class MonthPagerAdapter(
    private val context: Context,
    private val baseCalendar: Calendar,
    private var firstDayOfWeek: MonthAgendaView.FirstDayOfWeek,
    private val events: MutableList<CalendarEventEntity>,
    private val coloredDates: MutableList<ColoredDate>,
    private var selectedDate: LocalDate,
    private val styleConfig: MonthAgendaView.StyleConfig,
    private val onDateSelected: (LocalDate) -> Unit
) : RecyclerView.Adapter<MonthPagerAdapter.MonthViewHolder>() {
    
    /**
     * 42 cells make six rows of seven days, which fits any month whatever weekday it starts on.
     */
    private val MAX_CALENDAR_COLUMN = 42
    /**
     * Grid views keyed by adapter position, read only by updateSelectedDate.
     */
    private val monthViews = mutableMapOf<Int, GridView>()
    
    inner class MonthViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val gridView: GridView = itemView.findViewById(R.id.month_grid_view)
        
        fun bind(monthCalendar: Calendar, monthOffset: Int) {
            // The dates are rebuilt on every bind, so they always follow the current
            // firstDayOfWeek.
            val dates = generateCalendarDates(monthCalendar)
            val adapter = MonthGridAdapter(
                context, 
                dates,
                monthCalendar,
                events,
                coloredDates,
                selectedDate, 
                styleConfig,
                onDateSelected
            )
            gridView.adapter = adapter
            
            // Apply custom styling
            gridView.setBackgroundColor(styleConfig.calendarBackgroundColor)
            
            // Disable scrollbar
            gridView.isVerticalScrollBarEnabled = false
            gridView.isHorizontalScrollBarEnabled = false
        }
        
        private fun generateCalendarDates(monthCalendar: Calendar): List<LocalDate> {
            val dates = mutableListOf<LocalDate>()
            // The calendar is cloned so that moving it back to the grid start leaves the caller's
            // month calendar untouched.
            val calendar = monthCalendar.clone() as Calendar
            
            // Set to first day of month
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            
            // Adjust based on first day of week setting
            val firstDayOfMonth = calendar.get(Calendar.DAY_OF_WEEK)
            // Counts the leading cells taken by the previous month, using Calendar.DAY_OF_WEEK
            // from 1 (Sunday) to 7 (Saturday); for a Monday start and a month that begins on
            // Sunday, 1 - 2 = -1 wraps to 6 leading days.
            val adjustedFirstDay = when (firstDayOfWeek) {
                MonthAgendaView.FirstDayOfWeek.SUNDAY -> firstDayOfMonth - 1
                MonthAgendaView.FirstDayOfWeek.MONDAY -> {
                    val adjusted = firstDayOfMonth - Calendar.MONDAY
                    if (adjusted < 0) adjusted + 7 else adjusted
                }
                MonthAgendaView.FirstDayOfWeek.SATURDAY -> {
                    val adjusted = firstDayOfMonth - Calendar.SATURDAY
                    if (adjusted < 0) adjusted + 7 else adjusted
                }
            }
            
            // Steps back to the date shown in the grid's first cell.
            calendar.add(Calendar.DAY_OF_MONTH, -adjustedFirstDay)
            
            // Calendar.add rolls over month and year ends, so the trailing cells run into the next
            // month.
            for (i in 0 until MAX_CALENDAR_COLUMN) {
                dates.add(calendar.time.toLocalDate())
                calendar.add(Calendar.DAY_OF_MONTH, 1)
            }
            return dates
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_calendar_month, parent, false)
        return MonthViewHolder(view)
    }
    
    override fun onBindViewHolder(holder: MonthViewHolder, position: Int) {
        // Calculate month offset from current position
        val monthOffset = position - (Integer.MAX_VALUE / 2)
        val monthCalendar = baseCalendar.clone() as Calendar
        monthCalendar.add(Calendar.MONTH, monthOffset)
        
        holder.bind(monthCalendar, monthOffset)
        // Kept by position so selection changes can update visible grids in place; a recycled
        // grid is dropped from its old position first, so each grid is held once.
        monthViews.values.remove(holder.gridView)
        monthViews[position] = holder.gridView
    }
    
    /**
     * The huge count leaves room on both sides of the middle position for scrolling backward and
     * forward.
     */
    override fun getItemCount(): Int = Integer.MAX_VALUE
    
    fun updateEvents(newEvents: List<CalendarEventEntity>) {
        events.clear()
        events.addAll(newEvents)
        // Rebinding builds new grid adapters that receive the refilled list.
        notifyDataSetChanged()
    }
    
    fun updateColoredDates(newColoredDates: List<ColoredDate>) {
        coloredDates.clear()
        coloredDates.addAll(newColoredDates)
        notifyDataSetChanged()
    }
    
    fun updateSelectedDate(newSelectedDate: LocalDate) {
        // Stored so that pages bound later start with this date, while grids already held are
        // updated through their existing adapters without a rebind.
        selectedDate = newSelectedDate
        monthViews.values.forEach { gridView ->
            (gridView.adapter as? MonthGridAdapter)?.updateSelectedDate(newSelectedDate)
        }
    }
    
    fun updateFirstDayOfWeek(newFirstDayOfWeek: MonthAgendaView.FirstDayOfWeek) {
        firstDayOfWeek = newFirstDayOfWeek
        // Rebinding regenerates each page's dates with the new count of leading days.
        notifyDataSetChanged()
    }
}
