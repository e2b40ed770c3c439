/*
 * Lists the goals of one date inside a GoalListAdapter row, showing each goal's title and its
 * start time formatted by toFormattedTime_hh_mm.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.goal.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import calendar.todo.eventplanner.agenda.schedule.core.base.BaseAdapter
import calendar.todo.eventplanner.agenda.schedule.data.model.GoalEntity
import calendar.todo.eventplanner.agenda.schedule.databinding.ItemAgendaRvBinding
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.toFormattedTime_hh_mm

class MonthAgendaInnerAdapter(
    dataList: MutableList<GoalEntity>,
    val callback: (GoalEntity) -> Unit,

    ) : BaseAdapter<GoalEntity, ItemAgendaRvBinding>(dataList) {


    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemAgendaRvBinding {
        return ItemAgendaRvBinding.inflate(inflater, parent, false)
    }

    override fun bind(binding: ItemAgendaRvBinding, item: GoalEntity, position: Int) {
        binding.tvEventName.text = item.title
        binding.tvEventTime.text = item.startTime.toFormattedTime_hh_mm()
        // The listener sits on btnEdit, not binding.root, so only the edit button reports a goal
        // through callback. Taps elsewhere on the row do nothing in this adapter.
        binding.btnEdit.setOnClickListener {
            callback.invoke(item)
        }

    }
}
