/*
 * Shows sub-tasks nested inside a task row, where only the check button reacts: the title is made
 * non-clickable and the remove button is hidden. A toggle builds a new list with one item's
 * checked state flipped. It passes that list to the constructor callback and then submits it, so
 * the owner and the displayed rows get the same list.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.task.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import calendar.todo.eventplanner.agenda.schedule.core.base.BaseListAdapter
import calendar.todo.eventplanner.agenda.schedule.data.model.SubTask
import calendar.todo.eventplanner.agenda.schedule.databinding.ItemSubtaskListBinding

class SubTaskListAdapter(val callback: (List<SubTask>) -> Unit) : BaseListAdapter<SubTask, ItemSubtaskListBinding>(diffSubTaskCallback) {

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemSubtaskListBinding {
        return ItemSubtaskListBinding.inflate(inflater, parent, false)
    }

    override fun bind(binding: ItemSubtaskListBinding, item: SubTask, position: Int) {
        binding.title.text = item.title
        binding.title.isClickable = false
        binding.rb.isChecked = item.isChecked
        binding.btnRemove.visibility = View.GONE
        binding.title.paintFlags = if (item.isChecked)
            binding.title.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        else
            binding.title.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()


        binding.rb.setOnClickListener {
            // Uses the position captured when this row was bound. It is checked against the
            // current list's bounds before use.
            toggleItemChecked(position)
        }
    }

    private fun toggleItemChecked(pos: Int) {
        val current = currentList
        if (pos !in current.indices) return

        val updatedItem = current[pos].copy(isChecked = !current[pos].isChecked)
        val updatedList = current.toMutableList().apply { this[pos] = updatedItem }

        callback(updatedList)
        submitList(updatedList)
    }
}
