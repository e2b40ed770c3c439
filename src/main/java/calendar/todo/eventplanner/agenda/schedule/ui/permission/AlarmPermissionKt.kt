/*
 * Shows a bottom sheet built from the alarm permission layout and reports the choice through
 * callbacks. Done passes true and Cancel passes false, and either button calls back before it
 * dismisses the dialog.
 */
@file:JvmName("AlarmPermissionKt")

package calendar.todo.eventplanner.agenda.schedule.ui.permission

import androidx.fragment.app.FragmentActivity

import calendar.todo.eventplanner.agenda.schedule.databinding.BottomsheetAlarmPermissionBinding
import calendar.todo.eventplanner.agenda.schedule.utils.extension.context.createCustomBottomSheetDialog

fun FragmentActivity.showAlarmPermission(callbacks: (Boolean) -> Unit) {
    createCustomBottomSheetDialog<BottomsheetAlarmPermissionBinding>(BottomsheetAlarmPermissionBinding::inflate) { dialog, binding ->
        binding.btnDone.setOnClickListener {
            callbacks(true)
            dialog.dismiss()
        }
        binding.btnCancel.setOnClickListener {
            callbacks(false)
            dialog.dismiss()
        }
    }.show()
}
