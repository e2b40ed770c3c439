/*
 * Builds one goal, either from a template passed as "data" or from a saved goal passed as
 * "goal_data", and saves it. initView fills itemGoal and the two Calendars from the extras and
 * renders them. initListener wires pickers: reminder and repeat go into itemGoal at once, while
 * dates, time and activity time stay in the Calendars and views until save. Save checks the input,
 * copies it into itemGoal, and inside the permission callback upserts through the view model and
 * schedules its alarms. The last line of initListener reads the isOneTimeTask value set in
 * initView.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.goal.screen

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.adsAndPremium.helper.AdShowHelper
import calendar.todo.eventplanner.agenda.schedule.core.app.MainApplication
import calendar.todo.eventplanner.agenda.schedule.core.base.BaseActivity
import calendar.todo.eventplanner.agenda.schedule.data.model.GoalEntity
import calendar.todo.eventplanner.agenda.schedule.data.model.GoalInnerData
import calendar.todo.eventplanner.agenda.schedule.databinding.ActivityCreateGoalBinding
import calendar.todo.eventplanner.agenda.schedule.presentation.CalendarViewModel
import calendar.todo.eventplanner.agenda.schedule.ui.event.components.CreateEvent
import calendar.todo.eventplanner.agenda.schedule.utils.extension.activity.ensureCreatePermissions
import calendar.todo.eventplanner.agenda.schedule.utils.extension.activity.showDatePicker
import calendar.todo.eventplanner.agenda.schedule.utils.extension.activity.showTimePicker
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.getRepeatInt
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.getReminderInt
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.getReminderString
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.getRepeatString
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.toCalendar
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.toFormatEEEddMMM
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.toFormattedTime_hh_mm
import calendar.todo.eventplanner.agenda.schedule.utils.extension.context.getRandomEventColor
import calendar.todo.eventplanner.agenda.schedule.utils.notification.AlarmScheduler
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar

@AndroidEntryPoint(BaseActivity::class)
class CreateGoalActivity : Hilt_CreateGoalActivity<ActivityCreateGoalBinding>() {
    /**
     * Created lazily on first use and scoped to this activity.
     */
    private val calendarViewModel by viewModels<CalendarViewModel>()

    /**
     * Start defaults to now, end to one hour later.
     */
    private var selectedStartTime: Calendar = Calendar.getInstance()
    private var selectedEndTime: Calendar =
        Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, 1) }

    /**
     * Seeded from the two Calendars at construction; replaced wholesale when a "goal_data" extra
     * is present.
     */
    private var itemGoal = GoalEntity().apply {
        startTime = selectedStartTime.timeInMillis
        endTime = selectedEndTime.timeInMillis
    }

    /**
     * True only for a template whose title equals the localized custom string; it shows etCustom
     * and makes its text required on save.
     */
    private var isCustomGoal = false
    private var isOneTimeTask = false

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityCreateGoalBinding =
        ActivityCreateGoalBinding.inflate(layoutInflater)

    override fun initView() {
        MainApplication.instance.logFirebaseEvent(javaClass.simpleName)
        AdShowHelper.showBannerAd(this, binding.adFrameLayout)

        // A saved goal from "goal_data" replaces itemGoal, so it keeps its stored color instead of
        // this random one.
        itemGoal.eventColor = getRandomEventColor()

        intent?.getStringExtra("data")?.let { data ->
            val itemData = Gson().fromJson(data, GoalInnerData::class.java)

            itemGoal.title = itemData.title
            isCustomGoal = itemGoal.title == getString(R.string.custom)
            itemGoal.description = itemData.desc
        }

        // Read after "data", so if both extras exist this object wins, while isCustomGoal still
        // comes from the template.
        intent?.getStringExtra("goal_data")?.let { data ->
            itemGoal = Gson().fromJson(data, GoalEntity::class.java)
            selectedStartTime = itemGoal.startTime.toCalendar()
            selectedEndTime = itemGoal.endTime.toCalendar()
            // A goal saved as one-time ends at its start, and opens as one-time again.
            isOneTimeTask = itemGoal.endTime == itemGoal.startTime
        }

        binding.etCustom.visibility = if (isCustomGoal) View.VISIBLE else View.GONE
        binding.etCustom.backgroundTintList = ColorStateList.valueOf(getColor(R.color.strokeColor2))

        // These texts come from itemGoal, which matches the Calendars at this point.
        binding.tvStartDate.text = itemGoal.startTime.toFormatEEEddMMM()
        binding.tvEndDate.text = itemGoal.endTime.toFormatEEEddMMM()
        binding.tvClock.text = itemGoal.startTime.toFormattedTime_hh_mm()
        binding.tvReminder.text = this.getReminderString(itemGoal.reminder)
        binding.tvRepeat.text = this.getRepeatString(itemGoal.repeat)
        binding.tvTitle.text = itemGoal.title
        // An empty stored activity time shows the one-hour default, and that text is what save
        // stores.
        binding.tvActivityTime.text = itemGoal.activityTime.takeIf { it.isNotEmpty() }
            ?: getString(R.string._1_hour)
    }

    override fun initListener() {
        binding.btnBack.setOnClickListener { finish() }

        binding.btnActivityTime.setOnClickListener {
            // The current text preselects the option; the choice is only shown here and read back
            // on save.
            CreateEvent.showActivityTime(this, binding.tvActivityTime.text.toString().trim()) {
                binding.tvActivityTime.text = it
            }
        }

        binding.btnRegularDay.setOnClickListener {
            binding.rbRegularDay.isChecked = true
            binding.rbOneTimeTask.isChecked = false

            // Shows the end date again, so save validates and uses selectedEndTime.
            binding.btnEndDate.visibility = View.VISIBLE
            binding.endView.visibility = View.VISIBLE

            isOneTimeTask = false
        }

        binding.btnOneTimeTask.setOnClickListener {
            binding.rbRegularDay.isChecked = false
            binding.rbOneTimeTask.isChecked = true

            // selectedEndTime is kept, but save ignores it while one-time is chosen.
            binding.btnEndDate.visibility = View.GONE
            binding.endView.visibility = View.GONE

            isOneTimeTask = true
        }

        binding.btnStartDate.setOnClickListener {
            // The date picker and the clock picker both replace selectedStartTime, so start date
            // and start time share one Calendar.
            showDatePicker(selectedStartTime) { newCal ->
                selectedStartTime = newCal
                binding.tvStartDate.text = newCal.timeInMillis.toFormatEEEddMMM()
            }
        }

        binding.btnEndDate.setOnClickListener {
            showDatePicker(selectedEndTime) { newCal ->
                selectedEndTime = newCal
                binding.tvEndDate.text = newCal.timeInMillis.toFormatEEEddMMM()
            }
        }

        binding.btnClock.setOnClickListener {
            showTimePicker(selectedStartTime) { newCal ->
                selectedStartTime = newCal
                binding.tvClock.text = newCal.timeInMillis.toFormattedTime_hh_mm()
            }
        }

        binding.btnReminder.setOnClickListener {
            CreateEvent.showReminderOptions(this, binding.tvReminder.text.toString().trim()) {
                // Stored into itemGoal immediately, unlike dates and time, which are copied only
                // on save.
                itemGoal.reminder = this.getReminderInt(it)
                binding.tvReminder.text = it
            }
        }

        binding.btnRepeat.setOnClickListener {
            CreateEvent.showRepeatOptions(this, binding.tvRepeat.text.toString().trim()) {
                itemGoal.repeat = this.getRepeatInt(it)
                binding.tvRepeat.text = it
            }
        }

        binding.btnSave.setOnClickListener {
            if (isCustomGoal && binding.etCustom.text.toString().trim().isEmpty()) {
                showToast(getString(R.string.please_enter_your_custom_goal_title))
                return@setOnClickListener
            }

            // A one-time task has no end date of its own, it ends at its start time
            if (!isOneTimeTask && selectedEndTime.timeInMillis <= selectedStartTime.timeInMillis) {
                // For example, start today 10:00 and end today 09:00 gives end millis below start
                // millis, so the toast shows and nothing is saved.
                showToast(getString(R.string.end_time_must_be_after_start_time))
                return@setOnClickListener
            }

            itemGoal.apply {
                // A custom goal takes the typed title; otherwise the template or saved title is
                // kept, both trimmed.
                title = (if (isCustomGoal) binding.etCustom.text
                    .toString() else title).trim()

                startTime = selectedStartTime.timeInMillis
                // A one-time goal started at 09:30 stores the same millis in both fields.
                endTime =
                    (if (isOneTimeTask) selectedStartTime else selectedEndTime).timeInMillis

                activityTime = binding.tvActivityTime.text.toString().trim()
            }

            // itemGoal has already been changed at this point, but it is saved and scheduled only
            // inside this callback.
            ensureCreatePermissions {
                calendarViewModel.upsertGoal(itemGoal)
                // The alarms are scheduled from the same object that was just passed to
                // upsertGoal.
                AlarmScheduler.scheduleGoal(this, itemGoal)
                finish()
            }
        }
        // An edited one-time goal shows that choice, as its tap would.
        if (isOneTimeTask) binding.btnOneTimeTask.performClick()
    }
}
