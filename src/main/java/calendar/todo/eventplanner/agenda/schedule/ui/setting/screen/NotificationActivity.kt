/*
 * Keeps five notification switches in step with SessionManager booleans. initView sets each switch
 * from its key, and initListener writes every later toggle back under the same key.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.setting.screen

import android.view.LayoutInflater
import calendar.todo.eventplanner.agenda.schedule.core.SessionManager
import calendar.todo.eventplanner.agenda.schedule.core.app.MainApplication
import calendar.todo.eventplanner.agenda.schedule.core.base.BaseActivity
import calendar.todo.eventplanner.agenda.schedule.databinding.ActivityNotificationBinding

class NotificationActivity : BaseActivity<ActivityNotificationBinding>() {
    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityNotificationBinding {
        return ActivityNotificationBinding.inflate(layoutInflater)
    }

    override fun initView() {
        MainApplication.instance.logFirebaseEvent(javaClass.simpleName)
        binding.apply {
            // Setting isChecked fires any listener already attached, which would only store the
            // same value back.
            switchBirthday.isChecked = SessionManager.getBoolean("isDayNotification")
            switchTask.isChecked = SessionManager.getBoolean("isTaskNotification")
            switchMeeting.isChecked = SessionManager.getBoolean("isMeetingNotification")
            switchReminder.isChecked = SessionManager.getBoolean("isReminderNotification")
            switchFestival.isChecked = SessionManager.getBoolean("isFestivalNotification")
        }
    }

    /**
     * Each key written here must match the key read in initView. Otherwise a toggle would not show
     * when the screen is opened again. The birthday switch, for example, uses "isDayNotification"
     * in both places.
     */
    override fun initListener() {
        // Back only closes the screen. Toggles are saved the moment they change, so there is
        // nothing left to save on exit.
        binding.btnBack.setOnClickListener { finish() }
        binding.switchBirthday.setOnCheckedChangeListener { _, isChecked ->
            SessionManager.putBoolean("isDayNotification", isChecked)
        }
        binding.switchTask.setOnCheckedChangeListener { _, isChecked ->
            SessionManager.putBoolean("isTaskNotification", isChecked)
        }
        binding.switchMeeting.setOnCheckedChangeListener { _, isChecked ->
            SessionManager.putBoolean("isMeetingNotification", isChecked)
        }
        binding.switchReminder.setOnCheckedChangeListener { _, isChecked ->
            SessionManager.putBoolean("isReminderNotification", isChecked)
        }
        binding.switchFestival.setOnCheckedChangeListener { _, isChecked ->
            SessionManager.putBoolean("isFestivalNotification", isChecked)
        }
    }
}
