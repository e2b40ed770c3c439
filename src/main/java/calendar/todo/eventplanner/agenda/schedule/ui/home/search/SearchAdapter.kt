/*
 * Displays search results as rows showing each event's formatted start date and its title. A
 * tapped row hands its event back through the constructor callback. Changes between lists are
 * diffed with the shared callback below.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.home.search

import android.view.LayoutInflater
import android.view.ViewGroup
import calendar.todo.eventplanner.agenda.schedule.core.base.BaseListAdapter
import calendar.todo.eventplanner.agenda.schedule.data.model.CalendarEventEntity
import calendar.todo.eventplanner.agenda.schedule.databinding.ItemSearchBinding
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.toDayMonthYearFormat
import calendar.todo.eventplanner.agenda.schedule.utils.helper.diffCallbackOf

/**
 * Two events count as the same row when their eventId values match, whatever their other fields
 * hold.
 */
val diffCallBack = diffCallbackOf<CalendarEventEntity>({ oldItem, newItem -> oldItem.eventId == newItem.eventId })

class SearchAdapter(val callback: (event: CalendarEventEntity) -> Unit) :
    BaseListAdapter<CalendarEventEntity, ItemSearchBinding>(diffCallBack) {
    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemSearchBinding = ItemSearchBinding.inflate(inflater, parent, false)

    override fun bind(binding: ItemSearchBinding, item: CalendarEventEntity, position: Int) {
        binding.apply {
            tvDate.text = item.startTime.toDayMonthYearFormat()
            tvEventName.text = item.title
            // The listener is set again on every bind, so a recycled row always reports the item
            // it currently shows.
            root.setOnClickListener { callback(item) }
        }
    }
}
