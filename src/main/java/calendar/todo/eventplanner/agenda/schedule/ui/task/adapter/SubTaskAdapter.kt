/*
 * Renders editable sub-task rows, each with a title, a check button and a remove button. Toggling
 * the check is applied inside the adapter by submitting a new list. Title clicks and removals are
 * only reported through the two nullable callbacks, so the owner decides what happens next.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.task.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import calendar.todo.eventplanner.agenda.schedule.core.base.BaseListAdapter
import calendar.todo.eventplanner.agenda.schedule.data.model.SubTask
import calendar.todo.eventplanner.agenda.schedule.databinding.ItemSubtaskListBinding
import calendar.todo.eventplanner.agenda.schedule.utils.helper.diffCallbackOf

/**
 * Items with the same id are treated as one row. A toggled copy keeps its id but is no longer
 * equal, so that row is rebound rather than replaced.
 */
val diffSubTaskCallback = diffCallbackOf<SubTask>(
    areItemsTheSame = { old, new -> old.id == new.id },
    areContentsTheSame = { old, new -> old == new }
)

class SubTaskAdapter : BaseListAdapter<SubTask, ItemSubtaskListBinding>(diffSubTaskCallback) {

    var onItemRemoved: ((SubTask) -> Unit)? = null

    var onTitleClicked: ((SubTask, Int) -> Unit)? = null

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemSubtaskListBinding {
        return ItemSubtaskListBinding.inflate(inflater, parent, false)
    }

    override fun bind(binding: ItemSubtaskListBinding, item: SubTask, position: Int) {
        binding.title.text = item.title
        binding.rb.isChecked = item.isChecked
        // Bound views can be reused for another item, so the strike-through bit is cleared
        // explicitly while other flags are kept. For example, flags 0x11 become 0x01 when the item
        // is unchecked.
        binding.title.paintFlags = if (item.isChecked)
            binding.title.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        else
            binding.title.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()

        binding.title.setOnClickListener {
            // The index is looked up when the click happens, not taken from the bound position.
            onTitleClicked?.invoke(item, currentList.indexOf(item))
        }

        binding.rb.setOnClickListener {
            toggleItemChecked(currentList.indexOf(item))
        }

        binding.btnRemove.setOnClickListener {
            onItemRemoved?.invoke(item)
        }
    }

    // The index is looked up from the item when clicked; an item no longer in the list gives -1,
    // which is ignored rather than throwing.
    private fun toggleItemChecked(pos: Int) {
        val current = currentList
        if (pos !in current.indices) return

        val updatedItem = current[pos].copy(isChecked = !current[pos].isChecked)
        val updatedList = current.toMutableList().apply { this[pos] = updatedItem }

        submitList(updatedList)
    }
}
