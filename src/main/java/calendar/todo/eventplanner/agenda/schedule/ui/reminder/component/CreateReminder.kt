/*
 * Shows a bottom sheet that edits a ReminderEntity and returns it through callbacks when saved.
 * The sheet is filled from item. The date, time and repeat buttons each open a picker whose result
 * is written straight into item and shown on its label, so item changes in place before Save is
 * pressed. A local Calendar carries the last picked moment from one picker to the next. Save
 * checks the title, copies it into item, calls callbacks and then dismisses the sheet.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.reminder.component

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import calendar.todo.eventplanner.agenda.schedule.data.model.ReminderEntity
import calendar.todo.eventplanner.agenda.schedule.databinding.BottomsheetAddReminderBinding
import calendar.todo.eventplanner.agenda.schedule.ui.event.components.CreateEvent
import calendar.todo.eventplanner.agenda.schedule.utils.extension.activity.showDatePicker
import calendar.todo.eventplanner.agenda.schedule.utils.extension.activity.showTimePicker
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.getRepeatInt
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.getRepeatString
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.toFormatEEEddMMM
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.toFormattedTime_hh_mm
import calendar.todo.eventplanner.agenda.schedule.utils.extension.context.createCustomBottomSheetDialog
import java.util.Calendar

fun FragmentActivity.showCreateReminder(
    item: ReminderEntity,
    callbacks: (ReminderEntity) -> Unit
) {

    createCustomBottomSheetDialog(BottomsheetAddReminderBinding::inflate) { dialog, bottomSheetAddReminderBinding ->

        bottomSheetAddReminderBinding.taskEt.setText(item.title)
        bottomSheetAddReminderBinding.tvDate.setText(item.time.toFormatEEEddMMM())
        bottomSheetAddReminderBinding.tvTime.setText(item.time.toFormattedTime_hh_mm())
        bottomSheetAddReminderBinding.tvRepeat.setText(getRepeatString(item.repeat))

        // Seeded from item.time so the first picker opens on the reminder's current moment. It is
        // reassigned on every pick, so the other picker then starts from the newly chosen value.
        var calendar = Calendar.getInstance().apply { timeInMillis = item.time }


        bottomSheetAddReminderBinding.btnDate.setOnClickListener {
            showDatePicker(calendar) {
                calendar = it
                item.time = it.timeInMillis
                bottomSheetAddReminderBinding.tvDate.setText(it.timeInMillis.toFormatEEEddMMM())
            }
        }

        bottomSheetAddReminderBinding.btnTime.setOnClickListener {
            showTimePicker(calendar) {
                calendar = it
                item.time = it.timeInMillis
                bottomSheetAddReminderBinding.tvTime.setText(it.timeInMillis.toFormattedTime_hh_mm())
            }
        }

        bottomSheetAddReminderBinding.btnRepeat.setOnClickListener {
            // The label currently shown is passed as the preselected option, and the chosen label
            // is turned into the stored int with getRepeatInt.
            CreateEvent.showRepeatOptions(
                this,
                bottomSheetAddReminderBinding.tvRepeat.text.toString().trim()
            ) { it ->
                item.repeat = getRepeatInt(it)
                bottomSheetAddReminderBinding.tvRepeat.setText(it)
            }
        }

        bottomSheetAddReminderBinding.btnSave.setOnClickListener {
            // A blank or whitespace-only title shows a toast and returns, leaving the sheet open
            // and callbacks uncalled.
            if (bottomSheetAddReminderBinding.taskEt.text.toString().trim().isEmpty()) {
                Toast.makeText(
                    this,
                    "Please enter reminder name",
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }

            item.title = bottomSheetAddReminderBinding.taskEt.text.toString().trim()
            // callbacks receives the same item instance the pickers already changed, now with the
            // trimmed title.
            callbacks(item)

            dialog.dismiss()


        }


    }
        .show()

}
