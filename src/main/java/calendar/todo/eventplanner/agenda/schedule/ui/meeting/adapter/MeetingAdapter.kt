/*
 * Displays meetings grouped by date, one row per date with a formatted date above a nested list of
 * that date's meetings. MeetingAdapter binds each DateWithMeeting and hands its events to this
 * package's MonthAgendaInnerAdapter. A tap on a meeting goes from the inner adapter through this
 * adapter's callback to the caller. The package-level diffCallback decides row identity.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.meeting.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.core.base.BaseListAdapter
import calendar.todo.eventplanner.agenda.schedule.data.model.MeetingEntity
import calendar.todo.eventplanner.agenda.schedule.databinding.ItemMeetingDateBinding
import calendar.todo.eventplanner.agenda.schedule.ui.calendar.monthagenda.model.DateWithMeeting
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.toFormatddMMyyyy
import calendar.todo.eventplanner.agenda.schedule.utils.extension.context.dpToPx
import calendar.todo.eventplanner.agenda.schedule.utils.helper.NoLastDividerDecoration

/**
 * callback receives the meeting tapped in any nested list.
 */
class MeetingAdapter(val callback: (MeetingEntity) -> Unit) :
    BaseListAdapter<DateWithMeeting, ItemMeetingDateBinding>(diffCallback) {
    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemMeetingDateBinding {
        return ItemMeetingDateBinding.inflate(inflater, parent, false)
    }

    override fun bind(binding: ItemMeetingDateBinding, item: DateWithMeeting, position: Int) {
        binding.tvDate.text = item.date.toFormatddMMyyyy()
        // The layout manager is created once per row view and kept when the view is recycled and
        // bound again.
        if (binding.rv.layoutManager == null) {
            binding.rv.layoutManager = LinearLayoutManager(binding.root.context)
        }
        binding.rv.isNestedScrollingEnabled = false
        val drawable = ContextCompat.getDrawable(binding.root.context, R.drawable.divider)
        // Recycled views already carry the divider from an earlier bind
        if (binding.rv.itemDecorationCount == 0) {
            binding.rv.addItemDecoration(
                NoLastDividerDecoration(
                    drawable!!, binding.root.context.dpToPx(8), 0
                )
            )
        }
            // A fresh inner adapter is built on every bind, so the nested list shows exactly this
            // date's events whatever the view held before.
            binding.rv.adapter = MonthAgendaInnerAdapter(item.events) { it->
                callback(it)
            }
    }
}
