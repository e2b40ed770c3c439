/*
 * Lists calendar accounts as radio rows and keeps the one selected id inside the adapter. Each
 * bind checks the row whose calendarId equals selectedId. A tap stores the tapped id, hands the
 * entity to callback and rebinds every row, so only one radio stays checked.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.event.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import calendar.todo.eventplanner.agenda.schedule.core.base.BaseAdapter
import calendar.todo.eventplanner.agenda.schedule.data.model.CalendarIDEntity
import calendar.todo.eventplanner.agenda.schedule.databinding.ItemCalendarIdBinding

class CalendarAccountAdapter(
    data: List<CalendarIDEntity>,
    private var selectedId: Long = 0L,
    private val callback: (CalendarIDEntity) -> Unit,
) : BaseAdapter<CalendarIDEntity, ItemCalendarIdBinding>(data) {


    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemCalendarIdBinding {
        return ItemCalendarIdBinding.inflate(inflater, parent, false)
    }

    override fun bind(binding: ItemCalendarIdBinding, item: CalendarIDEntity, position: Int) {
        // With no selection yet, the first row is shown as checked
        if (selectedId.toInt() == 0 && position == 0) {
            binding.monthRb.isChecked = true
        } else {
            // Example: with selectedId 7 and rows holding ids 5 and 7, only the second row is
            // checked.
            binding.monthRb.isChecked = item.calendarId == selectedId
        }
        binding.tvCalendar.text = item.calendarName
        binding.root.setOnClickListener {
            // This must be assigned before notifyDataSetChanged below, or the redrawn rows would
            // still compare against the old id.
            selectedId = item.calendarId
            callback.invoke(item)
            notifyDataSetChanged()
        }

    }
}
