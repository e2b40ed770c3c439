/*
 * Drives a screen that creates a new calendar event or edits one passed in as JSON, and saves it
 * on request. initView fills the form from itemEvent, and the listeners from initListener edit two
 * kinds of state: start and end Calendars held apart, and fields such as reminder, repeat,
 * calendar, description and tag written straight into itemEvent. The save handler checks the title
 * and time order, copies the title and times into itemEvent, stores it through the view model,
 * schedules its alarm and closes the screen. The saved tag list is read when the form is built and
 * added to when the user creates a tag.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.event

import android.content.res.ColorStateList
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.adsAndPremium.helper.AdShowHelper
import calendar.todo.eventplanner.agenda.schedule.core.SessionManager
import calendar.todo.eventplanner.agenda.schedule.core.app.MainApplication
import calendar.todo.eventplanner.agenda.schedule.data.model.CalendarEventEntity
import calendar.todo.eventplanner.agenda.schedule.data.model.CalendarIDEntity
import calendar.todo.eventplanner.agenda.schedule.databinding.ActivityCreateUpdateEventBinding
import calendar.todo.eventplanner.agenda.schedule.presentation.CalendarViewModel
import calendar.todo.eventplanner.agenda.schedule.ui.event.components.CreateEvent
import calendar.todo.eventplanner.agenda.schedule.utils.extension.activity.showDatePicker
import calendar.todo.eventplanner.agenda.schedule.utils.extension.activity.showTimePicker
import calendar.todo.eventplanner.agenda.schedule.utils.extension.activity.ensureCreatePermissions
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.toCalendar
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.toFormatEEEddMMM
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.toFormattedTime_hh_mm
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.getReminderString
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.getRepeatString
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.getReminderInt
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.getRepeatInt
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.toLocalDate
import calendar.todo.eventplanner.agenda.schedule.utils.extension.context.getRandomEventColor
import calendar.todo.eventplanner.agenda.schedule.utils.extension.extra.toPx
import calendar.todo.eventplanner.agenda.schedule.utils.helper.CalendarHelper
import calendar.todo.eventplanner.agenda.schedule.utils.notification.AlarmScheduler
import com.google.android.material.chip.Chip
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import calendar.todo.eventplanner.agenda.schedule.core.base.BaseActivity

@AndroidEntryPoint(BaseActivity::class)
class CreateUpdateEventActivity : Hilt_CreateUpdateEventActivity<ActivityCreateUpdateEventBinding>() {

    /**
     * Activity-scoped view model that receives the finished event on save.
     */
    private val calendarViewModel: CalendarViewModel by viewModels()

    /**
     * Working start and end values for the pickers. A new event starts now and ends one hour
     * later, e.g. 09:20 to 10:20; they reach itemEvent only when the user saves.
     */
    private var selectedStartTime: Calendar = Calendar.getInstance()
    private var selectedEndTime: Calendar = Calendar.getInstance().apply {
        add(Calendar.HOUR_OF_DAY, 1)
    }

    /**
     * Event being edited. For a new event it takes its times from the two Calendars above; in edit
     * mode it is replaced entirely by the parsed extra.
     */
    private var itemEvent = CalendarEventEntity(
        startTime = selectedStartTime.timeInMillis,
        endTime = selectedEndTime.timeInMillis,
        eventColor = 1
    )

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityCreateUpdateEventBinding {
        return ActivityCreateUpdateEventBinding.inflate(layoutInflater)
    }

    override fun initView() {

        MainApplication.instance.logFirebaseEvent(this::class.java.simpleName)
        AdShowHelper.showBannerAd(this, binding.adFrameLayout)

        // The random color is set before the extra is parsed, so an edited event keeps the color
        // from its JSON and only a new event gets a random one.
        itemEvent.eventColor = getRandomEventColor()
        // A non-null "data" extra holds the event as JSON and switches the screen into update
        // mode.
        val data = intent.getStringExtra("data")
        if (data != null) {
            itemEvent =
                Gson().fromJson(data, CalendarEventEntity::class.java)
            binding.tvTitle.text = getString(R.string.update_event)
            selectedStartTime = itemEvent.startTime.toCalendar()
            selectedEndTime = itemEvent.endTime.toCalendar()
        }

        // Calendar Account
        val calendarSources = CalendarHelper.fetchCalendarSources(this, contentResolver)

        binding.etEvent.backgroundTintList =
            this.getColor(R.color.strokeColor2).let {
                ColorStateList.valueOf(it)
            }

        // A tag that is missing from the saved list gives index -1, which falls back to 0. E.g.
        // list [Work, Home] with tag "Home" gives 1, and an empty tag gives 0, so Work is shown
        // checked.
        val list = SessionManager.getStringList("tagListEvent")
        val selectedChipIndex = list.indexOf(itemEvent.tag).takeIf { it >= 0 } ?: 0
        setupChipSegment(list, selectedChipIndex)

        binding.startDateTv.text = itemEvent.startTime.toFormatEEEddMMM()
        binding.startTimeTv.text = itemEvent.startTime.toFormattedTime_hh_mm()
        binding.endDateTv.text = itemEvent.endTime.toFormatEEEddMMM()
        binding.endTimeTv.text = itemEvent.endTime.toFormattedTime_hh_mm()
        binding.selectedReminderTv.text = getReminderString(itemEvent.reminder)
        binding.selectedRepeatTv.text = getRepeatString(itemEvent.repeat)

        // When no fetched source matches the event's calendarId, a local entry is used for the
        // label only; itemEvent.calendarId itself is left unchanged.
        val currentCalendarItem = calendarSources.find { it.calendarId == itemEvent.calendarId }
            ?: CalendarIDEntity(calendarId = 0L, calendarName = "Local Calendar")

        binding.selectedCalendarTv.text = currentCalendarItem.calendarName

        // The description row is hidden when the description is null or empty and shown otherwise.
        binding.descriptionTv.visibility =
            if (itemEvent.description.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.descriptionTv.text = itemEvent.description
        binding.etEvent.setText(itemEvent.title)

    }


    /**
     * Builds one checkable chip per saved tag and pre-checks the one at selectedIndex. When the
     * list is empty, no chip is checked.
     */
    private fun setupChipSegment(tagList: List<String>, selectedIndex: Int) {

        tagList.forEachIndexed { index, tag ->
            val selectedView = Chip(this).apply {
                text = tag
                isCheckable = true
                isClickable = true
                chipCornerRadius = 50.0F
                isChipIconVisible = false
                isCloseIconVisible = false
                chipStrokeWidth = 0F
                textSize = 15f

                typeface = ResourcesCompat.getFont(this@CreateUpdateEventActivity, R.font.poppins_regular)


                chipBackgroundColor = ContextCompat.getColorStateList(
                    this.context,
                    R.color.chip_bg_selector
                )
                setTextColor(ContextCompat.getColorStateList(this.context, R.color.chip_text_selector))
                val horizontalPadding = 32
                setPadding(horizontalPadding, 5, horizontalPadding, 5) // L, T, R, B
                // The minimum height is converted through toPx, while the padding below is in raw
                // pixels, so on screen the two scale differently.
                chipMinHeight = 38f.toPx(this.context)

                setEnsureMinTouchTargetSize(false)
                // The listener is attached only after every chip is added, so this initial check
                // does not write itemEvent.tag; the save-time fallback covers a new event whose
                // tag is still empty.
                if (index == selectedIndex) this.isChecked = true
            }

            binding.chipGroup.addView(selectedView)
        }

        // Copies the text of the first checked chip into itemEvent.tag. An empty checked list
        // leaves the previous tag as it was.
        binding.chipGroup.setOnCheckedStateChangeListener { group, checkedId ->
            if (checkedId.isNotEmpty()) {
                val chip = group.findViewById<Chip>(checkedId.first())
                Log.d(TAG, "setupChipSegment: selectedChip = ${chip?.text}")
                itemEvent.tag = chip?.text.toString()

            }
        }
    }

    /**
     * Adds one chip for a newly created tag. It is not checked, and it is picked up by the group
     * listener set in setupChipSegment.
     */
    private fun insertChip(title: String) {
        val chip = Chip(this).apply {
            text = title
            isCheckable = true
            isClickable = true
            chipCornerRadius = 50.0F
            chipStrokeWidth = 0F
            textSize = 15f
            chipMinHeight = 38f.toPx(this.context)


            typeface = ResourcesCompat.getFont(this@CreateUpdateEventActivity, R.font.poppins_regular)


            chipBackgroundColor = ContextCompat.getColorStateList(
                this.context,
                R.color.chip_bg_selector
            )
            setTextColor(ContextCompat.getColorStateList(this.context, R.color.chip_text_selector))
            val horizontalPadding = 32
            setPadding(horizontalPadding, 5, horizontalPadding, 5) // L, T, R, B

            setEnsureMinTouchTargetSize(false)
        }

        binding.chipGroup.addView(chip)

    }


    override fun initListener() {

        binding.btnBack.setOnClickListener {
            finish()
        }

        // The start date and start time pickers both replace selectedStartTime with the Calendar
        // they return, and each refreshes only its own label.
        binding.startDateLyt.setOnClickListener {
            showDatePicker(selectedStartTime) {
                selectedStartTime = it
                binding.startDateTv.text =
                    selectedStartTime.timeInMillis.toFormatEEEddMMM()

            }
        }

        // The end pickers work in the same way on selectedEndTime. Time order is checked only on
        // save, not here.
        binding.endDateLyt.setOnClickListener {
            showDatePicker(selectedEndTime) {
                selectedEndTime = it
                binding.endDateTv.text = selectedEndTime.timeInMillis.toFormatEEEddMMM()

            }
        }

        binding.startTimeLyt.setOnClickListener {
            showTimePicker(selectedStartTime) {
                selectedStartTime = it
                binding.startTimeTv.text =
                    selectedStartTime.timeInMillis.toFormattedTime_hh_mm()
            }
        }

        binding.endTimeLyt.setOnClickListener {
            showTimePicker(selectedEndTime) {
                selectedEndTime = it
                binding.endTimeTv.text = selectedEndTime.timeInMillis.toFormattedTime_hh_mm()
            }
        }

        // The chosen calendar id is written straight into itemEvent, so it is kept even if the
        // user changes nothing else.
        binding.calendarLayout.setOnClickListener {
            CreateEvent.showCalendarAccountList(this, itemEvent.calendarId) { selectedCalendar ->
                itemEvent.calendarId = selectedCalendar.calendarId
                binding.selectedCalendarTv.text = selectedCalendar.calendarName
            }
        }

        binding.reminderLayout.setOnClickListener {

            // The label now shown is passed as the current choice, and the picked string is turned
            // back into the stored int through getReminderInt.
            CreateEvent.showReminderOptions(
                this,
                binding.selectedReminderTv.text.toString().trim()
            ) { reminder ->

                itemEvent.reminder = getReminderInt(reminder)
                binding.selectedReminderTv.text = reminder

            }
        }

        binding.repeatLayout.setOnClickListener {

            // Repeat follows the same round trip as reminder: the label text goes in, and
            // getRepeatInt stores the int form.
            CreateEvent.showRepeatOptions(this, binding.selectedRepeatTv.text.toString().trim()) {

                itemEvent.repeat = getRepeatInt(it)
                binding.selectedRepeatTv.text = it
            }
        }

        binding.lytDesc.setOnClickListener {
            // The row is made visible for any returned text, even an empty one.
            CreateEvent.showDescription(
                this,
                binding.descriptionTv.text.toString().let { if (it.isEmpty()) "" else it }) {
                binding.descriptionTv.visibility = View.VISIBLE
                itemEvent.description = it
                binding.descriptionTv.text = it
            }
        }

        binding.addTageBtn.setOnClickListener {
            CreateEvent.showAddTag(this) {

                // The tag is saved to the persisted list before its chip is added, so it is also
                // offered the next time the screen opens.
                SessionManager.addOneStringToList(it, "tagListEvent")
                insertChip(it)
            }
        }

        binding.btnSave.setOnClickListener {
                // A blank or whitespace-only title stops the save with a toast.
                if (binding.etEvent.text.toString().trim().isEmpty()) {
                    showToast(getString(R.string.please_enter_event_name))
                    return@setOnClickListener
                }

                // Equal times are rejected too, e.g. a start and end of 10:00 both fail.
                if (selectedEndTime.timeInMillis <= selectedStartTime.timeInMillis) {
                    showToast(getString(R.string.end_time_must_be_after_start_time))
                    return@setOnClickListener
                }


                // Title and times are copied into itemEvent only after both checks pass. Date and
                // day come from the start, so a start on the 15th gives eventDay 15.
                itemEvent.title = binding.etEvent.text.toString().trim()
                itemEvent.startTime = selectedStartTime.timeInMillis
                itemEvent.endTime = selectedEndTime.timeInMillis
                itemEvent.startDate = selectedStartTime.timeInMillis.toLocalDate()
                itemEvent.eventDay = selectedStartTime.timeInMillis.toLocalDate().dayOfMonth
                // type and isCustom are set to the same values on every save, whether creating or
                // updating.
                itemEvent.type = 1
                itemEvent.isCustom = true

                // An empty tag falls back to the first saved tag, and stays empty when no tags are
                // saved.
                itemEvent.tag = itemEvent.tag.let { it.ifEmpty { SessionManager.getStringList(
                    "tagListEvent").firstOrNull() } }.orEmpty()

                Log.d(TAG, "initListener: itemEvent.tag = ${itemEvent.tag}")

                // Storing, alarm scheduling and closing all run only inside this callback. The
                // event is upserted before its alarm is scheduled, and the screen finishes last.
                ensureCreatePermissions {

                        calendarViewModel.upsertEvent(itemEvent)
                        AlarmScheduler.scheduleEvent(this,itemEvent)
                        finish()
                }


        }
    }
}
