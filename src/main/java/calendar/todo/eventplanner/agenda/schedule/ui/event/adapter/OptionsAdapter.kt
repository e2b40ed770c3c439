/*
 * Shows string options as radio rows, checking the one that equals the selectedItem passed in at
 * construction, and passes a tapped option to callback.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.event.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import calendar.todo.eventplanner.agenda.schedule.core.base.BaseAdapter
import calendar.todo.eventplanner.agenda.schedule.databinding.ItemReminderOptionsBinding

class OptionsAdapter(
    dataList: MutableList<String>,
    private val selectedItem: String,
    val callback: (String) -> Unit,

    ) : BaseAdapter<String, ItemReminderOptionsBinding>(dataList) {


    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemReminderOptionsBinding {
        return ItemReminderOptionsBinding.inflate(inflater, parent, false)
    }

    override fun bind(binding: ItemReminderOptionsBinding, item: String, position: Int) {
        // Since selectedItem is never reassigned here, a tap leaves this comparison unchanged, and
        // the checked row stays on the value the caller supplied.
        binding.rb.isChecked = item == selectedItem
        binding.tvCalendar.text = item

        binding.root.setOnClickListener {
            callback.invoke(item)
        }

    }
}
