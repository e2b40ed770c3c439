/*
 * Lets the user pick Sunday, Monday or Saturday as the first day of the week. The choice is stored
 * as a string under the firstDayWeek key in SessionManager. The dialog preselects the stored value
 * and falls back to Sunday for any other value, including a missing one. Each row button clears
 * the other two radios by hand, and Save writes whichever one is checked. Callbacks are run from
 * the dismiss listener, so they fire on every dismissal, whether or not Save was pressed.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.setting.components

import androidx.fragment.app.FragmentActivity
import calendar.todo.eventplanner.agenda.schedule.core.SessionManager
import calendar.todo.eventplanner.agenda.schedule.databinding.DialogFirstDayWeekBinding
import calendar.todo.eventplanner.agenda.schedule.utils.extension.context.createCustomDialog

object FirstDayWeek {
    fun showFirstDayWeek(activity: FragmentActivity, callbacks: () -> Unit) = with(activity) {
        createCustomDialog(DialogFirstDayWeekBinding::inflate,) { dialog,binding ->
            if (SessionManager.getString("firstDayWeek")=="Saturday") {
                binding.radioBtnSaturday.isChecked = true
            }else if (SessionManager.getString("firstDayWeek")=="Monday") {
                binding.radioBtnMonday.isChecked = true
            }else {
                binding.radioBtnSunday.isChecked = true
            }
            // The radios are switched manually, so exactly one stays checked after any tap.
            binding.btnSunday.setOnClickListener {
                binding.radioBtnMonday.isChecked = false
                binding.radioBtnSaturday.isChecked = false
                binding.radioBtnSunday.isChecked = true
            }
            binding.btnMonday.setOnClickListener {
                binding.radioBtnSunday.isChecked = false
                binding.radioBtnSaturday.isChecked = false
                binding.radioBtnMonday.isChecked = true
            }
            binding.btnSaturday.setOnClickListener {
                binding.radioBtnSunday.isChecked = false
                binding.radioBtnMonday.isChecked = false
                binding.radioBtnSaturday.isChecked = true
            }
            binding.btnSave.setOnClickListener {
                // One radio is always checked, so reaching the final else means Monday is
                // selected.
                if (binding.radioBtnSunday.isChecked) {
                    SessionManager.putString("firstDayWeek", "Sunday")
                }else if (binding.radioBtnSaturday.isChecked) {
                    SessionManager.putString("firstDayWeek", "Saturday")
                }else {
                    SessionManager.putString("firstDayWeek", "Monday")
                }
                
                dialog.dismiss()
            }
            // Attached before show(), so it fires after Save and after any other way the dialog
            // goes away.
            dialog.setOnDismissListener{
                callbacks()
            }
            
        }.show()
    }
}
