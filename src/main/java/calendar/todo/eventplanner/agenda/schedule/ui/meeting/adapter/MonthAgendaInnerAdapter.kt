/*
 * Renders one date's meetings as rows, each showing its title and its start and end times joined
 * by " - ". The list is fixed and handed to BaseAdapter at construction, and a tap on a row is
 * passed to callback.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.meeting.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import calendar.todo.eventplanner.agenda.schedule.core.base.BaseAdapter
import calendar.todo.eventplanner.agenda.schedule.data.model.MeetingEntity
import calendar.todo.eventplanner.agenda.schedule.databinding.ItemMeetingRvBinding
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.toFormattedTime_hh_mm

// ---- Inner Adapter
class MonthAgendaInnerAdapter(dataList: List<MeetingEntity>,   val callback: (MeetingEntity) -> Unit,) :
    BaseAdapter<MeetingEntity, ItemMeetingRvBinding>(dataList) {

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemMeetingRvBinding = ItemMeetingRvBinding.inflate(inflater, parent, false)

    override fun bind(
        binding: ItemMeetingRvBinding,
        item: MeetingEntity,
        position: Int,
    ) {
        binding.tvTitle.text = item.title
        binding.tvTime.text =
            item.startTime.toFormattedTime_hh_mm()+" - "+item.endTime.toFormattedTime_hh_mm()

        // Setting the listener on every bind replaces the one left by the previous item, so a
        // recycled row always reports the meeting it now shows.
        binding.root.setOnClickListener {
            callback(item)
        }
    }
}
