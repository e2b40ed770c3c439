/*
 * Shows read-only detail dialogs for five kinds of calendar entries: events, tasks, reminders,
 * meetings and goals. Each function builds a dialog through createCustomDialog from a view-binding
 * inflater, fills the views from the entity, and shows it right away. Edit and delete buttons pass
 * the fixed codes "callback_edit" or "callback_delete" to the caller's callback and then dismiss
 * the dialog. The close button only dismisses. Reminders, meetings and goals share one layout and
 * differ only in the header text and in how the repeat row is handled.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.calendar.component

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.data.model.CalendarEventEntity
import calendar.todo.eventplanner.agenda.schedule.data.model.GoalEntity
import calendar.todo.eventplanner.agenda.schedule.data.model.MeetingEntity
import calendar.todo.eventplanner.agenda.schedule.data.model.ReminderEntity
import calendar.todo.eventplanner.agenda.schedule.data.model.TaskEntity
import calendar.todo.eventplanner.agenda.schedule.databinding.DialogEventDetailsBinding
import calendar.todo.eventplanner.agenda.schedule.databinding.DialogReminderDetailsBinding
import calendar.todo.eventplanner.agenda.schedule.databinding.DialogTaskDetailsBinding
import calendar.todo.eventplanner.agenda.schedule.ui.task.adapter.SubTaskViewAdapter
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.getReminderString
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.getRepeatString
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.toFormatddMMyyyy
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.toFormattedDateTime
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.toFormattedTime_hh_mm
import calendar.todo.eventplanner.agenda.schedule.utils.extension.context.createCustomDialog

object EventDetails {

    /**
     * Runs inside the activity's scope so that createCustomDialog and getString resolve against
     * it; the callback receives the chosen action code.
     */
    fun showEventDetails(activity: FragmentActivity, item: CalendarEventEntity, callbacks: (mode: String) -> Unit) = with(activity) {



        createCustomDialog(DialogEventDetailsBinding::inflate) { dialog, binding ->
            binding.title.text = item.title
            binding.tvStartDate.text =
                item.startTime.toFormatddMMyyyy()
            binding.tvStartTime.text =
                item.startTime.toFormattedTime_hh_mm()
            binding.tvEndDate.text =
                item.endTime.toFormatddMMyyyy()
            binding.tvEndTime.text =
                item.endTime.toFormattedTime_hh_mm()
            // The reminder, repeat and tag rows are shown only for custom events; otherwise they
            // are set to GONE. Their text is still assigned either way, so a later visibility
            // change would show current values.
            binding.reminderSegment.isVisible = item.isCustom
            binding.tvReminder.text =
                getReminderString(item.reminder)
            binding.repeatSegment.isVisible = item.isCustom
            binding.tvRepeat.text =
                getRepeatString(item.repeat)
            binding.tagSegment.isVisible = item.isCustom
            binding.tvTag.text = item.tag

            // isInvisible hides edit and delete but keeps their space in the layout, unlike the
            // rows above, which collapse. A non-custom event can therefore only be closed, never
            // edited or deleted from here.
            binding.btnEdit.isInvisible = item.isCustom.not()
            binding.btnDelete.isInvisible = item.isCustom.not()

            // The callback runs before dismiss, so the caller acts while the dialog is still open;
            // dialog is nullable, and when it is null the callback still fires but nothing is
            // dismissed.
            binding.btnEdit.setOnClickListener {
                callbacks("callback_edit")
                dialog?.dismiss()
            }
            binding.btnDelete.setOnClickListener {
                callbacks("callback_delete")
                dialog?.dismiss()
            }
            // Close sends no code to the callback, so the caller cannot tell a close from any
            // other way the dialog goes away.
            binding.btnClose.setOnClickListener {
                dialog?.dismiss()
            }
        }.show()
    }

    /**
     * Tasks always show their edit and delete buttons, whatever their origin.
     */
    fun showTaskDetails(activity: FragmentActivity, item: TaskEntity, callbacks: (code: String) -> Unit) = with(activity) {


        createCustomDialog(DialogTaskDetailsBinding::inflate) { dialog, binding ->
            binding.tvTitle.text = item.title
            binding.tvDateTime.text =
                item.startTime.toFormattedDateTime()

            // An empty subtask list hides its section, but the adapter is attached anyway, so the
            // list simply renders no rows.
            binding.subtaskSegment.isVisible = item.subTask.isNotEmpty()
            binding.rvSubTask.adapter =
                SubTaskViewAdapter(item.subTask)
            binding.tvReminder.text =
                getReminderString(item.reminder)
            binding.tvRepeat.text =
                getRepeatString(item.repeat)
            // An empty tag string hides the tag row; a non-empty tag shows it with that text.
            binding.tagSegment.isVisible = item.tag.isNotEmpty()
            binding.tvTag.text = item.tag
            binding.btnEdit.setOnClickListener {
                callbacks("callback_edit")
                dialog?.dismiss()
            }
            binding.btnDelete.setOnClickListener {
                callbacks("callback_delete")
                dialog?.dismiss()
            }
            binding.btnClose.setOnClickListener {
                dialog?.dismiss()
            }
        }.show()
    }

    /**
     * Uses the shared reminder layout with its own header; the repeat row's visibility is left as
     * the layout defines it, and only its text is set.
     */
    fun showReminderDetails(activity: FragmentActivity, item: ReminderEntity, callbacks: (code: String) -> Unit) = with(activity) {


        createCustomDialog(DialogReminderDetailsBinding::inflate) { dialog, binding ->
            binding.tvHeader.text = getString(R.string.reminder_details)
            binding.tvTitle.text = item.title
            binding.tvTime.text =
                item.time.toFormattedDateTime()
            binding.tvRepeat.text = getRepeatString(item.repeat)
            binding.btnEdit.setOnClickListener {
                callbacks("callback_edit")
                dialog?.dismiss()
            }
            binding.btnDelete.setOnClickListener {
                callbacks("callback_delete")
                dialog?.dismiss()
            }
            binding.btnClose.setOnClickListener {
                dialog?.dismiss()
            }

        }.show()
    }

    /**
     * Meetings reuse the reminder layout, showing the meeting's start time in the time field.
     */
    fun showMeetingDetails(activity: FragmentActivity,
        item: MeetingEntity,
        callbacks: (code: String) -> Unit
    ) = with(activity) {


        createCustomDialog(DialogReminderDetailsBinding::inflate) { dialog, binding ->
            binding.tvHeader.text = getString(R.string.meeting_detail)
            binding.tvTitle.text = item.title
            binding.tvTime.text =
                item.startTime.toFormattedDateTime()
            // The repeat row is set to GONE because this dialog never fills in tvRepeat for
            // meetings.
            binding.repeatSegment.isVisible = false
            binding.btnEdit.setOnClickListener {
                callbacks("callback_edit")
                dialog?.dismiss()
            }
            binding.btnDelete.setOnClickListener {
                callbacks("callback_delete")
                dialog?.dismiss()
            }
            binding.btnClose.setOnClickListener {
                dialog?.dismiss()
            }

        }.show()
    }

    /**
     * Goals reuse the reminder layout, showing the start time and the repeat text under the goal
     * header.
     */
    fun showGoalDetails(activity: FragmentActivity,
        item: GoalEntity,
        callbacks: (code: String) -> Unit
    ) = with(activity) {

        // The repeat row is left at whatever visibility the layout sets, as in
        // showReminderDetails, so a goal's repeat text appears only if that row is visible by
        // default.
        createCustomDialog(DialogReminderDetailsBinding::inflate) { dialog, binding ->
            binding.tvHeader.text = getString(R.string.goal_detail)
            binding.tvTitle.text = item.title
            binding.tvTime.text =
                item.startTime.toFormattedDateTime()
            binding.tvRepeat.text = getRepeatString(item.repeat)
            binding.btnEdit.setOnClickListener {
                callbacks("callback_edit")
                dialog?.dismiss()
            }
            binding.btnDelete.setOnClickListener {
                callbacks("callback_delete")
                dialog?.dismiss()
            }
            binding.btnClose.setOnClickListener {
                dialog?.dismiss()
            }

        }.show()
    }

}
