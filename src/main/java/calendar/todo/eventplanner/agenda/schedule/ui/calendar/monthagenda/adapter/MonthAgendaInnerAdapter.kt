/*
 * Binds one event row inside a date's nested list: it shows the title and a start-to-end time
 * range, and reports taps through callback with an action string. The listType fixed at
 * construction sets the title color and decides which of the edit button and clock icon start out
 * visible. The event's isCustom flag is applied to the edit button after that. The list is passed
 * in through the constructor, so the outer adapter builds a new instance whenever its row rebinds.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.calendar.monthagenda.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.core.base.BaseAdapter
import calendar.todo.eventplanner.agenda.schedule.data.model.CalendarEventEntity
import calendar.todo.eventplanner.agenda.schedule.databinding.ItemAgendaRvBinding
import calendar.todo.eventplanner.agenda.schedule.ui.reminder.screen.ListType
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.toFormattedTime_hh_mm
import calendar.todo.eventplanner.agenda.schedule.utils.extension.view.visibleIf

class MonthAgendaInnerAdapter(private val listType: ListType,
    dataList: List<CalendarEventEntity>, val callback: (String, CalendarEventEntity) -> Unit
) : BaseAdapter<CalendarEventEntity, ItemAgendaRvBinding>(dataList) {
    override fun createBinding(
        inflater: LayoutInflater, parent: ViewGroup
    ): ItemAgendaRvBinding {
        return ItemAgendaRvBinding.inflate(inflater, parent, false)
    }

    override fun bind(binding: ItemAgendaRvBinding, item: CalendarEventEntity, position: Int) {
        val context = binding.root.context
        // Every branch sets the title color and both views, so a recycled row never keeps the
        // setup from its previous event.
        when (listType) {
            ListType.REMINDER -> {
                binding.tvEventName.setTextColor(context.getColor(R.color.theme))
                binding.btnEdit.visibility = View.VISIBLE
                binding.icClock.visibility = View.VISIBLE
            }
            ListType.EVENTS -> {
                binding.tvEventName.setTextColor(context.getColor(R.color.black))
                binding.btnEdit.visibility = View.GONE
                binding.icClock.visibility = View.VISIBLE
            }
            ListType.AGENDA_EVENTS -> {
                binding.tvEventName.setTextColor(context.getColor(R.color.black))
                binding.btnEdit.visibility = View.VISIBLE
                binding.icClock.visibility = View.GONE
            }
        }
        // Runs after the when, so the visibility it sets on btnEdit replaces the one that listType
        // chose.
        binding.btnEdit.visibleIf { item.isCustom }
        binding.tvEventName.text = item.title
        // Both times go through the same formatter and are joined as start, a spaced dash, then
        // end.
        binding.tvEventTime.text =
            item.startTime.toFormattedTime_hh_mm() + " - " + item.endTime.toFormattedTime_hh_mm()
        // Receivers can tell the two taps apart only by these literal strings: callback_edit for
        // the edit button and callback_item for the whole row.
        binding.btnEdit.setOnClickListener {
            callback.invoke("callback_edit", item)
        }
        binding.root.setOnClickListener {
            callback.invoke("callback_item", item)
        }
    }

}
