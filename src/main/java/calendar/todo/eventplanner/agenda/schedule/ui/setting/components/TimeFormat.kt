/*
 * Shows a dialog for choosing the time format and saves the choice through SessionManager. The
 * stored "timeFormat" string is compared with the 24-hour and 12-hour string resources to
 * pre-check a radio button, and anything else falls back to system default. Each option row
 * dismisses the dialog, then writes that option's resource text under "timeFormat" and a boolean
 * under "SelectedTimeFormat". The caller's callbacks run from the dismiss listener.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.setting.components

import android.util.Log
import androidx.fragment.app.FragmentActivity
import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.core.SessionManager
import calendar.todo.eventplanner.agenda.schedule.databinding.DialogTimeFormatBinding
import calendar.todo.eventplanner.agenda.schedule.utils.extension.context.createCustomDialog

object TimeFormat {
    fun showTimeFormat(activity: FragmentActivity,
        callbacks: () -> Unit
    ) = with(activity) {
        this.createCustomDialog(
            bindingInflater = DialogTimeFormatBinding::inflate,
        ) { dialog, binding ->
            Log.d(
                "BaseActivity",
                "showDateFormatDialog: TIME_FORMAT = ${SessionManager.getString("timeFormat")}"
            )

            // Matching is against localized resource text, so a value saved under another app
            // language matches neither branch and pre-checks system default.
            if (SessionManager.getString("timeFormat") == getString(R.string._24_hours)) {
                binding.radioBtn24Hours.isChecked = true
            } else if (SessionManager.getString("timeFormat") == getString(R.string._12_hours)) {
                binding.radioBtn72Hours.isChecked = true
            } else {
                binding.radioBtnSystemDefault.isChecked = true
            }

            binding.radio24HLyt.setOnClickListener {
                dialog.dismiss()
                SessionManager.putString(
                    "timeFormat",
                    getString(R.string._24_hours)
                )
                // Only the 24-hour choice sets this flag true; the 12-hour and system-default rows
                // both store false.
                SessionManager.putBoolean("SelectedTimeFormat", true)
            }

            binding.radio72HLyt.setOnClickListener {
                dialog.dismiss()
                SessionManager.putString(
                    "timeFormat",
                    getString(R.string._12_hours)
                )
                SessionManager.putBoolean("SelectedTimeFormat", false)
            }


            binding.radioSystemDefaultLyt.setOnClickListener {
                dialog.dismiss()
                SessionManager.putString(
                    "timeFormat",
                    getString(R.string.system_default)
                )
                SessionManager.putBoolean("SelectedTimeFormat", false)
            }

            // Fires on any dismissal, such as a back press, so callbacks run even when no option
            // was picked.
            dialog.setOnDismissListener {
                callbacks()
            }
        }.show()
    }
}
