/*
 * Shows an exit confirmation dialog. The negative button only closes it. The positive button runs
 * callbacks and then dismisses.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.setting.components

import android.app.Activity
import calendar.todo.eventplanner.agenda.schedule.databinding.DialogExitAppBinding
import calendar.todo.eventplanner.agenda.schedule.utils.extension.context.createCustomDialog

object ExitApp {
    fun showExitApp(activity: Activity,callbacks: () -> Unit) {
        activity.createCustomDialog(DialogExitAppBinding::inflate,) { dialog,binding ->
            binding.btnNegative.setOnClickListener {
                dialog.dismiss()
            }
            
            binding.btnPositive.setOnClickListener {
                // Runs while the dialog is still showing, before dismiss.
                callbacks()
                dialog.dismiss()
            }
        }.show()
    }
}
