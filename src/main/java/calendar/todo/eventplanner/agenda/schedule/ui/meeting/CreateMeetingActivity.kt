/*
 * Screen for creating a meeting or editing one passed in as JSON. initView fills itemMeeting and
 * the two Calendar fields, either from the "data" extra or from defaults starting now, and shows
 * them. The listeners in initListener change these three together, so the shown end is always the
 * start plus the chosen duration. Save checks the title and that the end comes after the start,
 * then copies the texts into itemMeeting. Once ensureCreatePermissions calls back, it upserts the
 * meeting through the view model, schedules its alarm and closes the screen.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.meeting

import android.view.LayoutInflater
import androidx.activity.viewModels
import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.adsAndPremium.helper.AdShowHelper
import calendar.todo.eventplanner.agenda.schedule.core.app.MainApplication
import calendar.todo.eventplanner.agenda.schedule.core.base.BaseActivity
import calendar.todo.eventplanner.agenda.schedule.data.model.MeetingEntity
import calendar.todo.eventplanner.agenda.schedule.databinding.ActivityCreateMeetingBinding
import calendar.todo.eventplanner.agenda.schedule.presentation.CalendarViewModel
import calendar.todo.eventplanner.agenda.schedule.ui.event.components.CreateEvent
import calendar.todo.eventplanner.agenda.schedule.utils.extension.activity.ensureCreatePermissions
import calendar.todo.eventplanner.agenda.schedule.utils.extension.activity.showDateTimePicker
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.getDurationInt
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.getDurationString
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.getReminderInt
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.getReminderString
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.toCalendar
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.toFormatEEEddMMM
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.toFormattedTime_hh_mm
import calendar.todo.eventplanner.agenda.schedule.utils.notification.AlarmScheduler
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar

@AndroidEntryPoint(BaseActivity::class)
class CreateMeetingActivity : Hilt_CreateMeetingActivity<ActivityCreateMeetingBinding>() {

    /**
     * Set only when the "data" extra was parsed. initView uses it to decide whether to keep the
     * stored end time or recompute it.
     */
    private var isEdit: Boolean = false
    private val calendarViewModel: CalendarViewModel by viewModels()

    private var selectedStartTime = Calendar.getInstance()!!
    /**
     * The one-hour end only seeds itemMeeting's first endTime. For a new meeting, initView
     * replaces it with start plus duration.
     */
    private var selectedEndTime = Calendar.getInstance()!!.apply { add(Calendar.HOUR_OF_DAY, 1) }

    /**
     * This one object is changed by every listener and is what save passes to both the upsert and
     * the alarm. Fields other than the two times take MeetingEntity's defaults.
     */
    private var itemMeeting: MeetingEntity = MeetingEntity(
        startTime = selectedStartTime.timeInMillis,
        endTime = selectedEndTime.timeInMillis
    )

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityCreateMeetingBinding {
        return ActivityCreateMeetingBinding.inflate(layoutInflater)
    }

    override fun initView() {
        MainApplication.instance.logFirebaseEvent(this::class.java.simpleName)
        AdShowHelper.showBannerAd(this, binding.adFrameLayout)
        // In edit mode the parsed meeting replaces the default. Both calendars are rebuilt from
        // its stored millis so the pickers open at the saved times. Without the extra, this block
        // is skipped.
        intent.getStringExtra("data")?.let {
            itemMeeting = Gson().fromJson(it, MeetingEntity::class.java)
            binding.tvTitle.text = getString(R.string.update_meeting)
            selectedStartTime = itemMeeting.startTime.toCalendar()
            selectedEndTime = itemMeeting.endTime.toCalendar()
            isEdit = true
        }
        binding.apply {
            tvStartDate.text = itemMeeting.startTime.toFormatEEEddMMM()
            tvStartTime.text = itemMeeting.startTime.toFormattedTime_hh_mm()
            tvMeetingDuration.text = this@CreateMeetingActivity.getDurationString(itemMeeting.duration)

            // When editing, the saved end is shown as is, even if it differs from start plus
            // duration.
            if (isEdit) {
                tvEndDate.text = selectedEndTime.timeInMillis.toFormatEEEddMMM()
                tvEndTime.text = selectedEndTime.timeInMillis.toFormattedTime_hh_mm()

            } else {
                // For a new meeting the end is the start plus the duration.
                selectedEndTime = (selectedStartTime.clone() as Calendar).apply { add(Calendar.MINUTE, itemMeeting.duration) }
                tvEndDate.text = selectedEndTime.timeInMillis.toFormatEEEddMMM()
                tvEndTime.text = selectedEndTime.timeInMillis.toFormattedTime_hh_mm()
                // Stored so that a save without touching any picker uses the shown end. For
                // example, a 09:15 start with 45 minutes gives 10:00.
                itemMeeting.endTime = selectedEndTime.timeInMillis
            }

            // The numeric reminder is shown as a label. The reminder listener turns the chosen
            // label back into a number with getReminderInt.
            tvReminder.text = this@CreateMeetingActivity.getReminderString(itemMeeting.reminder)

            etNote.setText(itemMeeting.note)
            etMeeting.setText(itemMeeting.title)
        }
    }

    override fun initListener() {
        binding.apply {

            btnBack.setOnClickListener { finish() }
            btnMeetingDuration.setOnClickListener {
                CreateEvent.showActivityTime(this@CreateMeetingActivity, tvMeetingDuration.text.toString().trim()) {
                    tvMeetingDuration.text = it
                    itemMeeting.duration = this@CreateMeetingActivity.getDurationInt(it)

                    // Cloning matters because add changes a Calendar in place. Without the clone,
                    // adding the duration would move the start as well.
                    selectedEndTime = selectedStartTime.clone() as Calendar
                    selectedEndTime.add(
                        Calendar.MINUTE, this@CreateMeetingActivity.getDurationInt(it)
                    )

                    tvEndDate.text = selectedEndTime.timeInMillis.toFormatEEEddMMM()
                    tvEndTime.text = selectedEndTime.timeInMillis.toFormattedTime_hh_mm()
                    itemMeeting.endTime = selectedEndTime.timeInMillis

                }
            }

            btnStartDate.setOnClickListener {

                this@CreateMeetingActivity.showDateTimePicker(
                    selectedStartTime
                ) {
                    // The picker's returned calendar becomes the new start.
                    selectedStartTime = it

                    tvStartDate.text = it.timeInMillis.toFormatEEEddMMM()
                    tvStartTime.text = it.timeInMillis.toFormattedTime_hh_mm()
                    itemMeeting.startTime = selectedStartTime.timeInMillis


                    // The end is recomputed from the duration label's text, which the duration
                    // listener keeps in step with itemMeeting.duration. When editing, picking a
                    // start therefore drops the saved end.
                    selectedEndTime = it.clone() as Calendar

                    selectedEndTime.add(
                        Calendar.MINUTE, this@CreateMeetingActivity
                            .getDurationInt(tvMeetingDuration.text.toString())
                    )

                    tvEndDate.text = selectedEndTime.timeInMillis.toFormatEEEddMMM()
                    tvEndTime.text = selectedEndTime.timeInMillis.toFormattedTime_hh_mm()
                    itemMeeting.endTime = selectedEndTime.timeInMillis

                }
            }

            btnReminder.setOnClickListener {
                CreateEvent.showReminderOptions(
                    this@CreateMeetingActivity,
                    tvReminder.text.toString().trim()
                ) {

                    // Only the numeric value is stored in the meeting; the label stays on screen.
                    itemMeeting.reminder = this@CreateMeetingActivity.getReminderInt(it)

                    tvReminder.text = it
                }
            }

            btnSave.setOnClickListener {
                // A blank or whitespace-only title blocks saving before anything in itemMeeting
                // changes.
                if (etMeeting.text.toString().trim().isEmpty()) {
                    showToast(getString(R.string.please_enter_meeting_title))
                    return@setOnClickListener
                }

                // The check is strict. If the chosen duration converts to 0 minutes, end equals
                // start and the save is refused, as it is for a saved meeting whose end is not
                // after its start.
                if (selectedEndTime.timeInMillis <= selectedStartTime.timeInMillis) {

                    showToast(getString(R.string.end_time_must_be_after_start_time))
                    return@setOnClickListener
                }

                // The title and note are read from the fields only here, so typed text reaches
                // itemMeeting only when the checks pass.
                itemMeeting.title = etMeeting.text.toString().trim()
                itemMeeting.note = etNote.text.toString().trim()

                // The upsert, the alarm and finish all run inside this callback. If the callback
                // is never invoked, nothing is saved and the screen stays open.
                ensureCreatePermissions {
                    calendarViewModel.upsertMeeting(itemMeeting)
                    AlarmScheduler.scheduleMeeting(this@CreateMeetingActivity, itemMeeting)
                    finish()
                }
            }
        }
    }
}
