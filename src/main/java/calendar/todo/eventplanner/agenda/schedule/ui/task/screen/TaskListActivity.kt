/*
 * Shows tasks split into four date tabs, drawn as chips in a chip group. Picking a chip writes a
 * category constant into SharedViewModel.selectedCategory. A coroutine tied to the lifecycle
 * combines that category with CalendarViewModel.tasks. It filters and orders the list through
 * sortData, stores it in taskList and hands it on through sendTaskList. The chips and their
 * listener are set up before the collecting coroutine is launched.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.task.screen

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.adsAndPremium.helper.AdShowHelper
import calendar.todo.eventplanner.agenda.schedule.core.app.MainApplication
import calendar.todo.eventplanner.agenda.schedule.data.model.TaskEntity
import calendar.todo.eventplanner.agenda.schedule.databinding.ActivityTaskListBinding
import calendar.todo.eventplanner.agenda.schedule.presentation.CalendarViewModel
import calendar.todo.eventplanner.agenda.schedule.presentation.SharedViewModel
import calendar.todo.eventplanner.agenda.schedule.utils.Const
import calendar.todo.eventplanner.agenda.schedule.ui.task.fragment.TaskListFragment
import calendar.todo.eventplanner.agenda.schedule.utils.extension.calendar.toLocalDate
import calendar.todo.eventplanner.agenda.schedule.utils.extension.extra.toPx
import com.google.android.material.chip.Chip
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import calendar.todo.eventplanner.agenda.schedule.core.base.BaseActivity

@AndroidEntryPoint(BaseActivity::class)
class TaskListActivity : Hilt_TaskListActivity<ActivityTaskListBinding>() {
    /**
     * Replaced whole on each combined emission, so it always holds the last filtered and sorted
     * result.
     */
    var taskList = mutableListOf<TaskEntity>()

    private val calendarViewModel: CalendarViewModel by viewModels()
    private val sharedViewModel: SharedViewModel by viewModels()
    private lateinit var tabList: Array<String>

    override fun inflateBinding(layoutInflater: LayoutInflater) =
        ActivityTaskListBinding.inflate(layoutInflater)

    override fun initView() {
        MainApplication.instance.logFirebaseEvent(this::class.java.simpleName)

        AdShowHelper.showBannerAd(this, binding.adFrameLayout)
        // The chip order follows this array, so index 0 (Today) is the chip checked at start.
        tabList = arrayOf(
            getString(R.string.today),
            getString(R.string.tomorrow),
            getString(R.string.upcoming),
            getString(R.string.past)
        )

        tabList.forEachIndexed { index, title ->
            val chip = Chip(this).apply {
                text = title
                isCheckable = true
                isClickable = true
                chipCornerRadius = 50f
                isChipIconVisible = false
                isCloseIconVisible = false
                chipStrokeWidth = 0f
                textSize = 15f
                typeface = ResourcesCompat.getFont(context, R.font.poppins_regular)
                chipBackgroundColor =
                    ContextCompat.getColorStateList(context, R.color.chip_bg_selector)
                setTextColor(ContextCompat.getColorStateList(context, R.color.chip_text_selector))
                setPadding(32, 5, 32, 5)
                chipMinHeight = 38f.toPx(context)
                setEnsureMinTouchTargetSize(false)
                // The listener is attached only after all chips are added, so checking this chip
                // does not call it. The starting category is whatever selectedCategory already
                // holds.
                if (index == 0) isChecked = true
            }
            binding.chipGroup.addView(chip)
        }

        binding.chipGroup.setOnCheckedStateChangeListener { group, checkedIds ->
            if (checkedIds.isNotEmpty()) {
                // Only the first checked id is read. An empty selection leaves the category
                // unchanged.
                val selectedChip = group.findViewById<Chip>(checkedIds[0])
                val selectedText = selectedChip?.text.toString()

                // Matching is on the chip's shown text, so these strings must stay the same as the
                // ones in tabList. Any text that matches none of them falls to TASK_PAST.
                sharedViewModel.selectedCategory.value = when (selectedText) {
                    getString(R.string.today) -> Const.TASK_TODAY
                    getString(R.string.tomorrow) -> Const.TASK_TOMORROW
                    getString(R.string.upcoming) -> Const.TASK_UPCOMING
                    else -> Const.TASK_PAST
                }
            }
        }

        supportFragmentManager
            .beginTransaction()
            .replace(R.id.frameContainer, TaskListFragment())
            .commit()

        lifecycleScope.launch {
            // Collection runs while the activity is at least STARTED and is cancelled when it
            // stops. It restarts on the next start, so a stopped screen does no sorting.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // combine emits only after both flows have given a value. After that it emits
                // again whenever either the tasks or the category changes.
                combine(
                    calendarViewModel.tasks,
                    sharedViewModel.selectedCategory
                ) { data, category ->
                    sortData(category, data)
                }.collect {
                    taskList = it.toMutableList()
                    sharedViewModel.sendTaskList(taskList)
                }
            }
        }
    }

    override fun initListener() {
        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.btnAdd.setOnClickListener {
            startActivity(Intent(this, CreateTaskActivity::class.java))
            // Called right after startActivity, so the slide animation applies to this transition.
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            AdShowHelper.showInterCountAd(this)
        }
    }

    private fun createTabView(title: String, isSelected: Boolean): View {
        return LayoutInflater.from(this)
            .inflate(R.layout.custom_tab, null).apply {
                findViewById<TextView>(R.id.tab_text).text = title
                this.isSelected = isSelected
                findViewById<TextView>(R.id.tab_text).typeface =
                    ResourcesCompat.getFont(this@TaskListActivity, R.font.poppins_regular)
            }
    }

    /**
     * Dates are compared by calendar day. Today is read on each call, so the buckets move when the
     * date changes. With today on the 10th, a task on the 10th is Today, on the 11th is Tomorrow,
     * on the 12th or later is Upcoming, and on the 9th is past. Any category value other than the
     * three named ones gives the past bucket.
     */
    fun sortData(category: Int, list: List<TaskEntity>): List<TaskEntity> {
        val today = LocalDate.now()
        val tomorrow = today.plusDays(1)

        return when (category) {
            // The first three buckets sort by start time ascending, so the earliest task comes
            // first.
            Const.TASK_TODAY -> list.filter { it.startTime.toLocalDate() == today }.sortedBy { it.startTime }

            Const.TASK_TOMORROW -> list.filter { it.startTime.toLocalDate() == tomorrow }.sortedBy { it.startTime }

            // Upcoming is every day after tomorrow, so each task shows in one tab.
            Const.TASK_UPCOMING -> list.filter {
                val date = it.startTime.toLocalDate()
                date.isAfter(tomorrow)
            }.sortedBy { it.startTime }

            else -> list.filter { it.startTime.toLocalDate().isBefore(today) }
                .sortedByDescending { it.startTime }
        }
    }
}
