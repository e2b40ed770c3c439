/*
 * Binds Calendar items, one per month, to month views that all draw the same event list, and turns
 * a tapped day into a LocalDate for the constructor callback. getMonthPosition and getTitle let
 * callers find a month's position and label it.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.calendar.month.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import calendar.todo.eventplanner.agenda.schedule.core.base.BaseAdapter
import calendar.todo.eventplanner.agenda.schedule.data.model.CalendarEventEntity
import calendar.todo.eventplanner.agenda.schedule.databinding.ItemMonthBinding
import calendar.todo.eventplanner.agenda.schedule.utils.Const
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.toLocalDate
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Calendar
import java.util.Locale

class MonthAdapter(dataList: List<Calendar>,
                   val events:List<CalendarEventEntity>,
                   val callback:(date: LocalDate) -> Unit) :
    BaseAdapter<Calendar, ItemMonthBinding>(dataList) {

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemMonthBinding {
        return ItemMonthBinding.inflate(inflater,parent,false)
    }
    /**
     * Overwritten on every bind, so these reflect the last bound item, not any fixed position.
     */
    private var year: Int = 0
    private var monthName: String = ""
    override fun bind(binding: ItemMonthBinding, item: Calendar, position: Int) {
        val calendar = item
        val month = calendar.get(Calendar.MONTH)
        year = calendar.get(Calendar.YEAR)
        monthName=Const.monthNames[month]
        binding.monthView.setCalendar(calendar)
        binding.monthView.setEvents(events)
        binding.monthView.invalidate()

        binding.monthView.setOnDayClickListener { day: Int, _ ->
            calendar.set(Calendar.DAY_OF_MONTH, day)
            val date: Long = calendar.getTimeInMillis()
            callback.invoke(date.toLocalDate())
        }


    }
    /**
     * Calendar.MONTH counts from 0, so January is 0; gives -1 when no item matches.
     */
    fun getMonthPosition(year: Int, month: Int): Int {
        return items.indexOfFirst {
            it.get(Calendar.YEAR) == year && it.get(Calendar.MONTH) == month
        }
    }

    /**
     * E.g. "Mar, 2024" in an English locale: short month name, comma, year.
     */
    fun getTitle(position: Int): String {
        return SimpleDateFormat("MMM", Locale.getDefault()).format(items.get(position).time) + ", " + items.get(position).get(
            Calendar.YEAR)
    }
}
