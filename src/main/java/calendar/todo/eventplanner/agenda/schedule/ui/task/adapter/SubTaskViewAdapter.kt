/*
 * Displays a fixed list of sub-tasks as read-only rows. The row container and the check button are
 * disabled and the remove button is hidden, so only the title and checked state are shown.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.task.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import calendar.todo.eventplanner.agenda.schedule.core.base.BaseAdapter
import calendar.todo.eventplanner.agenda.schedule.data.model.SubTask
import calendar.todo.eventplanner.agenda.schedule.databinding.ItemSubtaskListBinding

class SubTaskViewAdapter(dataList: List<SubTask>) : BaseAdapter<SubTask, ItemSubtaskListBinding>(dataList) {

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemSubtaskListBinding {
        return ItemSubtaskListBinding.inflate(inflater, parent, false)
    }

    /**
     * Unlike the list adapters, this adapter never sets or clears the strike-through flag on the
     * title.
     */
    override fun bind(binding: ItemSubtaskListBinding, item: SubTask, position: Int) {
        binding.title.text = item.title
        binding.main.isClickable = false
        binding.main.isEnabled = false
        binding.rb.isChecked = item.isChecked
        binding.rb.isEnabled = false
        binding.btnRemove.visibility = View.GONE
    }
}
