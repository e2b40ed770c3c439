/*
 * Opens modal pickers on a FragmentActivity: centered dialogs for choosing a calendar account or
 * typing a description, tag or sub-task, and bottom sheets for picking a reminder, repeat or
 * activity-duration label. Each function inflates a view binding through createCustomDialog or
 * createCustomBottomSheetDialog, wires the buttons or list inside the setup lambda, then calls
 * show() on the result. The caller's callback runs only when the user confirms or taps an option,
 * and the dialog is dismissed right after. The object holds no fields, so every call builds a
 * fresh dialog and nothing carries over between calls.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.event.components

import androidx.fragment.app.FragmentActivity
import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.data.model.CalendarIDEntity
import calendar.todo.eventplanner.agenda.schedule.data.model.SubTask
import calendar.todo.eventplanner.agenda.schedule.databinding.BottomsheetOptionsBinding
import calendar.todo.eventplanner.agenda.schedule.databinding.DialogAccountListBinding
import calendar.todo.eventplanner.agenda.schedule.databinding.DialogDescriptionBinding
import calendar.todo.eventplanner.agenda.schedule.databinding.DialogSubtaskBinding
import calendar.todo.eventplanner.agenda.schedule.ui.event.adapter.CalendarAccountAdapter
import calendar.todo.eventplanner.agenda.schedule.ui.event.adapter.OptionsAdapter
import calendar.todo.eventplanner.agenda.schedule.utils.extension.context.createCustomBottomSheetDialog
import calendar.todo.eventplanner.agenda.schedule.utils.extension.context.createCustomDialog
import calendar.todo.eventplanner.agenda.schedule.utils.helper.CalendarHelper

object CreateEvent {

    /**
     * Calendar sources are read from the ContentResolver each time the dialog opens. Done always
     * hands back whatever selectedValue holds at that moment, so the result can be an empty
     * CalendarIDEntity() when no source exists.
     */
    fun showCalendarAccountList(activity: FragmentActivity, calendarId: Long, callbacks: (CalendarIDEntity) -> Unit) = with(activity) {
        createCustomDialog(DialogAccountListBinding::inflate) { dialog, it ->
            var selectedValue = CalendarIDEntity()
            val calendarSourcesList = CalendarHelper.fetchCalendarSources(this, contentResolver)
            // Picks the starting selection. With calendarId 0 the first source in the list wins.
            // With calendarId 7 it is the source whose calendarId is 7. If none match, or the list
            // is empty, the blank default stays.
            selectedValue = calendarSourcesList.firstOrNull { calendarId == 0L || it.calendarId == calendarId } ?: selectedValue
            // Each tap in the adapter overwrites selectedValue, so Done reports the last row the
            // user tapped.
            it.recyclerview.adapter = CalendarAccountAdapter(calendarSourcesList, calendarId) { selectedValue = it }
            it.btnDone.setOnClickListener {
                callbacks.invoke(selectedValue)
                dialog.dismiss()
            }
            it.btnCancel.setOnClickListener { dialog.dismiss() }
        }.show()
    }

    /**
     * An empty placeholder leaves the field blank. Done accepts only text that is non-empty after
     * trimming, and the callback gets the trimmed string.
     */
    fun showDescription(activity: FragmentActivity, placeholder:String, callbacks: (String) -> Unit) = with(activity) {
        createCustomDialog(DialogDescriptionBinding::inflate) { dialog, binding ->
            if (placeholder.isNotEmpty())
                binding.descEt.setText(placeholder)

            binding.btnDone.setOnClickListener {
                // For example, "  notes " is passed on as "notes". Text made only of spaces shows
                // an error on the field and keeps the dialog open.
                if (binding.descEt.text.toString().trim().isNotEmpty()) {
                    callbacks.invoke(binding.descEt.text.toString().trim())
                    dialog.dismiss()
                } else
                    binding.descEt.error = getString(R.string.please_enter_description)
            }
            binding.btnCancel.setOnClickListener { dialog.dismiss() }
        }.show()
    }

    /**
     * Reuses the description layout with a new title and hint, and applies the same trimmed,
     * non-empty check before calling back.
     */
    fun showAddTag(activity: FragmentActivity, callbacks: (String) -> Unit) = with(activity) {
        createCustomDialog(DialogDescriptionBinding::inflate) { dialog, binding ->
            binding.titleText.text=getString(R.string.create_new_tag)
            binding.descEt.hint=getString(R.string.enter_tag_here)
            binding.btnDone.setOnClickListener {
                if (binding.descEt.text.toString().trim().isNotEmpty()) {
                    callbacks.invoke(binding.descEt.text.toString().trim())
                    dialog.dismiss()
                } else
                    binding.descEt.error = getString(R.string.please_enter_category)
            }
            binding.btnCancel.setOnClickListener { dialog.dismiss() }
        }.show()
    }

    /**
     * The fields start from placeholder's title and isChecked. Confirming builds a new SubTask
     * from just the trimmed title and the switch state, so any other SubTask properties take their
     * constructor defaults, not the placeholder's values.
     */
    fun showAddSubTask(activity: FragmentActivity, placeholder: SubTask =SubTask(), callbacks: (SubTask) -> Unit) = with(activity) {
        createCustomDialog(DialogSubtaskBinding::inflate) { dialog, binding ->
            binding.et.setText(placeholder.title)
            binding.switchComplete.isChecked=placeholder.isChecked
            binding.btnDone.setOnClickListener {
                if (binding.et.text.toString().trim().isNotEmpty()) {
                    callbacks.invoke(SubTask(title=binding.et.text.toString().trim(), isChecked = binding.switchComplete.isChecked))
                    dialog.dismiss()
                } else
                    binding.et.error = getString(R.string.please_enter_category)
            }
            binding.btnCancel.setOnClickListener { dialog.dismiss() }
        }.show()
    }

    /**
     * Lists six reminder labels in a fixed order. Tapping one sends its localized label string
     * straight to the callback and closes the sheet, with no separate confirm step. Callers
     * therefore receive display text that depends on the current locale.
     */
    fun showReminderOptions(activity: FragmentActivity, selectedItem:String, callbacks: (String) -> Unit) = with(activity) {
        createCustomBottomSheetDialog(BottomsheetOptionsBinding::inflate){dialog,it->
            val data : MutableList<String> = mutableListOf()
            data.add(getString(R.string.at_time_of_event))
            data.add(getString(R.string._5_minutes_before))
            data.add(getString(R.string._10_minutes_before))
            data.add(getString(R.string._15_minutes_before))
            data.add(getString(R.string._30_minutes_before))
            data.add(getString(R.string._1_hour_before))
            it.rv.adapter=OptionsAdapter(data,selectedItem){
                callbacks.invoke(it)
                dialog.dismiss()
            }
        }.show()
    }

    /**
     * Same tap-to-pick flow with five repeat labels. The chosen label string goes to the callback
     * as it is.
     */
    fun showRepeatOptions(activity: FragmentActivity, selectedItem:String, callbacks: (String) -> Unit) = with(activity) {
        createCustomBottomSheetDialog(BottomsheetOptionsBinding::inflate){dialog,it->
            val data : MutableList<String> = mutableListOf()
            data.add(getString(R.string.every_day))
            data.add(getString(R.string._6_times_a_week))
            data.add(getString(R.string._5_times_a_week))
            data.add(getString(R.string._4_times_a_week))
            data.add(getString(R.string.once_a_week))
            it.rv.adapter=OptionsAdapter(data,selectedItem){
                callbacks.invoke(it)
                dialog.dismiss()
            }
        }.show()
    }

    /**
     * Same tap-to-pick flow with five duration labels, from 15 minutes up to 2 hours.
     */
    fun showActivityTime(activity: FragmentActivity, selectedItem:String, callbacks: (String) -> Unit) = with(activity) {
        createCustomBottomSheetDialog(BottomsheetOptionsBinding::inflate){dialog,it->
            val data : MutableList<String> = mutableListOf()
            data.add(getString(R.string._15_minutes))
            data.add(getString(R.string._30_minutes))
            data.add(getString(R.string._45_minutes))
            data.add(getString(R.string._1_hour))
            data.add(getString(R.string._2_hour))
            it.rv.adapter=OptionsAdapter(data,selectedItem){
                callbacks.invoke(it)
                dialog.dismiss()
            }
        }.show()
    }

}
