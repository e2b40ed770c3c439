/*
 * Creates a new task, or edits one passed in as JSON under the "data" intent extra, through a form
 * for title, tag chips, subtasks, start and end date and time, reminder and repeat. The shared
 * state is itemTask plus the two selected Calendars. initView loads that state and fills the
 * views, and the listeners from initListener change it through pickers and dialogs. Tags come from
 * the SessionManager string list "tagListEvent". On save, the title and time order are checked and
 * the form values are copied into itemTask. Once the permission callback runs, the task is
 * upserted, its alarm is scheduled and the screen closes.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.task.screen

import android.content.res.ColorStateList
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.adsAndPremium.helper.AdShowHelper
import calendar.todo.eventplanner.agenda.schedule.core.SessionManager
import calendar.todo.eventplanner.agenda.schedule.core.app.MainApplication
import calendar.todo.eventplanner.agenda.schedule.data.model.TaskEntity
import calendar.todo.eventplanner.agenda.schedule.databinding.ActivityCreateTaskBinding
import calendar.todo.eventplanner.agenda.schedule.presentation.CalendarViewModel
import calendar.todo.eventplanner.agenda.schedule.ui.event.components.CreateEvent
import calendar.todo.eventplanner.agenda.schedule.ui.task.adapter.SubTaskAdapter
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
import calendar.todo.eventplanner.agenda.schedule.utils.extension.extra.toPx
import calendar.todo.eventplanner.agenda.schedule.utils.notification.AlarmScheduler
import com.google.android.material.chip.Chip
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import calendar.todo.eventplanner.agenda.schedule.core.base.BaseActivity

@AndroidEntryPoint(BaseActivity::class)
class CreateTaskActivity :
    Hilt_CreateTaskActivity<ActivityCreateTaskBinding>() {
    private val calendarViewModel: CalendarViewModel by viewModels()
    private var selectedStartTime: Calendar = Calendar.getInstance()
    /**
     * The default end is one hour after the default start, so a new task opened at 10:15 starts at
     * 10:15 and ends at 11:15.
     */
    private var selectedEndTime: Calendar = Calendar.getInstance().apply {
        add(Calendar.HOUR_OF_DAY, 1)
    }
    private val subTaskAdapter = SubTaskAdapter()
    /**
     * Property initializers run in order, so itemTask takes the times just built above. In edit
     * mode initView replaces the task and both Calendars.
     */
    private var itemTask = TaskEntity(
        startTime = selectedStartTime.timeInMillis,
        endTime = selectedEndTime.timeInMillis,
    )


    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityCreateTaskBinding {
        return ActivityCreateTaskBinding.inflate(layoutInflater)
    }

    override fun initView() {
        MainApplication.instance.logFirebaseEvent(this.javaClass.simpleName)
        AdShowHelper.showBannerAd(this, binding.adFrameLayout)
        // The selected Calendars are rebuilt from the parsed task so the pickers open at the
        // stored times, not at now.
        intent.getStringExtra("data")?.let { data ->
            itemTask = Gson().fromJson(data, TaskEntity::class.java)
            binding.tvTitle.text = getString(R.string.update_task)
            selectedStartTime = itemTask.startTime.toCalendar()
            selectedEndTime = itemTask.endTime.toCalendar()
        }
        binding.etEvent.backgroundTintList =
            ColorStateList.valueOf(getColor(R.color.strokeColor2))
        val tagList = SessionManager.getStringList("tagListEvent")
        // A tag missing from the list falls back to index 0. For example, with tags
        // ["Work","Home"] and a stored tag "Gym", indexOf gives -1, then 0, so "Work" is checked
        // and becomes itemTask.tag.
        val tagIndex = tagList.indexOf(itemTask.tag).takeIf { it >= 0 } ?: 0
        setupChipSegment(tagList, tagIndex)
        subTaskAdapter.submitList(itemTask.subTask)
        binding.rvSubTask.apply {
            adapter = subTaskAdapter.apply {
                submitList(itemTask.subTask)
            }
        }
        binding.startDateTv.text = itemTask.startTime.toFormatEEEddMMM()
        binding.startTimeTv.text = itemTask.startTime.toFormattedTime_hh_mm()
        binding.endDateTv.text = itemTask.endTime.toFormatEEEddMMM()
        binding.endTimeTv.text = itemTask.endTime.toFormattedTime_hh_mm()
        // The labels are derived from the stored ints. The reminder and repeat dialogs later
        // receive these labels as the current choice.
        binding.selectedReminderTv.text = getReminderString(itemTask.reminder)
        binding.selectedRepeatTv.text = getRepeatString(itemTask.repeat)

        binding.etEvent.setText(itemTask.title)
    }

    override fun initListener() {
        binding.btnBack.setOnClickListener { finish() }
        // A fresh copy is submitted instead of changing currentList in place. remove drops the
        // first element equal to the removed item.
        subTaskAdapter.onItemRemoved = {
            val currentList = subTaskAdapter.currentList.toMutableList().apply {
                remove(it)
            }
            subTaskAdapter.submitList(currentList)
        }
        subTaskAdapter.onTitleClicked = { item, position ->
            if (position >= 0 && position < subTaskAdapter.currentList.size) {
                CreateEvent.showAddSubTask(this, item) { updatedItem ->
                    val currentList = subTaskAdapter.currentList.toMutableList().apply {
                        set(position, updatedItem)
                    }
                    subTaskAdapter.submitList(currentList)
                }
            }
        }

        binding.btnAddSubTask.setOnClickListener {
            CreateEvent.showAddSubTask(this) {
                val currentList = subTaskAdapter.currentList.toMutableList().apply {
                    add(it)
                }
                subTaskAdapter.submitList(currentList)
            }
        }
        binding.startDateLyt.setOnClickListener {
            // The callback swaps in the picked Calendar and refreshes only the date label, leaving
            // the time label unchanged.
            showDatePicker(selectedStartTime) {
                selectedStartTime = it
                binding.startDateTv.text = it.timeInMillis.toFormatEEEddMMM()
            }
        }
        binding.endDateLyt.setOnClickListener {
            showDatePicker(selectedEndTime) {
                selectedEndTime = it
                binding.endDateTv.text = it.timeInMillis.toFormatEEEddMMM()
            }
        }
        binding.startTimeLyt.setOnClickListener {
            showTimePicker(selectedStartTime) {
                selectedStartTime = it
                binding.startTimeTv.text = it.timeInMillis.toFormattedTime_hh_mm()
            }
        }
        binding.endTimeLyt.setOnClickListener {
            showTimePicker(selectedEndTime) {
                selectedEndTime = it
                binding.endTimeTv.text = it.timeInMillis.toFormattedTime_hh_mm()
            }
        }
        binding.reminderLayout.setOnClickListener {
            // The trimmed label is passed as the current choice. The picked label is turned back
            // into an int with getReminderInt and stored on itemTask at once, before save.
            CreateEvent.showReminderOptions(
                this,
                binding.selectedReminderTv.text.toString().trim()
            ) {
                itemTask.reminder = getReminderInt(it)
                binding.selectedReminderTv.text = it
            }
        }
        binding.repeatLayout.setOnClickListener {
            // Same flow as the reminder dialog: the repeat int is written straight to itemTask,
            // and the label shows the picked text.
            CreateEvent.showRepeatOptions(this, binding.selectedRepeatTv.text.toString().trim()) {
                itemTask.repeat = getRepeatInt(it)
                binding.selectedRepeatTv.text = it
            }
        }

        binding.addTageBtn.setOnClickListener {
            // The new tag is added to the shared session list and appended as an unchecked chip.
            // itemTask.tag changes only when the user checks that chip.
            CreateEvent.showAddTag(this) {
                SessionManager.addOneStringToList(it, "tagListEvent")
                insertChip(it)
            }
        }
        binding.btnSave.setOnClickListener {
            // The title is trimmed, so a title of only spaces counts as empty and stops the save.
            if (binding.etEvent.text.toString().trim().isEmpty()) {
                showToast(getString(R.string.please_enter_task_title))
                return@setOnClickListener
            }
            // Validate start and end time
            val start = selectedStartTime.timeInMillis
            val end = selectedEndTime.timeInMillis
            // Equal times are rejected too. For example, a start and end of 10:00 on the same day
            // gives end == start and shows the toast.
            if (end <= start) {
                showToast(getString(R.string.end_time_must_be_after_start_time))
                return@setOnClickListener
            }
            itemTask.title = binding.etEvent.text.toString().trim()
            itemTask.startTime = selectedStartTime.timeInMillis
            itemTask.endTime = selectedEndTime.timeInMillis
            // The adapter's current list becomes the task's subtasks, so removals and edits made
            // in the list are saved.
            itemTask.subTask = subTaskAdapter.currentList
            // Upsert, alarm scheduling and finish run only if ensureCreatePermissions calls this
            // block. Otherwise the screen stays open and nothing is stored.
            ensureCreatePermissions {
                calendarViewModel.upsertTask(itemTask)
                AlarmScheduler.scheduleTask(this, itemTask)
                finish()
            }
        }
    }


    /*-------------- Custom functions --------------*/

    /*---------- Chip handler ----------*/
    // Setup the chip group and select default chip
    private fun setupChipSegment(tagList: List<String>, selectedIndex: Int) {
        // Builds one chip per stored tag in list order. Only the chip at selectedIndex is checked,
        // and its title is also written to itemTask.tag, so the tag matches the checked chip even
        // if the user never taps one.
        tagList.forEachIndexed { index, title ->
            val isSelected = index == selectedIndex
            val chip = Chip(this).apply {
                text = title
                isCheckable = true
                isClickable = true
                chipCornerRadius = 50f
                isChipIconVisible = false
                isCloseIconVisible = false
                chipStrokeWidth = 0f
                textSize = 15f
                typeface = ResourcesCompat.getFont(this@CreateTaskActivity, R.font.poppins_regular)
                chipBackgroundColor =
                    ContextCompat.getColorStateList(context, R.color.chip_bg_selector)
                setTextColor(ContextCompat.getColorStateList(context, R.color.chip_text_selector))
                setPadding(32, 5, 32, 5)
                chipMinHeight = 38f.toPx(context)
                // Turning off the minimum touch target lets the chip keep the smaller
                // chipMinHeight instead of being padded to the platform touch size.
                setEnsureMinTouchTargetSize(false)
                if (isSelected) {
                    isChecked = true
                    itemTask.tag = title
                }
            }
            binding.chipGroup.addView(chip)
        }
        // Only the first id in checkedIds is read. When the list is empty, because every chip is
        // unchecked, itemTask.tag keeps its last value.
        binding.chipGroup.setOnCheckedStateChangeListener { group, checkedIds ->
            if (checkedIds.isNotEmpty()) {
                val selectedId = checkedIds[0]
                val chip = group.findViewById<Chip>(selectedId)
                itemTask.tag = chip?.text.toString()
            }
        }
    }

    // Function to insert a chip into the ChipGroup
    private fun insertChip(title: String) {
        // Styled like the chips in setupChipSegment but added unchecked. Once checked, the group
        // listener set there updates itemTask.tag.
        val chip = Chip(this).apply {
            text = title
            isCheckable = true
            isClickable = true
            chipCornerRadius = 50f
            chipStrokeWidth = 0f
            textSize = 15f
            chipMinHeight = 38f.toPx(context)
            typeface = ResourcesCompat.getFont(this@CreateTaskActivity, R.font.poppins_regular)
            chipBackgroundColor =
                ContextCompat.getColorStateList(context, R.color.chip_bg_selector)
            setTextColor(ContextCompat.getColorStateList(context, R.color.chip_text_selector))
            setPadding(32, 5, 32, 5)
            setEnsureMinTouchTargetSize(false)
        }
        binding.chipGroup.addView(chip)
    }

}
