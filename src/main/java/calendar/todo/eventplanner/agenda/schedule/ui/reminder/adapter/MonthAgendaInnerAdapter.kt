/*
 * Lists one date's reminders, each row showing the reminder's title and time. The list is fixed
 * and handed to BaseAdapter when the adapter is created, and edits are reported through callback.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.reminder.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import calendar.todo.eventplanner.agenda.schedule.core.base.BaseAdapter
import calendar.todo.eventplanner.agenda.schedule.data.model.ReminderEntity
import calendar.todo.eventplanner.agenda.schedule.databinding.ItemAgendaRvBinding
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.toFormattedTime_hh_mm

// ---- Inner Adapter
class MonthAgendaInnerAdapter(
    dataList: List<ReminderEntity>,
    val callback: (ReminderEntity) -> Unit
) : BaseAdapter<ReminderEntity, ItemAgendaRvBinding>(dataList) {

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemAgendaRvBinding = ItemAgendaRvBinding.inflate(inflater, parent, false)

    override fun bind(
        binding: ItemAgendaRvBinding,
        item: ReminderEntity,
        position: Int
    ) {
        binding.tvEventName.text = item.title
        binding.tvEventTime.text = item.time.toFormattedTime_hh_mm()
        // Only the edit button reacts, not the whole row, and each bind replaces the previous
        // listener so a recycled row reports its current reminder.
        binding.btnEdit.setOnClickListener() { it ->
            callback(
                item
            )
        }
    }
}
