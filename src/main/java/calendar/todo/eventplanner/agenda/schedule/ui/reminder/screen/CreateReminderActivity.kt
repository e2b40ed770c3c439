/*
 * Screen for creating a reminder, or for updating one when the intent carries a JSON
 * ReminderEntity under "data". initView decodes that extra, fills the form, logs the screen and
 * shows a banner ad, while initListener wires the pickers and Save. selectedStartTime and
 * itemReminder.time are kept in step: each picker starts from selectedStartTime and writes its
 * result to both. Save checks the title, then, inside ensureCreatePermissions, upserts the
 * reminder through CalendarViewModel, schedules its alarm and closes the screen.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.reminder.screen

import android.content.res.ColorStateList
import android.view.LayoutInflater
import androidx.activity.viewModels
import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.adsAndPremium.helper.AdShowHelper
import calendar.todo.eventplanner.agenda.schedule.core.app.MainApplication
import calendar.todo.eventplanner.agenda.schedule.data.model.ReminderEntity
import calendar.todo.eventplanner.agenda.schedule.databinding.ActivityCreateReminderBinding
import calendar.todo.eventplanner.agenda.schedule.presentation.CalendarViewModel
import calendar.todo.eventplanner.agenda.schedule.ui.event.components.CreateEvent
import calendar.todo.eventplanner.agenda.schedule.utils.extension.activity.ensureCreatePermissions
import calendar.todo.eventplanner.agenda.schedule.utils.extension.activity.showDatePicker
import calendar.todo.eventplanner.agenda.schedule.utils.extension.activity.showTimePicker
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.getRepeatInt
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.getRepeatString
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.toCalendar
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.toFormatEEEddMMM
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.toFormattedTime_hh_mm
import calendar.todo.eventplanner.agenda.schedule.utils.notification.AlarmScheduler
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import calendar.todo.eventplanner.agenda.schedule.core.base.BaseActivity

@AndroidEntryPoint(BaseActivity::class)
class CreateReminderActivity : Hilt_CreateReminderActivity<ActivityCreateReminderBinding>() {

    private val calendarViewModel: CalendarViewModel by viewModels()

    /**
     * Defaults to the current moment. It is declared before itemReminder because that field's
     * initializer reads it, so a new reminder starts at now.
     */
    private var selectedStartTime = Calendar.getInstance()
    private var itemReminder = ReminderEntity(time = selectedStartTime.timeInMillis)

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityCreateReminderBinding {
        return ActivityCreateReminderBinding.inflate(layoutInflater)
    }

    override fun initView() {

        MainApplication.instance.logFirebaseEvent(javaClass.simpleName)

        AdShowHelper.showBannerAd(this, binding.adFrameLayout)

        // Without the extra, the screen stays in create mode with the default reminder. With it,
        // the decoded entity replaces that reminder, and selectedStartTime is rebuilt from its
        // time so the pickers open there.
        intent.getStringExtra("data")?.let { data ->
            itemReminder = Gson().fromJson(data, ReminderEntity::class.java)
            binding.tvTitle.setText(getString(R.string.update_reminder))
            selectedStartTime = itemReminder.time.toCalendar()
        }

        binding.etEvent.backgroundTintList =
            ColorStateList.valueOf(getColor(R.color.strokeColor2))

        binding.etEvent.setText(itemReminder.title)
        binding.tvDate.setText(itemReminder.time.toFormatEEEddMMM())
        binding.tvTime.setText(itemReminder.time.toFormattedTime_hh_mm())
        binding.tvRepeat.setText(getRepeatString(itemReminder.repeat))


    }

    override fun initListener() {

        binding.btnBack.setOnClickListener {
            finish()
        }

        binding.btnDate.setOnClickListener {
            showDatePicker(selectedStartTime) {
                selectedStartTime = it
                itemReminder.time = it.timeInMillis
                binding.tvDate.setText(it.timeInMillis.toFormatEEEddMMM())
            }
        }

        binding.btnTime.setOnClickListener {
            showTimePicker(selectedStartTime) {
                selectedStartTime = it
                itemReminder.time = it.timeInMillis
                binding.tvTime.setText(it.timeInMillis.toFormattedTime_hh_mm())
            }
        }

        // The shown label is passed as the current choice, and the picked label is stored as an
        // int via getRepeatInt.
        binding.btnRepeat.setOnClickListener {
            CreateEvent.showRepeatOptions(this, binding.tvRepeat.text.toString().trim()) { it ->
                itemReminder.repeat = getRepeatInt(it)
                binding.tvRepeat.setText(it)
            }
        }

        binding.btnSave.setOnClickListener {

            // A blank or whitespace-only name shows a toast and stops, so nothing is saved or
            // scheduled.
            if (binding.etEvent.text.toString().trim().isEmpty()) {
                showToast(getString(R.string.please_enter_reminder_name))
                return@setOnClickListener
            }
            itemReminder.title = binding.etEvent.text.toString().trim()

            // Saving, scheduling and finish all run inside this block, so they happen only if
            // ensureCreatePermissions invokes it.
            ensureCreatePermissions {

                with(calendarViewModel) {
                    upsertReminder(itemReminder)
                }

                // Scheduled from the same itemReminder just passed to upsertReminder, so the alarm
                // uses the title, time and repeat set on this screen.
                AlarmScheduler.scheduleReminder(this, itemReminder)
                finish()
            }


        }


    }


}
