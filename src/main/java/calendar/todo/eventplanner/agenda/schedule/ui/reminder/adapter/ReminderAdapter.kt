/*
 * Shows reminders grouped by day, each row carrying a day-and-month label and a nested list of
 * that day's reminders. ReminderAdapter binds a DateWithReminder by labelling the row and giving
 * its events to this package's MonthAgendaInnerAdapter. That adapter's edit taps are forwarded to
 * callback, and this package's diffCallback decides row identity by date.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.reminder.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.core.base.BaseListAdapter
import calendar.todo.eventplanner.agenda.schedule.data.model.ReminderEntity
import calendar.todo.eventplanner.agenda.schedule.databinding.ItemMonthAgendaBinding
import calendar.todo.eventplanner.agenda.schedule.ui.calendar.monthagenda.model.DateWithReminder
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.toDayMonthFormat
import calendar.todo.eventplanner.agenda.schedule.utils.extension.context.dpToPx
import calendar.todo.eventplanner.agenda.schedule.utils.helper.NoLastDividerDecoration

class ReminderAdapter(val callback: (ReminderEntity) -> Unit) :
    BaseListAdapter<DateWithReminder, ItemMonthAgendaBinding>(diffCallback) {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup) =
        ItemMonthAgendaBinding.inflate(inflater, parent, false)

    override fun bind(binding: ItemMonthAgendaBinding, item: DateWithReminder, position: Int) {
        // Every bind rebuilds the row from item alone: the label, the list setup done once per
        // view, and then a fresh inner adapter for item.events.
        binding.tvDate.text = item.date.toDayMonthFormat()
        if (binding.rv.layoutManager == null) {
            binding.rv.layoutManager = LinearLayoutManager(binding.root.context)
        }
        // Turned off so the inner list takes no part in nested scrolling with the outer list.
        binding.rv.isNestedScrollingEnabled = false
        val drawable = ContextCompat.getDrawable(binding.root.context, R.drawable.divider)
        // Recycled views already carry the divider from an earlier bind
        if (binding.rv.itemDecorationCount == 0) {
            // Both size arguments here are 8 dp converted to pixels, where the meeting rows pass 0
            // for the second.
            binding.rv.addItemDecoration(
                NoLastDividerDecoration(
                    drawable!!, binding.root.context.dpToPx(8), binding.root.context.dpToPx(8)
                )
            )
        }

        // Nested adapter
        binding.rv.adapter = MonthAgendaInnerAdapter(item.events) { it -> callback(it) }


    }
}
