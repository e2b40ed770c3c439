/*
 * Shows goals grouped by date. Each outer row prints its date and hosts a nested RecyclerView that
 * lists that date's goals through MonthAgendaInnerAdapter. Rows are diffed by diffCallback, which
 * treats rows with equal dates as the same item.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.goal.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.core.base.BaseListAdapter
import calendar.todo.eventplanner.agenda.schedule.data.model.GoalEntity
import calendar.todo.eventplanner.agenda.schedule.databinding.ItemMonthAgendaBinding
import calendar.todo.eventplanner.agenda.schedule.ui.calendar.monthagenda.model.DateWithGoal
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.toDayMonthFormat
import calendar.todo.eventplanner.agenda.schedule.utils.extension.context.dpToPx
import calendar.todo.eventplanner.agenda.schedule.utils.helper.NoLastDividerDecoration

/**
 * Adapter for the goal list (date + goals per row), diffed with DiffUtil.
 */
class GoalListAdapter(
    val callback: (GoalEntity) -> Unit,
) : BaseListAdapter<DateWithGoal, ItemMonthAgendaBinding>(diffCallback) {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup) =
        ItemMonthAgendaBinding.inflate(inflater, parent, false)

    override fun bind(binding: ItemMonthAgendaBinding, item: DateWithGoal, position: Int) {
        binding.tvDate.text = item.date.toDayMonthFormat()

        // A recycled row keeps its layout manager, so one is created only on the first bind of
        // each view.
        if (binding.rv.layoutManager == null) {
            binding.rv.layoutManager = LinearLayoutManager(binding.root.context)
        }
        binding.rv.isNestedScrollingEnabled = false

        val divider = ContextCompat.getDrawable(binding.root.context, R.drawable.divider)!!

        val padding = binding.root.context.dpToPx(8)

        // The count check stops a recycled row from adding another divider decoration each time it
        // is rebound.
        if (binding.rv.itemDecorationCount == 0) {
            binding.rv.addItemDecoration(
                NoLastDividerDecoration(divider, padding, padding)
            )
        }


        // A new inner adapter is attached on every bind, so the nested list shows the current
        // row's events. A goal reported by an inner row is forwarded to this adapter's callback.
        binding.rv.adapter = MonthAgendaInnerAdapter(item.events) {
            callback.invoke(it)
        }
    }
}
