/*
 * Shows a dialog for choosing the calendar's default view, stored as an integer under the
 * "selectedDefaultView" key in SessionManager. When the dialog opens, the stored value decides
 * which radio button is checked. Each view button writes its ViewType value, dismisses the dialog,
 * and then runs the caller's callback so it can react to the new setting.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.calendar.component

import androidx.fragment.app.FragmentActivity
import calendar.todo.eventplanner.agenda.schedule.core.SessionManager
import calendar.todo.eventplanner.agenda.schedule.databinding.DialogViewChangeBinding
import calendar.todo.eventplanner.agenda.schedule.ui.calendar.utils.ViewType
import calendar.todo.eventplanner.agenda.schedule.utils.extension.context.createCustomDialog

object ViewChange {
    fun showViewChange(activity: FragmentActivity, callbacks: () -> Unit) = with(activity) {
        createCustomDialog(
            bindingInflater = DialogViewChangeBinding::inflate
        ) { dialog, binding ->

            val selectedDefaultView = SessionManager.getInt("selectedDefaultView")
            // Any value not matched by the first four branches checks the day view button,
            // including OneDayView's value and anything unexpected.
            if (selectedDefaultView == ViewType.YearView.viewType) {
                binding.yearViewRb.isChecked = true
            } else if (selectedDefaultView == ViewType.MonthView.viewType) {
                binding.monthRb.isChecked = true
            } else if (selectedDefaultView == ViewType.MonthAgendaView.viewType) {
                binding.monthAgendaRb.isChecked = true
            } else if (selectedDefaultView == ViewType.WeekView.viewType) {
                binding.weekViewRb.isChecked = true
            } else {
                binding.dayViewRb.isChecked = true
            }

            // Every view button keeps the same order: save, dismiss, then callback, so the
            // callback always runs after the new value is stored.
            binding.btnMonthView.setOnClickListener {
                SessionManager.putInt("selectedDefaultView", ViewType.MonthView.viewType)
                dialog.dismiss()
                callbacks()
            }

            binding.btnMonthAgendaView.setOnClickListener {
                SessionManager.putInt("selectedDefaultView", ViewType.MonthAgendaView.viewType)
                dialog.dismiss()
                callbacks()
            }

            binding.btnWeekView.setOnClickListener {
                SessionManager.putInt("selectedDefaultView", ViewType.WeekView.viewType)
                dialog.dismiss()
                callbacks()
            }

            binding.btnDayView.setOnClickListener {
                // Stores OneDayView, which the opening check only reaches through its else branch.
                SessionManager.putInt("selectedDefaultView", ViewType.OneDayView.viewType)
                dialog.dismiss()
                callbacks()
            }

            binding.btnYearView.setOnClickListener {
                SessionManager.putInt("selectedDefaultView", ViewType.YearView.viewType)
                dialog.dismiss()
                callbacks()
            }

            // Closing leaves the stored view unchanged and skips the callback.
            binding.btnClose.setOnClickListener {
                dialog.dismiss()
            }
        }.show()
    }

}
