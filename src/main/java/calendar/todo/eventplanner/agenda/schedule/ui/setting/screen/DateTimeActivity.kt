/*
 * Shows the saved first-day-of-week and time-format settings and lets the user change them. The
 * labels are filled from SessionManager's "firstDayWeek" and "timeFormat" strings. Each row opens
 * a dialog from FirstDayWeek or TimeFormat, and that dialog's callback re-reads the same key to
 * refresh its label.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.setting.screen

import android.view.LayoutInflater
import calendar.todo.eventplanner.agenda.schedule.core.SessionManager
import calendar.todo.eventplanner.agenda.schedule.core.app.MainApplication
import calendar.todo.eventplanner.agenda.schedule.core.base.BaseActivity
import calendar.todo.eventplanner.agenda.schedule.databinding.ActivityDateTimeBinding
import calendar.todo.eventplanner.agenda.schedule.ui.setting.components.FirstDayWeek
import calendar.todo.eventplanner.agenda.schedule.ui.setting.components.TimeFormat

class DateTimeActivity : BaseActivity<ActivityDateTimeBinding>() {
    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityDateTimeBinding {
        return ActivityDateTimeBinding.inflate(layoutInflater)
    }

    override fun initView() {
        MainApplication.instance.logFirebaseEvent(javaClass.simpleName)

        // The labels show the stored strings exactly as saved, with no formatting, so the dialogs
        // must store text that is fit to display.
        binding.selectedFirstDay.text = SessionManager.getString("firstDayWeek")
        binding.selectedTimeFormat.text = SessionManager.getString("timeFormat")
    }

    override fun initListener() {
        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.btnTimeFormat.setOnClickListener {
            // The callback assumes TimeFormat has already saved the new value, since it only
            // re-reads "timeFormat" from SessionManager.
            TimeFormat.showTimeFormat(this) {
                binding.selectedTimeFormat.text = SessionManager.getString("timeFormat")
            }
        }
        binding.btnWeekLyt.setOnClickListener {
            // The first-day label is refreshed the same way, by re-reading "firstDayWeek" after
            // the dialog reports a change.
            FirstDayWeek.showFirstDayWeek(this) {
                binding.selectedFirstDay.text = SessionManager.getString("firstDayWeek")
            }
        }
    }
}
