/*
 * Shows one row per date, each with its date label and a nested vertical list of that date's
 * events, and passes every tap from the nested rows up through one callback. MonthAgendaAdapter
 * inflates and binds the outer rows. For each row it builds a MonthAgendaInnerAdapter over that
 * DateWithEvents' events. The listType given at construction sets the date label color for every
 * row.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.calendar.monthagenda.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.core.base.BaseListAdapter
import calendar.todo.eventplanner.agenda.schedule.data.model.CalendarEventEntity
import calendar.todo.eventplanner.agenda.schedule.databinding.ItemMonthAgendaBinding
import calendar.todo.eventplanner.agenda.schedule.ui.calendar.monthagenda.model.DateWithEvents
import calendar.todo.eventplanner.agenda.schedule.ui.reminder.screen.ListType
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.toDayMonthFormat
import calendar.todo.eventplanner.agenda.schedule.utils.extension.view.addNoLastDivider
import calendar.todo.eventplanner.agenda.schedule.utils.helper.diffCallbackOf
import android.view.LayoutInflater
import android.view.ViewGroup

class MonthAgendaAdapter(
    private val listType: ListType, val callback: (String, CalendarEventEntity) -> Unit
) : BaseListAdapter<DateWithEvents, ItemMonthAgendaBinding>(diffCallback) {
    override fun createBinding(
        inflater: LayoutInflater, parent: ViewGroup
    ): ItemMonthAgendaBinding {
        return ItemMonthAgendaBinding.inflate(inflater, parent, false)
    }

    /**
     * Runs for every outer row, recycled ones included, so the nested RecyclerView gets a new
     * inner adapter holding the current item's events each time.
     */
    override fun bind(binding: ItemMonthAgendaBinding, item: DateWithEvents, position: Int) {
        binding.tvDate.text = item.date.toDayMonthFormat()
        val context = binding.root.context
        when (listType) {
            ListType.REMINDER -> binding.tvDate.setTextColor(context.getColor(R.color.black))
            ListType.EVENTS -> binding.tvDate.setTextColor(context.getColor(R.color.theme))
            // For AGENDA_EVENTS the date color is left alone, so it keeps whatever the layout
            // gives it.
            ListType.AGENDA_EVENTS -> Unit
        }
        // Recycled rows keep the layout manager they already have; only a freshly inflated nested
        // list needs one.
        if (binding.rv.layoutManager == null) {
            binding.rv.layoutManager = LinearLayoutManager(binding.root.context)
        }
        binding.rv.isNestedScrollingEnabled = false
        binding.rv.addNoLastDivider(3, 5)
        // The action string from the inner row, callback_edit or callback_item, is passed on
        // unchanged together with its event.
        binding.rv.adapter = MonthAgendaInnerAdapter(listType, item.events) { action, model ->
            callback.invoke(action, model)
        }
    }

}

/**
 * Two DateWithEvents count as the same row when their dates are equal.
 */
val diffCallback = diffCallbackOf<DateWithEvents>({ oldItem, newItem -> oldItem.date == newItem.date })
